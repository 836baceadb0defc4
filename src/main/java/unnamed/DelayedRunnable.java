/*
 * A delayed action belonging to a like task; it reaches its fragment through that task.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.fragment.BBsCommentAllFragment;

/**
 * Hides the "+1" of a like once its animation has played.
 */
public class DelayedRunnable implements Runnable {

    final BBsCommentAllFragment.PraiseTask task;

    public DelayedRunnable(BBsCommentAllFragment.PraiseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // GONE removes the tip from the layout as well as hiding it.
        BBsCommentAllFragment.getZanTipText(task.getFragment()).setVisibility(View.GONE);
    }
}
