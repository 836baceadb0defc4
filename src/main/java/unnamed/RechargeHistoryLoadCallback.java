/*
 * Handles a successful history reply for both the first load and pull-to-refresh, chosen by
 * comparing the tag with the activity's normal and refresh types. The reply is parsed into a list.
 * A null list is treated as a network failure, an empty list as no records, and a non-empty list
 * as data for the adapter stored on the activity. Retry listeners created here hold this callback
 * and reload with the normal type. A tag that matches neither type changes nothing.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ChongZhiJiLuActivity;
import com.daldevan.anxindainew.domain.PayHistoryData;

import java.util.List;

public class RechargeHistoryLoadCallback implements ApiRequest.SuccessCallback {
	final ChongZhiJiLuActivity activity;
	private final String tag;

	public RechargeHistoryLoadCallback(final ChongZhiJiLuActivity activity, final String tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onSuccess(final String content) {
		try {
			// Any exception thrown while parsing or updating views is caught below and handled
			// much like a failed load for the matching tag.
			final List<PayHistoryData> list = this.activity.parsePayHistory(content);
			if (this.tag.equals(ChongZhiJiLuActivity.getTypeNormal(this.activity))) {
				ChongZhiJiLuActivity.getLoadingView(this.activity).setVisibility(View.GONE);
				if (list != null) {
					// A non-empty first load always builds a new adapter and binds it, replacing
					// any adapter the activity held before.
					if (list.size() != 0) {
						ChongZhiJiLuActivity.setAdapter(this.activity, new PayHistoryAdapter(this.activity, list));
						ChongZhiJiLuActivity.getListView(this.activity).setAdapter(
								ChongZhiJiLuActivity.getAdapter(this.activity));
					} else {
						// With zero records, the content layout is shown and made clickable so
						// that a click reloads with the normal type.
						ChongZhiJiLuActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
						ChongZhiJiLuActivity.getContentLayout(this.activity).setOnClickListener(
								new RechargeHistoryEmptyRetryListener(this));
					}
				} else {
					ChongZhiJiLuActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
					ChongZhiJiLuActivity.getNoDataView(this.activity).setText("网络不给力，请点击刷新");
					ChongZhiJiLuActivity.getNoDataView(this.activity).setOnClickListener(
							new RechargeHistoryErrorRetryListener(this));
				}
			} else if (this.tag.equals(ChongZhiJiLuActivity.getTypeRefresh(this.activity))) {
				// A refresh reuses the adapter built by the first load and swaps its list in
				// place, or builds the adapter if the first load left none.
				if (list != null) {
					if (list.size() != 0) {
						if (ChongZhiJiLuActivity.getAdapter(this.activity) == null) {
							ChongZhiJiLuActivity.setAdapter(this.activity, new PayHistoryAdapter(this.activity, list));
							ChongZhiJiLuActivity.getListView(this.activity).setAdapter(
									ChongZhiJiLuActivity.getAdapter(this.activity));
						} else {
							// Swapping the adapter's list field and calling notifyDataSetChanged
							// keeps the list view bound to the same adapter during a refresh.
							ChongZhiJiLuActivity.getAdapter(this.activity).payHistoryList = list;
							ChongZhiJiLuActivity.getAdapter(this.activity).notifyDataSetChanged();
						}
						ChongZhiJiLuActivity.getListView(this.activity).setRefreshSuccess("加载成功");
					} else {
						// An empty refresh still ends the pull-to-refresh with the success text.
						// It then shows the content layout with a listener that reloads using the
						// normal type.
						ChongZhiJiLuActivity.getListView(this.activity).setRefreshSuccess("加载成功");
						ChongZhiJiLuActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
						ChongZhiJiLuActivity.getContentLayout(this.activity).setOnClickListener(
								new RechargeHistoryRefreshEmptyListener(this));
					}
				} else {
					ChongZhiJiLuActivity.getListView(this.activity).setRefreshSuccess("加载失败，暂无网络数据");
					new ExclamationToast(this.activity, Gravity.BOTTOM, false, "无网络连接，请稍后再试").showShort();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			// On this exception path a refresh only ends the pull-to-refresh with the failure
			// text, and no toast is shown.
			if (this.tag.equals(ChongZhiJiLuActivity.getTypeRefresh(this.activity))) {
				ChongZhiJiLuActivity.getListView(this.activity).setRefreshSuccess("加载失败，暂无网络数据");
			} else if (this.tag.equals(ChongZhiJiLuActivity.getTypeNormal(this.activity))) {
				ChongZhiJiLuActivity.getLoadingView(this.activity).setVisibility(View.GONE);
				ChongZhiJiLuActivity.getNoDataView(this.activity).setVisibility(View.VISIBLE);
				ChongZhiJiLuActivity.getNoDataView(this.activity).setText("网络不给力，请点击刷新");
				ChongZhiJiLuActivity.getNoDataView(this.activity).setOnClickListener(
						new RechargeHistoryErrorRetryListener(this));
			}
		}
	}
}
