/*
 * Pull or load listener for the reply list. Each time the list asks to refresh, it calls the
 * activity's refreshReplies.
 */
package unnamed;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.listview.ZrcListView;

public class ReplyListLoadMoreListener implements ZrcListView.OnRefreshListener {
    final BbsMoreReplayActivity activity;
    
    public ReplyListLoadMoreListener(BbsMoreReplayActivity activity){
       this.activity = activity;
    }
    
	@Override
	public void onRefresh() {
		activity.refreshReplies();
	}
}
