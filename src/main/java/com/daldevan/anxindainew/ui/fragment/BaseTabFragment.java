/*
 * Base fragment that keeps the attached activity and listens through a local broadcast for the
 * model-change action. On that broadcast it reads the skin type and calls the overridable
 * onModelUpdated hook, which is empty here.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.SkinSettings;

public class BaseTabFragment extends Fragment
{
    protected Activity activity;
    private LocalBroadcastManager broadcastManager;
    private ModelReceiver receiver;

    /**
     * 初始化
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
        // 各种类型的分类器广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        receiver = new ModelReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        // Registered in onAttach and removed in onDestroyView, so model broadcasts reach this
        // fragment only between those two calls.
        broadcastManager.registerReceiver(receiver, filter);   //注册 类型的广播
    }

    @Override
    public void onDestroyView()
    {
        try
        {
            broadcastManager.unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * 模式更新
     */
    class ModelReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.daldevan.anxindainew.background.model"))
            {
                new SkinSettings(activity).getSkinType();
                // Subclasses override this hook to react to the change; LocalBroadcastManager
                // delivers broadcasts on the main thread, so views can be touched here.
                onModelUpdated();
            }
        }
    }

    public void onModelUpdated()
    {
    }

    public static interface ResultCallback
    {
        public void onResult(String key, String result);
    }
}
