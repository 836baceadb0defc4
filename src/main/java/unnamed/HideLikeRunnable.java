/*
 * Hides the praise hint text of the activity held by its PraiseCallback2 owner; PraiseCallback2
 * posts it 800 ms after showing that hint.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 隐藏点赞动画
 */
class HideLikeRunnable implements Runnable {
    final PraiseCallback2 owner;

    HideLikeRunnable(PraiseCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BBSDetailListActivity.getPraiseHintText(owner.activity).setVisibility(View.GONE);
    }
}
