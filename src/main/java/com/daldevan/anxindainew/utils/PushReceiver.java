/*
 * Handles JPush broadcasts and turns an opened notification into navigation. Registration,
 * received-notification and unmatched actions are only logged, and custom messages are ignored.
 * For an opened notification, onReceive parses typeId from the notification's extra JSON.
 * handleNotificationType then picks a screen from that type, the saved login flag, the saved
 * gesture-lock flag and whether the main tab activity heads a recent task. The open is then
 * reported back to JPush, and only typeId "1" starts anything.
 */
package com.daldevan.anxindainew.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;

/**** 用于JPush推送自定义动作的广播接收类 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    /**
     * Holds the extra JSON of the most recently opened notification and is overwritten on each
     * open.
     */
    private String extraData = null;

    private AppPreferences preferences;
    /**
     * Re-read from the "ishandon" preference on every handled notification, so it follows the
     * current gesture-lock setting rather than a cached one.
     */
    private boolean isHandOn;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            System.out.println("SDK向JPush Server注册所得到的全局唯一的ID:" + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 自定义消息不做处理
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知，通知的标题是：" + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            System.out.println("收到了通知，通知的内容是：" + bundle.getString(JPushInterface.EXTRA_ALERT));
            System.out.println("收到了通知，通知的附加字段是：" + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            extraData = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String typeId = parseJsonField(extraData, "typeId");

            handleNotificationType(context, typeId);

            // The open is reported after navigation has been started, using the message ID from
            // the same bundle.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Returns null when the text is not valid JSON or lacks the field, because getString throws
     * JSONException for an absent key. handleNotificationType treats null as nothing to do.
     */
    private String parseJsonField(String jsonStr, String field) {
        String parsed = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            parsed = json.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    private void handleNotificationType(Context context, String typeId) {
        preferences = new AppPreferences(context);
        isHandOn = preferences.getBoolean("ishandon", false);
        boolean isInApp = isAppInForeground(context);
        if (typeId == null) {
            return;
        }
        Intent intent;
        switch (typeId) {
            case "1":
                if (preferences.getBoolean("isdenglu", false)) {
                    // Logged in with the gesture lock on and the app not in a task: the unlock
                    // screen opens first, with type_lock "pushReceiver" and isStart false as
                    // extras.
                    if (isHandOn && !isInApp) {
                        intent = new Intent(context, LockPatternUnlockActivity.class);
                        intent.putExtra("type_lock", "pushReceiver");
                        intent.putExtra("isStart", false);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // Activity, and starting an activity from it without the flag fails.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if ((isHandOn && isInApp) || (!isHandOn && isInApp)) {
                        intent = new Intent(context, InvestDetailKindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("invest_kchoose", 0);
                        context.startActivity(intent);
                    } else if (!isHandOn && !isInApp) {
                        // Neither lock nor app present: the main tab is started first and the
                        // invest screen second, so the invest screen opens on top of the main tab.
                        intent = new Intent(context, MainTabFragmentActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        intent = new Intent(context, InvestDetailKindActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("invest_kchoose", 0);
                        context.startActivity(intent);
                    }
                } else if (LoginActivityNew.loginActivity != null) {
                    LoginActivityNew.loginActivity.finish();
                    intent = new Intent(context, LoginActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            // Types "2" to "4" and any other value fall through without action.
            case "2":
                break;
            case "3":
                break;
            case "4":
                break;
            default:
                break;
        }
    }

    /**
     * 判断应用是否已经启动
     */
    protected boolean isAppInForeground(Context context) {
        Intent mainIntent = new Intent(context, MainTabFragmentActivity.class);
        // Returns false if MainTabFragmentActivity cannot be resolved. Otherwise it returns true
        // when that activity is the base activity of any of up to 10 running tasks, which tests
        // whether the app has a task rather than whether it is on screen.
        ComponentName cNames = mainIntent.resolveActivity(context.getPackageManager());
        if (cNames != null) {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> appTask = activityManager
                    .getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo info : appTask) {
                if (info.baseActivity.equals(cNames)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
