/*
 * Opens the full-replies screen for one post. A click builds an Intent for BbsMoreReplayActivity
 * carrying the post id, topic id, floor, relation number and the adapter's forum id, starts it
 * from the adapter's context, and logs a "moreComment" tracking event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;

/*
 * 点击"更多回复区域" 的监听事件.
 */
class MoreRepliesClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    private final BbsHomeData post;

    MoreRepliesClickListener(CommentListAdapter adapter, BbsHomeData post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, BbsMoreReplayActivity.class);
        intent.putExtra("postsid", post.getPid());
        intent.putExtra("topicid", post.getTid());
        intent.putExtra("floor", post.getFloor());
        // Read at click time, so a setForumId call made after binding still reaches the intent.
        intent.putExtra("fid", adapter.getForumId());
        intent.putExtra("relationno", post.getRelationno());

        adapter.context.startActivity(intent);
        EventTracker.onEvent(adapter.context, "moreComment");

    }

}
