/*
 * Reports the soft keyboard showing when this layout's height shrinks at unchanged width, and
 * hiding when the height grows back after a reported show. It needs the window to resize for the
 * keyboard.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells when the soft keyboard shows or hides, seen as its height shrinking or
 * growing back while its width stays.
 */
public class KeyboardLayout extends RelativeLayout {

	/**
	 * Values passed to the listener.
	 */
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface OnKeyboardStateChangedListener {
		public void onKeyboardStateChanged(int state);
	}

	private OnKeyboardStateChangedListener listener;
	private boolean hasKeyboard;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnkbdStateListener(OnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Skips the first layout (oldh 0), width changes such as rotation, unchanged heights, and
		// calls with no listener.
		if (listener == null || oldh == 0 || w != oldw || h == oldh) {
			return;
		}
		// E.g. a drop from 1800 to 1100 px reports a show, and a later return to 1800 reports a
		// hide; a growth with no show before it reports nothing.
		if (h < oldh) {
			hasKeyboard = true;
			listener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
		} else if (hasKeyboard) {
			hasKeyboard = false;
			listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
		}
	}
}
