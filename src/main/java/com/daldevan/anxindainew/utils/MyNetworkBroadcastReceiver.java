/*
 * Checks connectivity when its broadcast arrives and shows a bottom toast warning of no connection
 * if there is no active network or the active one is not available.
 */
package com.daldevan.anxindainew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.ExclamationToast;

/**
 * 网络状态广播，无可用网络时给出提示
 */
public final class MyNetworkBroadcastReceiver extends BroadcastReceiver {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo == null) {
            return false;
        } else {
            return activeInfo.isAvailable();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters itself from the LocalBroadcastManager first, so each local registration
        // handles a single broadcast and must be registered again to check once more.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        if (!isNetworkAvailable(context)) {
            // 80 为底部显示
            new ExclamationToast(context, 80, true, "无网络连接，请检查网络！").show();
        }
    }

}
