/*
 * Runnable posted by BbsDetailPraiseResultHandler after a successful praise; it hides the
 * fragment's praise label, reaching the fragment through the handler's field.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

class BbsDetailPraiseHideTask implements Runnable {
    final BbsDetailPraiseResultHandler handler;

    BbsDetailPraiseHideTask(BbsDetailPraiseResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BBSDetailListFragment.getZanLabelView(handler.fragment).setVisibility(View.GONE);
    }
}
