package com.solranex.youqu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the picked age into the age field and closes the age dialog. The position indexes
 * ages.
 */
class PersonInfoSetItemClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoSetActivity activity;

    PersonInfoSetItemClickListener(PersonInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.ageEdit.setText(activity.ages.get(position));
        activity.ageDialog.dismiss();
    }

}
