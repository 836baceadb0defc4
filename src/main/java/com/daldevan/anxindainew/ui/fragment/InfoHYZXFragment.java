/*
 * Info list tab that reuses BaseInfoFragmentNew and fixes only the category: onCreateView sets
 * typeId to "17" before delegating to the base, then returns the base's rootView. newInstance just
 * calls the initViews factory.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述:信息资讯
 */
public class InfoHYZXFragment extends BaseInfoFragmentNew {

    public static BaseInfoFragmentNew newInstance() {
        return initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        typeId = "17";
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

	public static InfoHYZXFragment initViews() {
		InfoHYZXFragment fragment = new InfoHYZXFragment();
		return fragment;
	}

}
