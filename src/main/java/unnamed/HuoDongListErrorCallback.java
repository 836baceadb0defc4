/*
 * Reacts to a failed HuoDongListActivity request according to the tag it was built with. On a
 * normal-type failure it replaces the loading view and list with the no-network text. On a
 * refresh-type failure it only ends the list's refresh with a failure message.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.HuoDongListActivity;

public class HuoDongListErrorCallback implements ApiRequest.FailureCallback {

	final HuoDongListActivity activity;
	private final String requestTag;
	
	public HuoDongListErrorCallback (HuoDongListActivity huoDongListActivity, String requestTag) {
		this.activity = huoDongListActivity;
		this.requestTag = requestTag;
	}
	
	@Override
	public void onFailure() {
		if (this.requestTag.equals(HuoDongListActivity.getNormalType(this.activity))) {
			HuoDongListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
			HuoDongListActivity.getListView(this.activity).setVisibility(View.GONE);
			HuoDongListActivity.getTextView(this.activity).setVisibility(View.VISIBLE);
			HuoDongListActivity.getTextView(this.activity).setText(this.activity.getResources().getString(R.string.not_net_hint));
		} else if (this.requestTag.equals(HuoDongListActivity.getRefreshType(this.activity))) {
			HuoDongListActivity.getListView(this.activity).setRefreshSuccess("加载失败，暂无网络数据");
		}
	}

}
