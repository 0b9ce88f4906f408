/*
 * Opens TribeMainActivity for the tapped row of PersonInfoActivity's tribe list, passing the
 * tribe's id as the tribeID extra. Taps do nothing while tribeInfos is null; PersonInfoLoadHandler
 * replaces it with the loaded user's tribe list.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PersonInfoTribeClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoActivity activity;

    PersonInfoTribeClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.tribeInfos != null) {
            Intent intent = new Intent(activity.getBaseActivity(), TribeMainActivity.class);
            intent.putExtra("tribeID", activity.tribeInfos.get(position).getTribeId());
            activity.startActivity(intent);
        }
    }
}
