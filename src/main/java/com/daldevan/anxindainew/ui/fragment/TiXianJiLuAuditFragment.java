/*
 * Shows a list of withdrawal records under review in an expandable list through a WithdrawAdapter.
 * newInstance stores the list before any view exists, and setupListView binds it when the view is
 * built. updateRecords later puts a new list on the same adapter.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.TiXianEntity;
import com.daldevan.anxindainew.expandable.ActionSlideExpandableListView;

import java.util.List;

import unnamed.WithdrawAdapter;

public class TiXianJiLuAuditFragment extends Fragment {
	private View rootView;
	private ActionSlideExpandableListView listView;
	private Activity activity;
	private List<TiXianEntity> records;
	private WithdrawAdapter adapter;
	
	public TiXianJiLuAuditFragment() {
	}
	
	public static TiXianJiLuAuditFragment newInstance(List<TiXianEntity> entity) {
		TiXianJiLuAuditFragment fragment = new TiXianJiLuAuditFragment();
		fragment.records = entity;
		
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.activity = activity;
	}
	
	/**
	 * 更新记录
	 * @param entity 新的记录列表
	 */
	public void updateRecords(List<TiXianEntity> entity) {
		// Only a six-entry list is accepted: its third entry (index 2) is removed in place, so the
		// caller's own list shrinks to five. A null list or any other size leaves the display
		// unchanged. Needs onCreateView to have created the adapter.
		if(entity != null && entity.size() == 6) {
			entity.remove(2);
			adapter.entries = entity;
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_tixianjilu_list, container, false);
		
		if(records != null)
			records.size();
		
		setupListView();
		return rootView;
	}
	
	private void setupListView() {
		listView = (ActionSlideExpandableListView) rootView.findViewById(R.id.list);
		
		// 列表条目，六条时去掉第三条
		if(records != null && records.size() == 6)
			records.remove(2);
		
		adapter = new WithdrawAdapter(activity, records);
		listView.setAdapter(adapter);
	}
}
