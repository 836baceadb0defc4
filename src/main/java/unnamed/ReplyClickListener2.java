/*
 * Opens BbsMoreReplayActivity for the row captured when the listener was set. It passes the topic
 * id under both "tid" and "topicid", the forum id under "tcount", and the poster, relation number
 * and post id, with extras marking the launch as a reply from notifications. It then applies the
 * enter and exit transitions and logs the "mesReply" event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;

class ReplyClickListener2 implements View.OnClickListener {
    final BbsHomeAdapter owner;
    private final BbsHomeData currentItem;

    ReplyClickListener2(BbsHomeAdapter owner, BbsHomeData currentItem) {
        this.owner = owner;
        this.currentItem = currentItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent3 = new Intent(owner.activity, BbsMoreReplayActivity.class);
        intent3.putExtra("tid", currentItem.getTid());
        intent3.putExtra("tcount", currentItem.getFid());
        intent3.putExtra("uName", currentItem.getPoster());
        intent3.putExtra("typeClass", "notifications");
        intent3.putExtra("isHuiFuSomeOne", true);
        intent3.putExtra("relationno", currentItem.getRelationno());
        intent3.putExtra("postsid", currentItem.getPid());
        intent3.putExtra("topicid",currentItem.getTid());
        owner.activity.startActivity(intent3);
        // Must come right after startActivity to apply to this transition.
        owner.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        EventTracker.logEvent(owner.activity, "mesReply");
    }
}
