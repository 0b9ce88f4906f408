/*
 * Opens ActMainActivity for the tapped entry of PersonInfoActivity's activity list, passing that
 * entry's id as the activityId extra. Taps are ignored while actInfos is null;
 * PersonInfoLoadHandler fills it from the loaded profile.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonInfoActClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoActivity activity;

    PersonInfoActClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.actInfos != null) {
            Intent intent = new Intent(activity.getBaseActivity(), ActMainActivity.class);
            intent.putExtra("activityId", activity.actInfos.get(position).getActivityId());
            activity.startActivity(intent);
        }
    }

}
