/*
 * Opens the topic detail screen for the row's tid with the reply flag set, then records a tracking
 * event, using the adapter's context for both.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;

class CommentClickListener implements View.OnClickListener {
    private final BbsHomeData data;
    final BbsListAdapter adapter;

    CommentClickListener(BbsListAdapter adapter, BbsHomeData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // adapter.context is the Activity the adapter was built with, so the start needs no
        // new-task flag.
        Intent i = new Intent(adapter.context, BBSPlateDetailsActivity.class);
        i.putExtra("tid", data.getTid());/*贴子的id*/
        i.putExtra("isHuiFu", true);
        adapter.context.startActivity(i);
        /*统计回复*/
        EventTracker.trackEvent(adapter.context,"indexComment");
    }
}
