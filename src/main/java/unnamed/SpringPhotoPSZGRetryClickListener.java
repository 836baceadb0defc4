/*
 * Retries the photo list load on click by showing the loading view, hiding the no-data hint and
 * running a new ListLoadTask of the refresh type against a fixed address. The listener holds a
 * ListLoadTask and reaches the fragment through its getOuterFragment method.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.SpringPhotoPSZGFragment;

public class SpringPhotoPSZGRetryClickListener implements View.OnClickListener {

	final SpringPhotoPSZGFragment.ListLoadTask fragmentRef;

	public SpringPhotoPSZGRetryClickListener(SpringPhotoPSZGFragment.ListLoadTask fragmentRef) {
		this.fragmentRef = fragmentRef;
	}

	@Override
	public void onClick(View v) {
		SpringPhotoPSZGFragment.getLoadingView(fragmentRef.getOuterFragment()).setVisibility(View.VISIBLE);
		SpringPhotoPSZGFragment.getNoDataHint(fragmentRef.getOuterFragment()).setVisibility(View.GONE);
		// A new task is built on the outer fragment for each click rather than reusing
		// fragmentRef.
		fragmentRef.getOuterFragment().new ListLoadTask(SpringPhotoPSZGFragment.getRefreshType(fragmentRef.getOuterFragment())).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=1");
	}

}
