/*
 * Shows one withdrawal record in an expandable list through a WithdrawAdapter. newInstance stores
 * the entity, and setupListView wraps it in a one-element list when the view is built.
 * updateEntity then gives the adapter a new one-element list holding the record passed in.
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

import java.util.ArrayList;
import java.util.List;

import unnamed.WithdrawAdapter;

public class TiXianJiLuSucceedFragment extends Fragment {
	private View rootView;
	private ActionSlideExpandableListView listView;
	private Activity activity;
	private List<TiXianEntity> records;
	private TiXianEntity entity;
	private WithdrawAdapter adapter;
	
	public TiXianJiLuSucceedFragment() {
	}
	
	public static TiXianJiLuSucceedFragment newInstance(TiXianEntity entity) {
		TiXianJiLuSucceedFragment fragment = new TiXianJiLuSucceedFragment();
		fragment.entity = entity;
		
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_tixianjilu_list, container, false);
		setupListView();
		return rootView;
	}
	
	/**
	 * 更新记录
	 * @param e 新的记录
	 */
	public void updateEntity(TiXianEntity e) {
		// A null record is ignored and the current list stays. Otherwise a fresh one-element list
		// replaces the adapter's entries. Needs onCreateView to have run, so that adapter is set.
		if(e != null) {
			records = new ArrayList<TiXianEntity>();
			records.add(e);
			adapter.entries = records;
			adapter.notifyDataSetChanged();
		}
	}
	
	private void setupListView() {
		listView = (ActionSlideExpandableListView) rootView.findViewById(R.id.list);
		
		// 列表条目
		records = new ArrayList<TiXianEntity>();
		records.add(entity);
		adapter = new WithdrawAdapter(activity, records);
		listView.setAdapter(adapter);
	}
}
