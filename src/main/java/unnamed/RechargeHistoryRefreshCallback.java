/*
 * Handles a failed history request. For a refresh it only ends the pull-to-refresh with a failure
 * text. For any other tag it hides the loading view and the list, then shows a clickable
 * network-error text.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;

public class RechargeHistoryRefreshCallback implements ApiRequest.FailureCallback {
	final ChongZhiJiLuActivity activity;
	private final String tag;

	public RechargeHistoryRefreshCallback(final ChongZhiJiLuActivity activity, final String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onFailure() {
		if (this.tag.equals(ChongZhiJiLuActivity.getTypeRefresh(this.activity))) {
			ChongZhiJiLuActivity.getListView(this.activity).setRefreshSuccess("加载失败，暂无网络数据");
		} else {
			ChongZhiJiLuActivity.getLoadingView(this.activity).setVisibility(View.GONE);
			// Unlike the success callback's null-list path, this branch also hides the list view
			// itself.
			ChongZhiJiLuActivity.getListView(this.activity).setVisibility(View.GONE);
			ChongZhiJiLuActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
			ChongZhiJiLuActivity.getNoDataView(this.activity).setText("网络不给力，请点击刷新");
			ChongZhiJiLuActivity.getNoDataView(this.activity).setOnClickListener(
					new RechargeRecordClickListener(this));
		}
	}
}
