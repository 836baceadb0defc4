package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tauth.Tencent;

/**
 *
 * 分享的 Fragment
 *
 */
public class BaseShareFragment extends Fragment
{
    /**
     * Static, so every instance shares it: attaching one replaces it, and destroying any one
     * clears it for all.
     */
    public static Tencent tencent;

    /** The client created when this instance was attached; other instances do not clear it. */
    private Tencent ownTencent;

    @Override
    public void onAttach(Activity activity)
    {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        ownTencent = tencent;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        tencent = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        tencent = null;
    }

    @Override
    // 响应回调
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Uses this instance's own client, set in onAttach and never cleared by other instances.
        ownTencent.onActivityResult(requestCode, resultCode, data);

    }


}
