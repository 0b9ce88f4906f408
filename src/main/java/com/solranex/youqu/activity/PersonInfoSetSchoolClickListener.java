/*
 * Copies the school year at the tapped position into schoolYearEdit and dismisses
 * schoolYearDialog. The position indexes schoolYears, so the rows shown must be in the same order
 * as that list.
 */
package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

class PersonInfoSetSchoolClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoSetActivity activity;

    PersonInfoSetSchoolClickListener(PersonInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.schoolYearEdit.setText(activity.schoolYears.get(position));
        activity.schoolYearDialog.dismiss();
    }
}
