/*
 * Success handler for the gold list request, created with one of three request types from the
 * activity: normal, refresh or load-more. It parses the response into the activity's list entity;
 * for normal and refresh it then either shows the empty image or displays the items and the total
 * gold, and for load-more it appends items. A parse error is only printed, so the branch then
 * works on whatever list entity the activity already holds.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.GoldMoneyListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;

/**
 * 黄金列表数据回调
 */
public class GoldMarketDataCallback implements ApiRequest.SuccessCallback {

	final GoldMoneyMarketActivity activity;

	/**
	 * Compared with equals against the activity's type strings; a type that matches none of them
	 * makes onSuccess do nothing after parsing.
	 */
	private final String requestType;

	public GoldMarketDataCallback(GoldMoneyMarketActivity activity, String requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(String content) {

		try {
			System.out.println("string===" + content);

			GoldMoneyMarketActivity.setListEntity(activity,
					activity.parseListEntity(content));

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (requestType.equals(GoldMoneyMarketActivity.getNormalType(activity))) {
			// Four cases count as empty: no entity, no data, no list, or a list of size 0; each
			// hides the loading view and the list and shows the empty image, with the hint hidden.
			if (GoldMoneyMarketActivity.getListEntity(activity) == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData() == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData().getList() == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData().getList().size() == 0) {
				GoldMoneyMarketActivity.getLoadingView(activity)
						.setVisibility(View.GONE);
				GoldMoneyMarketActivity.getListView(activity).setVisibility(
						View.GONE);
				GoldMoneyMarketActivity.getEmptyImage(activity)
						.setVisibility(View.VISIBLE);
				GoldMoneyMarketActivity.getEmptyHint(activity)
						.setVisibility(View.GONE);
			} else {
				// A normal load builds a new adapter over the response list and attaches it to the
				// list view, replacing any earlier adapter.
				GoldMoneyMarketActivity.setAdapter(activity,
						new GoldMoneyListAdapter(activity,
								GoldMoneyMarketActivity.getListEntity(activity)
										.getData().getList()));
				GoldMoneyMarketActivity.getListView(activity).setAdapter(
						GoldMoneyMarketActivity.getAdapter(activity));
				
				GoldMoneyMarketActivity.getLoadingView(activity)
						.setVisibility(View.GONE);
				GoldMoneyMarketActivity.getContentLayout(activity)
						.setVisibility(View.VISIBLE);
				
				// The total gold is cast to int before it becomes text, so a fractional total is
				// shown without decimals.
				GoldMoneyMarketActivity.getMoneyCountText(activity)
						.setText(
								(int) GoldMoneyMarketActivity
										.getListEntity(activity).getData()
										.getTotalGold() + "");
			}
		} else if (requestType.equals(GoldMoneyMarketActivity.getRefreshType(activity))) {
			// Refresh uses the same emptiness test and the same empty view as a normal load.
			if (GoldMoneyMarketActivity.getListEntity(activity) == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData() == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData().getList() == null
					|| GoldMoneyMarketActivity.getListEntity(activity)
							.getData().getList().size() == 0) {
				GoldMoneyMarketActivity.getLoadingView(activity)
						.setVisibility(View.GONE);
				GoldMoneyMarketActivity.getListView(activity).setVisibility(
						View.GONE);
				GoldMoneyMarketActivity.getEmptyImage(activity)
						.setVisibility(View.VISIBLE);
				GoldMoneyMarketActivity.getEmptyHint(activity)
						.setVisibility(View.GONE);
			} else {
				// Refresh reuses the existing adapter and swaps in the new list as its items, so
				// it needs an adapter created by an earlier normal load.
				GoldMoneyMarketActivity.getAdapter(activity).items =
						GoldMoneyMarketActivity.getListEntity(activity)
								.getData().getList();
				GoldMoneyMarketActivity.getAdapter(activity)
						.notifyDataSetChanged();
				
				// After the items are shown, the list reports refresh success, load-more is
				// started again and the activity's page index is reset to 1.
				GoldMoneyMarketActivity.getListView(activity).setRefreshSuccess(
						"加载成功");
				GoldMoneyMarketActivity.getListView(activity).startLoadMore();
				GoldMoneyMarketActivity.setPageIndex(activity, 1);

				GoldMoneyMarketActivity.getMoneyCountText(activity)
						.setText(
								(int) GoldMoneyMarketActivity
										.getListEntity(activity).getData()
										.getTotalGold() + "");
			}
		} else if (requestType.equals(GoldMoneyMarketActivity.getLoadMoreType(activity))) {
			// A null entity, data or list appends nothing. Otherwise appends each item to the
			// adapter in response order.
			if (GoldMoneyMarketActivity.getListEntity(activity) != null
					&& GoldMoneyMarketActivity.getListEntity(activity)
							.getData() != null
					&& GoldMoneyMarketActivity.getListEntity(activity)
							.getData().getList() != null) {
				for (int i = 0; i < GoldMoneyMarketActivity.getListEntity(activity)
						.getData().getList().size(); i++) {
					GoldMoneyListEntity.loans loans = GoldMoneyMarketActivity
							.getListEntity(activity).getData().getList().get(i);
					GoldMoneyMarketActivity.getAdapter(activity).items.add(loans);
				}
			}

			// notifyDataSetChanged and setLoadMoreSuccess run even when nothing was appended.
			GoldMoneyMarketActivity.getAdapter(activity).notifyDataSetChanged();

			GoldMoneyMarketActivity.getListView(activity).setLoadMoreSuccess();
		}
	}
}
