/*
 * Failure handler for the gold list request, tied to a request type in the same way as the success
 * handler. A failed normal load hides the loading view and the list and shows the hint with the
 * not_net_hint text; a failed refresh ends the pull-to-refresh with a message saying loading
 * failed and there is no network data.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

public class GoldMarketErrorCallback implements ApiRequest.FailureCallback {

	final GoldMoneyMarketActivity activity;

	private final String requestType;

	public GoldMarketErrorCallback(GoldMoneyMarketActivity activity, String requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onFailure() {
		if (requestType.equals(GoldMoneyMarketActivity.getNormalType(activity))) {
			GoldMoneyMarketActivity.getLoadingView(activity).setVisibility(View.GONE);
			GoldMoneyMarketActivity.getListView(activity).setVisibility(View.GONE);
			GoldMoneyMarketActivity.getEmptyHint(activity)
					.setVisibility(View.VISIBLE);
			// The hint text is loaded from the not_net_hint string resource through the activity's
			// resources.
			GoldMoneyMarketActivity.getEmptyHint(activity).setText(
					activity.getResources().getString(
							R.string.not_net_hint));
		} else if (requestType.equals(GoldMoneyMarketActivity.getRefreshType(activity))) {
			GoldMoneyMarketActivity.getListView(activity).setRefreshSuccess(
					"加载失败，暂无网络数据");
		} else if (requestType.equals(GoldMoneyMarketActivity.getLoadMoreType(activity))) {
			// On a load-more failure, only stopLoadMore() is called on the list. Any other type changes
			// nothing.
			GoldMoneyMarketActivity.getListView(activity).stopLoadMore();
		}
	}

}
