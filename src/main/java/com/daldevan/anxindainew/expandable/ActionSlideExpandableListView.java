/*
 * Wraps whatever adapter it is given in a slide-expandable adapter that looks up each row's toggle
 * and sliding part by fixed view ids.
 */
package com.daldevan.anxindainew.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daldevan.anxindainew.R;

/**
 * A list whose rows open and shut: tapping a row's title part (text_title) slides its detail
 * part (mingxi) open, and shuts the row opened before.
 */
public class ActionSlideExpandableListView extends ListView {

	public ActionSlideExpandableListView(Context context) {
		super(context);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// null passes through unwrapped and clears the list; any other adapter is wrapped, so
		// later reads of the list's adapter give the wrapper, not the one passed in.
		super.setAdapter(adapter == null ? null : new AbstractSlideExpandableListAdapter(adapter) {
			@Override
			public View getExpandToggleButton(View parent) {
				// findViewById returns null when a row layout lacks this id, and such a row is
				// then shown without sliding.
				return parent.findViewById(R.id.text_title);
			}

			@Override
			public View getExpandableView(View parent) {
				return parent.findViewById(R.id.mingxi);
			}
		});
	}
}
