/*
 * Shows the theme-edit tip popup the first time a message arrives while the isThemeFirst
 * preference is false. It then sets that preference to true, so later messages skip the popup.
 */
package com.solranex.youqu.activity;

import android.os.Handler;
import android.os.Message;

import com.solranex.youqu.util.AppPreferences;

class ThemeEditNetworkHandler extends Handler
{

    final ThemeEditActivity activity;

    ThemeEditNetworkHandler(ThemeEditActivity themeeditactivity)
    {
        super();
        activity = themeeditactivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (!AppPreferences.isThemeFirst(activity))
        {
            activity.showTipPopup();
            AppPreferences.setThemeFirst(activity, true);
        }
        super.handleMessage(msg);
    }

}
