/*
 * Vertical LinearLayout that shows every adapter item at once, wrapping each row view in its own
 * vertical LinearLayout with no recycling. populateItems only appends rows for positions not yet
 * shown and inserts each at its position, so the footer stays last. setAdapter clears all
 * children, re-adds the footer if hasFooter is set, and fills from position 0. Each row gets a
 * ListItemClickListener built with this layout, its wrapper and its index.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.ListItemClickListener;

public class MyListViewLinearyout extends LinearLayout {

	private BaseAdapter adapter;
	private OnItemClickListener itemClickListener;
	private View footerView;
	boolean hasFooter = false;

	public static BaseAdapter getAdapter(MyListViewLinearyout linearyout) {
		return linearyout.adapter;
	}

	public static OnItemClickListener getItemClickListener(MyListViewLinearyout linearyout) {
		return linearyout.itemClickListener;
	}

	public MyListViewLinearyout(Context context) {
		super(context);
		initAttributes(null);
	}

	public MyListViewLinearyout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public void populateItems() {
		int count = getChildCount();
		if (hasFooter)
			count -= 1;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Needs an adapter. With three rows and a footer there are 4 children, so count starts at
		// 3, and an adapter of 5 adds positions 3 and 4 ahead of the footer; rows are never
		// removed here.
		for (; count < adapter.getCount(); count++) {
			LinearLayout itemLayout = new LinearLayout(this.getContext());
			itemLayout.setLayoutParams(params);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			View view = adapter.getView(count, null, null);
			view.setOnClickListener(new ListItemClickListener(this, itemLayout,
					count));
			itemLayout.addView(view);
			this.addView(itemLayout, count);
		}
	}

	public void initAttributes(AttributeSet attrs) {
		this.setOrientation(VERTICAL);
	}

	public void setFooterView(View view) {
		this.footerView = view;
	}

	public void setFooterViewListener(OnClickListener listener) {
		this.footerView.setOnClickListener(listener);
	}

	public BaseAdapter getAdapter() {
		return this.adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();
		if (hasFooter)
			addView(footerView);
		populateItems();
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(ViewGroup parent, View view, int position,
								Object item);
	}

	public void removeFooter() {
		if (footerView != null && hasFooter) {
			removeView(footerView);
			hasFooter = false;
		}
	}

	/**
	 * hasFooter tracks whether the footer is attached, so repeated calls neither add it twice nor
	 * remove it twice.
	 */
	public void addFooter() {
		if (!hasFooter && footerView != null) {
			addView(footerView);
			hasFooter = true;
		}
	}
}
