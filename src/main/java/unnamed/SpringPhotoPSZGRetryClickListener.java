package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.SpringPhotoPSZGFragment;

/**
 * Retry click from within a ListLoadTask: shows loading, hides the no-data hint, and starts a
 * refresh-type load on the outer fragment.
 */
public class SpringPhotoPSZGRetryClickListener implements View.OnClickListener {

	final SpringPhotoPSZGFragment.ListLoadTask fragmentRef;

	public SpringPhotoPSZGRetryClickListener(SpringPhotoPSZGFragment.ListLoadTask fragmentRef) {
		this.fragmentRef = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		SpringPhotoPSZGFragment.getLoadingView(SpringPhotoPSZGFragment.ListLoadTask.getOuterFragment(fragmentRef)).setVisibility(View.VISIBLE);
		SpringPhotoPSZGFragment.getNoDataHint(SpringPhotoPSZGFragment.ListLoadTask.getOuterFragment(fragmentRef)).setVisibility(View.GONE);
		// A new task is built for each retry rather than running the current one again.
		SpringPhotoPSZGFragment.ListLoadTask.getOuterFragment(fragmentRef).new ListLoadTask(SpringPhotoPSZGFragment.getRefreshType(SpringPhotoPSZGFragment.ListLoadTask.getOuterFragment(fragmentRef))).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=1");
	}

}
