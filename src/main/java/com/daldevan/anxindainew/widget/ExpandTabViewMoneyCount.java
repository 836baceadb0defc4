/*
 * A horizontal strip of toggle tabs, each paired with a content view that is shown in a
 * full-screen PopupWindow dropped down under the strip. addTab inflates one toggle per tab and
 * wraps its content in a margined RelativeLayout, and click listeners built with this instance are
 * attached to both. The popup is built on the first togglePopup call and reused, with its content
 * view swapped per tab. If the first child of a content layout implements ConfirmCallback, it gets
 * onCancel before a popup opens and onConfirm when it closes. Static accessors let other code read
 * and set the current index and the active toggle.
 */
package com.daldevan.anxindainew.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.daldevan.anxindainew.R;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.ConfirmCallback;
import unnamed.TabClickListener;
import unnamed.ToggleClickListener;

public class ExpandTabViewMoneyCount extends LinearLayout implements
        OnDismissListener {
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * Parallel to toggleButtons: entry i of each list belongs to the i-th addTab call.
     */
    private ArrayList<RelativeLayout> contentLayouts = new ArrayList<RelativeLayout>();
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
    /**
     * Created on the first togglePopup call and then reused for every tab.
     */
    private PopupWindow popupWindow;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * The toggle whose checked state togglePopup reads; it must be set through setToggleButton
     * before togglePopup runs, or that call throws NullPointerException.
     */
    private ToggleButton toggleButton;
    /**
     * Index into contentLayouts of the tab the popup should show; it is only ever set from
     * outside, through setCurrentIndex.
     */
    private int currentIndex;
    private int pendingIndex;
    private int targetIndex;
    /**
     * Static, so every instance shares it: set true whenever a popup is shown and cleared only by
     * dismissPopup.
     */
    public static boolean popupShowing = false;
    private OnButtonClickListener buttonClickListener;
    private final int baseOffset = 0;

    public ExpandTabViewMoneyCount(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabViewMoneyCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Throws IndexOutOfBoundsException if no tab has been added yet.
     */
    public void setTitle(String valueText) {
        // set the text of the first tab
        toggleButtons.get(0).setText(valueText);
    }

    /**
     * Returns an empty string when index is past the last tab or the button has no text.
     */
    public String getTabText(int index) {
        if (index < toggleButtons.size()
                && toggleButtons.get(index).getText() != null) {
            return toggleButtons.get(index).getText().toString();
        }
        return "";
    }

    public void setTabText(String text, int index) {
        if (index < toggleButtons.size()) {
            toggleButtons.get(index).setText(text);
        }
    }

    /**
     * Does nothing when context is null; otherwise it appends one wrapper and one toggle at the
     * same index, so tab order follows call order.
     */
    public void addTab(String tabTitle, View contentView) {
        if (context != null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout r = new RelativeLayout(context);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            AppPreferences appPreferences = new AppPreferences(context);

            rl.topMargin = 5;
            // Side margins come from stored preferences, defaulting to 28 on the right and 186 on
            // the left; a stored value that is not numeric makes parseInt throw
            // NumberFormatException.
            rl.rightMargin = Integer.parseInt(appPreferences.getString("youbianju","28"));
            rl.leftMargin = Integer.parseInt(appPreferences.getString("zuobianju","186"));

            r.addView(contentView, rl);
            contentLayouts.add(r);
            // Wrapper and toggle are both tagged with the constant 0, so the tag does not tell
            // tabs apart.
            r.setTag(baseOffset);
            // get the head line toggle
            View v = mInflater
                    .inflate(R.layout.toggle_button, this, false);
            this.addView(v);
            toggleButtons.add((ToggleButton) v);
            ((ToggleButton) v).setTag(baseOffset);
            ((ToggleButton) v).setText(tabTitle);
            // set listeners
            r.setOnClickListener(new TabClickListener(this));
            r.setBackgroundColor(context.getResources().getColor(
                    R.color.popup_main_background));
            ((ToggleButton) v).setOnClickListener(new ToggleClickListener(this));
        }
    }

    
    /**
     * show or hide the content area for the tab
     */
    public static void togglePopup(ExpandTabViewMoneyCount expandTabViewMoneyCount) {
    	expandTabViewMoneyCount.togglePopup();
    }

    /**
     * Checked with no popup showing: open currentIndex's layout. Checked while showing means a tab
     * switch: confirm the displayed layout, register this as the dismiss listener and dismiss, so
     * that onDismiss reopens the popup with the new tab. Unchecked while showing: close the popup
     * and confirm.
     */
    private void togglePopup() {
        if (popupWindow == null) {
            // Sized to the screen dimensions taken in init; the first content is whichever tab is
            // current on first use.
            popupWindow = new PopupWindow(
                    contentLayouts.get(currentIndex), screenWidth, screenHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }
        if (toggleButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(currentIndex);
            }else{
                // Confirms the layout the popup actually shows, which differs from currentIndex's
                // layout once the index has been moved to a new tab.
                notifyTabHidden((RelativeLayout) popupWindow.getContentView());
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                notifyTabHidden(contentLayouts.get(currentIndex));
            }
        }
    }

    /**
     * onCancel goes to currentIndex's content and the layout shown comes from index; both callers
     * pass currentIndex, so the two match.
     */
    private void showPopup( int index) {
        popupShowing = true;
        View v = contentLayouts.get(currentIndex).getChildAt(0);
        if (v instanceof ConfirmCallback) {
            ((ConfirmCallback) v).onCancel();
        }
        if (popupWindow.getContentView() != contentLayouts.get(index)) {
            popupWindow.setContentView(contentLayouts.get(index));
        }
        popupWindow.showAsDropDown(this, 0, 0);
    }

    /**
     * Returns true only when a visible popup was closed; then the current tab's content gets
     * onConfirm and the active toggle is unchecked. popupShowing is cleared even when nothing was
     * showing.
     */
    public boolean dismissPopup() {
    	popupShowing = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            notifyTabHidden(contentLayouts.get(currentIndex));
            if (toggleButton != null) {
                toggleButton.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * Only the first child is checked, which is the content view addTab put into the wrapper.
     */
    private void notifyTabHidden(RelativeLayout content) {
        View v = content.getChildAt(0);
        if (v instanceof ConfirmCallback) {
            ((ConfirmCallback) v).onConfirm();
        }
    }

    /**
     * context must be an Activity or the casts throw ClassCastException; the screen size is read
     * once here for the popup's size.
     */
    private void init(Context context) {
        this.context = context;
        screenWidth = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getHeight();
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Runs only during a tab switch, because togglePopup is the only place that registers this
     * listener. It reopens the popup with currentIndex's layout, then clears the listener so later
     * dismissals do not reopen it.
     */
    @Override
    public void onDismiss() {
        showPopup( currentIndex);
        popupWindow.setOnDismissListener(null);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public static OnButtonClickListener getButtonClickListener(ExpandTabViewMoneyCount expandTabViewMoneyCount) {
		return expandTabViewMoneyCount.buttonClickListener;
	}

    public static ToggleButton getToggleButton(ExpandTabViewMoneyCount expandTabViewMoneyCount) {
		return expandTabViewMoneyCount.toggleButton;
	}

	public static void setToggleButton(ExpandTabViewMoneyCount expandTabViewMoneyCount,
			ToggleButton button) {
		expandTabViewMoneyCount.toggleButton = button;
	}

	public static int getCurrentIndex(ExpandTabViewMoneyCount expandTabViewMoneyCount) {
		return expandTabViewMoneyCount.currentIndex;
	}

	public static void setCurrentIndex(ExpandTabViewMoneyCount expandTabViewMoneyCount,
			int i) {
		expandTabViewMoneyCount.currentIndex = i;
	}

	public static void setPendingIndex(ExpandTabViewMoneyCount expandTabViewMoneyCount,
			int i) {
		expandTabViewMoneyCount.pendingIndex = i;
	}

	public static void setTargetIndex(ExpandTabViewMoneyCount expandTabViewMoneyCount,
			int i) {
		expandTabViewMoneyCount.targetIndex = i;
	}

	public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }
}
