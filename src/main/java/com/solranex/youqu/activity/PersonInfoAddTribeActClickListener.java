/*
 * Opens ActMainActivity for the tapped entry of PersonInfoAddTribeActivity's activity list,
 * passing its id as the activityId extra. Taps are ignored while actInfos is null;
 * PersonInfoAddTribeLoadHandler fills it from the loaded user info.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonInfoAddTribeActClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoAddTribeActivity activity;

    PersonInfoAddTribeActClickListener(PersonInfoAddTribeActivity activity) {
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
