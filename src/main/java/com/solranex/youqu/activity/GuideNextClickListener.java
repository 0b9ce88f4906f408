/*
 * Leaves GuideActivity's pager when the next button is clicked, but only on the last page.
 */
package com.solranex.youqu.activity;

import android.content.Intent;
import android.view.View;

import com.solranex.youqu.util.AppPreferences;

class GuideNextClickListener implements android.view.View.OnClickListener {
    final GuideActivity activity;

    GuideNextClickListener(GuideActivity guideactivity) {
        activity = guideactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Example: with 4 pages, getCurrentItem() must be 3; on earlier pages the click does
        // nothing here.
        if(activity.pager.getCurrentItem() == activity.adapter.getCount() - 1)
        {
            // Only when fromSource is 1 does the guide route onward, to MainActivity when logged
            // in and to LoginActivity otherwise. Any other source just finishes the guide.
            if(activity.fromSource == 1)
            {
                if(AppPreferences.isLoggedIn(activity))
                {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                } else
                {
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent1);
                }
            }
            activity.finish();
        }
    }
}
