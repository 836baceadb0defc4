/*
 * Sends the like request only while the fragment's flag says the topic is not yet liked; otherwise
 * the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.fragment.BBsCommentAllFragment;

/**
 * Like button of the comment list: a topic not yet liked by this user is liked on the server.
 */
public class ZanClickListener implements View.OnClickListener {

    final BBsCommentAllFragment fragment;

    public ZanClickListener(BBsCommentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!BBsCommentAllFragment.isPraised(fragment)) {
            // The URL is the fragment's action prefix, then the topic id, then uid, act=1 and
            // m=android.
            fragment.new PraiseTask().execute(BBsCommentAllFragment.getPraiseActionUrl(fragment)
                    + BBsCommentAllFragment.getTopicId(fragment) + "&uid=" + BBsCommentAllFragment.getUserId(fragment)
                    + "&act=1&m=android");
        }
    }
}
