/*
 * Handles a tap on the like control. If the preferences already map the user id to this topic id,
 * it only shows the red like image; otherwise it calls submitPraise on the fragment.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailLikeClickListener implements View.OnClickListener {
    final BBSDetailListFragment fragment;

    public BbsDetailLikeClickListener(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The value is keyed by user id and holds one topic id, written by
        // BbsDetailPraiseResultHandler, so only the most recently praised topic is matched here.
        if (BBSDetailListFragment.getPrefs(fragment).getString(BBSDetailListFragment.getUserId(fragment), "").equals(BBSDetailListFragment.getTopicId(fragment))) {
            BBSDetailListFragment.getZanImage(fragment).setVisibility(View.VISIBLE);
            BBSDetailListFragment.getZanImage(fragment).setImageResource(R.drawable.bbsdetails_like_red);
        } else {
            fragment.submitPraise();
        }
    }
}
