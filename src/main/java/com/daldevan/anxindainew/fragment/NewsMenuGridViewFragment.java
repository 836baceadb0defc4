/*
 * Shows a grid of section titles read from preferences and passes the tapped position to a
 * listener. The constructor keeps only the section count, in the fragment arguments. onCreateView
 * reads that many titles and builds a plain ArrayAdapter over them, and onItemClick forwards the
 * position. When no listener was given, as with the no-argument constructor, onCreateView builds
 * one from the parent fragment.
 */
package com.daldevan.anxindainew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppPreferences;
import unnamed.MenuSelectListener;

/**
 * 社区栏目菜单：以网格列出各栏目（按用户保存的栏目顺序），点击后通知所选位置。
 */
public class NewsMenuGridViewFragment extends Fragment implements AdapterView.OnItemClickListener {

	public interface OnMenuSelectListener {
		void onMenuSelected(int position);
	}

	private OnMenuSelectListener listener;

	public NewsMenuGridViewFragment() {
	}

	/**
	 * Only the map's size is used and it goes into the arguments Bundle, so the count survives
	 * when the system re-creates the fragment. The listener is a plain field and is lost then.
	 */
	public NewsMenuGridViewFragment(OnMenuSelectListener listener, Map<String, Fragment> fragmentMap) {
		this.listener = listener;
		Bundle args = new Bundle();
		args.putInt("count", fragmentMap.size());
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = (GridView) inflater.inflate(R.layout.fragment_news_menu_grid, container, false);
		AppPreferences preferences = new AppPreferences(getActivity());
		// The parent fragment must be a TabBBSFragment, or this cast throws ClassCastException.
		if (listener == null) {
			listener = new MenuSelectListener((TabBBSFragment) getParentFragment());
		}
		List<String> titles = new ArrayList<String>();
		// The key is the index followed by "BBSCONTENT_NEW", so cell 0 reads "0BBSCONTENT_NEW". A
		// missing key gives an empty title.
		for (int i = 0; i < getArguments().getInt("count"); i++) {
			titles.add(preferences.getString(i + "BBSCONTENT_NEW", ""));
		}
		gridView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid position equals the index used in the title's preference key.
		listener.onMenuSelected(position);
	}
}
