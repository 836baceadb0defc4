/*
 * Header view for a pull-to-refresh list that inflates its own layout into itself and shows one of
 * four states: pull, release, refreshing or done. Callers drive it. showPullLabel and
 * showReleaseLabel flip the arrow with 150 ms rotations, and showRefreshing swaps the arrow for a
 * spinner. onRefreshComplete or resetPullLabel bring back a visible arrow and hide the spinner.
 * The three labels are stored in fields, so a setter only changes the text shown by the next state
 * call, not the text already on screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class PullToRefreshHeader extends FrameLayout {

    /**
     * Length in milliseconds of both arrow rotations.
     */
    static final int animationDuration = 150;

    private final TextView textView;
    private final ImageView arrowView;
    private final ProgressBar progressView;

    private final Animation rotateDownAnimation;
    private final Animation rotateUpAnimation;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(final Context context,
                               final int mode,
                               final String releaseLabel,
                               final String pullLabel,
                               final String refreshingLabel) {

        super(context);

        // inflate
        ViewGroup header = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.pull_to_refresh_header, this);

        // get sub view
        textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        // initialize animations
        final LinearInterpolator animInterpolator = new LinearInterpolator();
        // Turns the arrow about its own centre from 0 to -180 degrees. Fill-after keeps the arrow
        // drawn flipped once the animation ends, because the view's real rotation never changes.
        rotateDownAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(animInterpolator);
        rotateDownAnimation.setDuration(animationDuration);
        rotateDownAnimation.setFillAfter(true);
        // The reverse turn, from -180 back to 0, which undoes the flip left by the down rotation.
        rotateUpAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(animInterpolator);
        rotateUpAnimation.setDuration(animationDuration);
        rotateUpAnimation.setFillAfter(true);

        // initialize value
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // arrow image
        switch (mode) {
            // Mode 2 picks the upward arrow image, and every other mode value uses the default
            // arrow.
            case 2:
                arrowView.setImageResource(R.drawable.xlistview_arrow_up);
                break;

            default:
                arrowView.setImageResource(R.drawable.xlistview_arrow);
                break;
        }
    }

    /**
     * Shows a fixed completion text and swaps in a different image for the arrow. resetPullLabel
     * puts the pull arrow image back, which this method replaced.
     */
    public void onRefreshComplete() {

        textView.setText("刷新完成");
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setImageResource(R.drawable.right);
        progressView.setVisibility(View.GONE);
    }

    public void resetPullLabel() {
        textView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setImageResource(R.drawable.xlistview_arrow);
        progressView.setVisibility(View.GONE);
    }

    public void showReleaseLabel() {

        textView.setText(releaseLabel);
        // Clearing first stops any running or filled rotation, so the new one starts from its own
        // start angle.
        arrowView.clearAnimation();
        arrowView.startAnimation(rotateDownAnimation);
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void showRefreshing() {
        textView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while the spinner is
        // showing.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void showPullLabel() {

        textView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(rotateUpAnimation);
    }

    public void setTextColor(final int color) {
        textView.setTextColor(color);
    }

}
