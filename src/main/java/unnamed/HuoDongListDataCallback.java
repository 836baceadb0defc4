/*
 * Handles a successful HuoDongListActivity list response, with the request tag given at
 * construction choosing the path. The response is parsed into the activity's stored entity. The
 * normal tag binds a fresh ActivityAdapter. The refresh tag swaps the new activities into the
 * existing adapter, ends the refresh with a success message and re-enables load-more. Both paths
 * fall back to the empty-state image when no activities arrived.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.HuoDongListActivity;

public class HuoDongListDataCallback implements ApiRequest.SuccessCallback {

	final HuoDongListActivity activity;
	private final String requestTag;
	
	public HuoDongListDataCallback (HuoDongListActivity huoDongListActivity, String requestTag) {
		this.activity = huoDongListActivity;
		this.requestTag = requestTag;
	}
	
	@Override
	public void onSuccess(String response) {
		// A parse failure is printed and swallowed, so the entity keeps its previous value and the
		// checks below may act on an earlier response.
		try {
			HuoDongListActivity.setEntity(this.activity, this.activity.parseEntity(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A tag equal to neither the normal nor the refresh type leaves every view untouched.
		if (this.requestTag.equals(HuoDongListActivity.getNormalType(this.activity))) {
			if (HuoDongListActivity.getEntity(this.activity) != null && HuoDongListActivity.getEntity(this.activity).getData() != null && HuoDongListActivity.getEntity(this.activity).getData().getActivities() != null && HuoDongListActivity.getEntity(this.activity).getData().getActivities().size() != 0) {			
				HuoDongListActivity.setAdapter(this.activity, new ActivityAdapter(this.activity, HuoDongListActivity.getEntity(this.activity).getData().getActivities()));
				HuoDongListActivity.getListView(this.activity).setAdapter(HuoDongListActivity.getAdapter(this.activity));
				HuoDongListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
			} else {
				HuoDongListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
				HuoDongListActivity.getListView(this.activity).setVisibility(View.GONE);
				HuoDongListActivity.getImageView(this.activity).setVisibility(View.VISIBLE);
				HuoDongListActivity.getTextView(this.activity).setVisibility(View.GONE);
			}
		} else if (this.requestTag.equals(HuoDongListActivity.getRefreshType(this.activity))) {
			if (HuoDongListActivity.getEntity(this.activity) != null && HuoDongListActivity.getEntity(this.activity).getData() != null && HuoDongListActivity.getEntity(this.activity).getData().getActivities() != null && HuoDongListActivity.getEntity(this.activity).getData().getActivities().size() != 0) {
				// This path needs an adapter already set by a normal load, because it assigns to
				// the existing adapter's activities field instead of creating one.
				HuoDongListActivity.getAdapter(this.activity).activities = HuoDongListActivity.getEntity(this.activity).getData().getActivities();
				HuoDongListActivity.getAdapter(this.activity).notifyDataSetChanged();
				HuoDongListActivity.getListView(this.activity).setRefreshSuccess("加载成功");
				HuoDongListActivity.getListView(this.activity).enableLoadMore();
				// mode is set to 1 only after a refresh that returned activities.
				this.activity.mode = 1;
			} else {
				HuoDongListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
				HuoDongListActivity.getListView(this.activity).setVisibility(View.GONE);
				HuoDongListActivity.getImageView(this.activity).setVisibility(View.VISIBLE);
				HuoDongListActivity.getTextView(this.activity).setVisibility(View.GONE);
			}
		}
	}

}
