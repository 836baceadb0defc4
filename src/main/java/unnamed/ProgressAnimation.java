/*
 * An Animation with no overridden behaviour that only holds the ProgressImageView passed in.
 */
package unnamed;

import android.view.animation.Animation;

import com.zenbevio.secure.widget.ProgressImageView;

public class ProgressAnimation extends Animation {

    public ProgressAnimation(ProgressImageView progressView) {
        progressImageView = progressView;
    }

    final ProgressImageView progressImageView;
}
