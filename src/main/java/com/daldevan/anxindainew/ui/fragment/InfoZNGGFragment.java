/*
 * Info list tab built on BaseInfoFragment rather than the New variant: onCreateView sets
 * channelType to "1" before delegating to the base, then returns the base's rootView. newInstance
 * just calls bindItemClick, which only constructs an instance.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:信息资讯
 */
public class InfoZNGGFragment extends BaseInfoFragment {

    public static BaseInfoFragment newInstance() {
    	return bindItemClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        channelType = "1";// 站内公告
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

	public static InfoZNGGFragment bindItemClick() {
		InfoZNGGFragment fragment = new InfoZNGGFragment();
		return fragment;
	}

}
