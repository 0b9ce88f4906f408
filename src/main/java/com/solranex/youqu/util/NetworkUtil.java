/*
 * Reports whether the device has an active network that is available, using the system
 * ConnectivityManager.
 */
package com.solranex.youqu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager conManager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）

        if (conManager == null) {
              return false;
        }
        NetworkInfo networkinfo = conManager.getActiveNetworkInfo();

        // No active network, or one reported as not available, counts as offline.
        if (networkinfo == null || !networkinfo.isAvailable()) {
              return false;
        }
 
        return true;
    }
}
