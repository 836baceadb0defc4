/*
 * Sets the title to 评论详情 and, only while BbsMoreReplayActivity is the top activity, points the
 * reply at the current post and shows a hint built from the uName and tcount extras.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class ReplyDetailLoader implements Runnable {
    final BbsMoreReplayActivity activity;

    public ReplyDetailLoader(BbsMoreReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setTitleText("评论详情");
        if (TabAccountNewFragment.isTopActivity(BbsMoreReplayActivity.getContext(this.activity), "BbsMoreReplayActivity")) {
            String uName = this.activity.getIntent().getStringExtra("uName");
            BbsMoreReplayActivity.setReplyTarget(this.activity, BbsMoreReplayActivity.getPostsId(this.activity));
            // tcount must be a decimal integer string, or parseInt throws; the round trip
            // normalises it, e.g. "012" becomes "12".
            int rid = Integer.parseInt(this.activity.getIntent().getStringExtra("tcount"));
            BbsMoreReplayActivity.showReplyHintStatic(this.activity, rid + "", uName);
        }

    }
}
