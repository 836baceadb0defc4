/*
 * Stand-in for the viewbadger widget (not served by any registry): a small text badge pinned to a
 * corner of a target view. The target is wrapped in a frame in its parent, with the badge laid over
 * it; the badge stays hidden until show.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int position = POSITION_TOP_RIGHT;
    private int margin;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, lp);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyLayout();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyLayout();
    }

    public void setBadgeMargin(int margin) {
        this.margin = margin;
        applyLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        // A plain rectangle here, where viewbadger redraws its rounded badge background in the new
        // colour.
        setBackgroundColor(color);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private void applyLayout() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Puts the margin on all four sides, where viewbadger sets it only on the two sides at the
        // badge's corner.
        lp.setMargins(margin, margin, margin, margin);
        setLayoutParams(lp);
    }
}
