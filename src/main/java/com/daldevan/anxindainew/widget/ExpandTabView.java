/*
 * Builds a row of equal-width ToggleButtons, each tied by index to a view, and shows the checked
 * tab's view in a PopupWindow below the row. Checking a tab unchecks the previous one and replaces
 * the popup. Unchecking only the current tab, or calling collapse, removes it. The static
 * isPopupShown is shared by every instance and tracks only the last open or close.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs; checking a tab drops its view below the row in a popup, unchecking it (or
 * collapse) takes the popup away.
 */
public class ExpandTabView extends LinearLayout {

	/** Whether any tab's popup is showing. */
	public static boolean isPopupShown = false;

	/**
	 * tabs and views are parallel lists; entry i of each belongs to the same tab.
	 */
	private final List<ToggleButton> tabs = new ArrayList<ToggleButton>();
	private final List<View> views = new ArrayList<View>();
	private PopupWindow popupWindow;
	private ToggleButton currentTab;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** Adds a tab with a title, whose popup shows the given view. */
	public void setValue(String title, View view) {
		final ToggleButton tab = new ToggleButton(getContext());
		tab.setText(title);
		tab.setTextOn(title);
		tab.setTextOff(title);
		// Captured before adding, so it equals the new tab's position in both lists.
		final int index = tabs.size();
		tabs.add(tab);
		views.add(view);
		addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked) {
					showPopup(index);
				} else if (button == currentTab) {
					closePopup();
				}
			}
		});
	}

	private void showPopup(int index) {
		if (currentTab != null && currentTab != tabs.get(index)) {
			// Unchecking the old tab fires its listener while it is still currentTab, which closes
			// its popup.
			currentTab.setChecked(false);
		}
		closePopup();
		currentTab = tabs.get(index);
		// The popup is as wide as the whole row and wraps its content's height, dropped down under
		// the row.
		popupWindow = new PopupWindow(views.get(index), getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAsDropDown(this);
		isPopupShown = true;
	}

	public String getTitle(int index) {
		if (index < 0 || index >= tabs.size()) {
			// Out-of-range indexes give an empty title instead of throwing.
			return "";
		}
		return tabs.get(index).getText().toString();
	}

	/** Sets the title of the tab that was opened last. */
	public void setTitle(String title) {
		// Falls back to the first tab if none has been opened, and does nothing when there are no
		// tabs.
		ToggleButton tab = currentTab != null ? currentTab : tabs.isEmpty() ? null : tabs.get(0);
		if (tab != null) {
			tab.setText(title);
			// All three texts are set because a ToggleButton swaps its text for textOn or textOff
			// whenever it is checked or unchecked.
			tab.setTextOn(title);
			tab.setTextOff(title);
		}
	}

	/**
	 * Dismisses the popup without unchecking any tab; collapse does both.
	 */
	public void closePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		isPopupShown = false;
	}

	/** Closes the popup and unchecks its tab. */
	public void collapse() {
		closePopup();
		if (currentTab != null) {
			currentTab.setChecked(false);
		}
	}
}
