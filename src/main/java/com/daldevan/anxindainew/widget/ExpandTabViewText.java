/*
 * A horizontal strip of toggle tabs, each of which opens its content in a full-screen PopupWindow
 * dropped down under the strip. addTab wraps each content view in a RelativeLayout 300 pixels tall
 * with fixed margins, and inflates a header layout whose inner ToggleButton is what holds the
 * title and the click listener. The popup is created on the first togglePopup call and reused,
 * with its content view swapped per tab. If a content view implements ConfirmCallback, it gets
 * onCancel before a popup opens and onConfirm when one closes. The current index and the active
 * toggle are set from outside through static accessors.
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

import unnamed.ConfirmCallback;
import unnamed.TextTabClickListener;
import unnamed.TextToggleClickListener;

public class ExpandTabViewText extends LinearLayout implements
        OnDismissListener {
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<RelativeLayout> contentLayouts = new ArrayList<RelativeLayout>();
    /**
     * Holds the inner buttons, not the header containers added to this layout; index i matches
     * contentLayouts entry i.
     */
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
    private PopupWindow popupWindow;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    /**
     * Must be set through setToggleButton before togglePopup, whose first read of isChecked would
     * otherwise throw NullPointerException.
     */
    private ToggleButton toggleButton;
    private int currentIndex;
    /**
     * Shared by all instances: set true on every show and cleared only in dismissPopup.
     */
    public static boolean popupShowing = false;
    private OnButtonClickListener buttonClickListener;
    private final int baseOffset = 0;

    public ExpandTabViewText(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Throws IndexOutOfBoundsException when called before any addTab.
     */
    public void setTitle(String valueText) {
        // set the text of the first tab
        toggleButtons.get(0).setText(valueText);
    }

    /**
     * Returns an empty string for an index past the last tab or for a null button text.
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
     * Ignored when context is null; each call appends one wrapper and one header, so indexes
     * follow call order.
     */
    public void addTab(String tabTitle, View contentView) {
        if (context != null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout r = new RelativeLayout(context);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    300);

            // Fixed pixel margins: with 220 on the left and 80 on the right, content on a
            // 1080-pixel-wide screen gets 780 pixels of width.
            rl.topMargin = 10;
            rl.leftMargin = 220;
            rl.rightMargin = 80;

            r.addView(contentView, rl);
            contentLayouts.add(r);
            r.setTag(baseOffset);
            // get the head line toggle
            RelativeLayout v = (RelativeLayout) mInflater
                    .inflate(R.layout.toggle_button_text, this, false);
            // The whole header joins this layout, but only the inner button is tagged, titled and
            // given the listener.
            ToggleButton b = (ToggleButton) v.findViewById(R.id.togglebutton);
            this.addView(v);
            toggleButtons.add(b);
            b.setTag(baseOffset);
            b.setText(tabTitle);
            // set listeners
            r.setOnClickListener(new TextTabClickListener(this));
            r.setBackgroundColor(context.getResources().getColor(
                    R.color.popup_main_background));
            b.setOnClickListener(new TextToggleClickListener(this));
        }
    }

    
    /**
     * show or hide the content area for the tab
     */
    public static void togglePopup(ExpandTabViewText expandTabViewText) {
    	expandTabViewText.togglePopup();
    }

    /**
     * A checked toggle opens the popup, or switches tabs if it is already showing: confirm the
     * displayed layout, dismiss, and let onDismiss reopen with currentIndex. An unchecked toggle
     * closes a showing popup and confirms the current tab.
     */
    private void togglePopup() {
        if (popupWindow == null) {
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
                // The popup's own content view is confirmed because currentIndex may already point
                // at the newly selected tab.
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
     * Both callers pass currentIndex, so the cancelled content and the shown layout are the same
     * tab.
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
     * True only when a visible popup was dismissed, after which the current content is confirmed
     * and the toggle unchecked.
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

    private void notifyTabHidden(RelativeLayout content) {
        View v = content.getChildAt(0);
        if (v instanceof ConfirmCallback) {
            ((ConfirmCallback) v).onConfirm();
        }
    }

    public static void setCurrentIndex(ExpandTabViewText expandTabViewText, int i) {
		expandTabViewText.currentIndex = i;
    }

    public static int getCurrentIndex(ExpandTabViewText expandTabViewText) {
		return expandTabViewText.currentIndex;
    }

    /**
     * Casting to Activity throws ClassCastException for any other Context.
     */
    private void init(Context context) {
        this.context = context;
        screenWidth = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getWidth();
        screenHeight = ((Activity) this.context).getWindowManager()
                .getDefaultDisplay().getHeight();
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void onDismiss() {
        showPopup( currentIndex);
        popupWindow.setOnDismissListener(null);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public static OnButtonClickListener getButtonClickListener(ExpandTabViewText expandTabViewText) {
		return expandTabViewText.buttonClickListener;
	}

    public static ToggleButton getToggleButton(ExpandTabViewText expandTabViewText) {
		return expandTabViewText.toggleButton;
	}

	public static void setToggleButton(ExpandTabViewText expandTabViewText,
			ToggleButton button) {
		expandTabViewText.toggleButton = button;
	}

	public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }
}
