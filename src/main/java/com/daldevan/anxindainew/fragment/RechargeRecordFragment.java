/*
 * Loads the user's recharge history when its view is created and shows it in a list, or shows an
 * empty-state image when nothing usable comes back. onCreateView inflates the views, keeps them in
 * fields and sends the request. The BaseFragment request callbacks then hide the loading view and
 * fill either the list or the image, so the fields must be set before a reply arrives.
 */
package com.daldevan.anxindainew.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.RechargeRecordEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.fragment.BaseFragment;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.ExclamationToast;
import unnamed.RechargeRecordAdapter;

/**
 * 充值记录: the recharge tab of AccountRecordActivity.
 */
public class RechargeRecordFragment extends BaseFragment {
	private ZrcListView listView;
	private LoadingView loadingView;
	private ImageView emptyImage;

	public static RechargeRecordFragment newInstance() {
		return new RechargeRecordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_fragment_record, container, false);
		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		emptyImage = (ImageView) rootView.findViewById(R.id.imageview_nonum);
		// Sent from onCreateView, so the request repeats each time the view is rebuilt; the reply
		// arrives in onRequestSuccess or onRequestError.
		sendRequest(null, null, "UserCenter2016", "GetChargeHistory", true);
		return rootView;
	}

	@Override
	public void onRequestSuccess(String result, String tag) {
		super.onRequestSuccess(result, tag);
		loadingView.setVisibility(View.GONE);
		RechargeRecordEntity entity = new Gson().fromJson(result, RechargeRecordEntity.class);
		// A list is shown only for error code "0" with a non-empty list; a null entity, another
		// code, missing data or zero rows all fall through to the empty image.
		if (entity != null && "0".equals(entity.getErrorNo()) && entity.getData() != null
				&& entity.getData().getList() != null && entity.getData().getList().size() != 0) {
			listView.setAdapter(new RechargeRecordAdapter(activity, entity.getData().getList()));
		} else {
			emptyImage.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestError(String error) {
		super.onRequestError(error);
		loadingView.setVisibility(View.GONE);
		// On a network error the list and the empty image keep their current visibility; only the
		// loading view hides and a toast shows.
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力").showShort();
	}
}
