/*
 * When a touch ends with the parallax header at or above its default height, this animates the
 * header back to that default height over 500 ms, using the list view's ResetAnimation.
 */
package unnamed;

import android.view.MotionEvent;

import com.daldevan.anxindainew.widget.ParallaxScollListView;

public class ParallaxTouchListener implements ParallaxScollListView.OnTouchEventListener {
    final ParallaxScollListView view;

    public ParallaxTouchListener(ParallaxScollListView view) {
        this.view = view;
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // With integer heights, default - 1 < height holds exactly when height >= default.
        if (ev.getAction() == MotionEvent.ACTION_UP && ParallaxScollListView.getDefaultHeight(this.view) - 1 < ParallaxScollListView.getHeaderView(this.view).getHeight()) {
            ParallaxScollListView.ResetAnimation animation = this.view.new ResetAnimation(ParallaxScollListView.getHeaderView(this.view), ParallaxScollListView.getDefaultHeight(this.view));
            animation.setDuration(500);
            ParallaxScollListView.getHeaderView(this.view).startAnimation(animation);
        }
    }
}
