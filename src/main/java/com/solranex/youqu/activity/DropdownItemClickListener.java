/*
 * Puts the tapped school year from RegisterStep2Activity's schoolYears list into the school year
 * field and closes the picker dialog.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    final RegisterStep2Activity activity;

    DropdownItemClickListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // position indexes schoolYears directly, so the dropdown's items must be in the same order
        // as that list.
        activity.schoolYearEdit.setText(activity.schoolYears.get(position));
        activity.schoolYearDialog.dismiss();
    }
}
