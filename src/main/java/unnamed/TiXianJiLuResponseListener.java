/*
 * Hides both loading indicators, then parses and groups the records. The first load, marked by the
 * activity's normal type, builds a new pager adapter and binds the pager and tabs to it. Any other
 * type feeds the new groups to the adapter that is already there.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.TiXianEntity;
import com.daldevan.anxindainew.ui.TiXianJiLuActivity;

import java.util.List;

/**
 * The withdrawal records arrived: grouped by state, they fill the two pages (under review,
 * succeeded) on the first load and refresh them later.
 */
public class TiXianJiLuResponseListener implements HttpClient2.SuccessCallback {
	final TiXianJiLuActivity activity;

	public TiXianJiLuResponseListener(TiXianJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response, String type) {
		TiXianJiLuActivity.hideProgress(activity);
		TiXianJiLuActivity.getLoadingView(activity).setVisibility(View.GONE);
		List<TiXianEntity> groups;
		try {
			// A parse or grouping failure is logged and the method returns after the indicators
			// are already hidden, so the pages keep what they showed before.
			groups = TiXianJiLuActivity.groupRecords(activity, activity.parseRecords(response));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (type.equals(TiXianJiLuActivity.getNormalType(activity))) {
			// A new adapter is set on the pager first, and the tabs are bound to the pager after
			// that, so the tabs read the new pages.
			TiXianJiLuActivity.setPagerAdapter(activity,
					activity.new TiXianPagerAdapter(activity.getSupportFragmentManager(), groups));
			TiXianJiLuActivity.getViewPager(activity).setAdapter(TiXianJiLuActivity.getPagerAdapter(activity));
			TiXianJiLuActivity.getTabs(activity).setViewPager(TiXianJiLuActivity.getViewPager(activity));
		} else {
			// The existing adapter gets the whole group list plus the third group on its own.
			TiXianJiLuActivity.getPagerAdapter(activity).updateFragments(groups, groups.get(2));
		}
	}
}
