/*
 * Hides the praise label. BbsDetailPraiseCallback posts this task 800 ms after starting the
 * label's animation, and the task reaches the activity through that callback.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

class BbsDetailHideAnimationTask implements Runnable {
    final BbsDetailPraiseCallback owner;

    BbsDetailHideAnimationTask(BbsDetailPraiseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BBSDetailAboutTZListActivity.getZanLabel(owner.activity).setVisibility(View.GONE);
    }
}
