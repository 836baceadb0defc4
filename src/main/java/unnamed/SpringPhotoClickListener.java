/*
 * Retry click for SpringPhotoZXSCFragment's list. It shows the loading view, hides the no-data
 * hint and starts a new ListLoadTask with the fragment's current refresh type against the list
 * URL.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.SpringPhotoZXSCFragment;

public class SpringPhotoClickListener implements View.OnClickListener {

    final SpringPhotoZXSCFragment.ListLoadTask owner;

    public SpringPhotoClickListener(SpringPhotoZXSCFragment.ListLoadTask that) {
        owner = that;
    }

    @Override
    public void onClick(View v) {
        SpringPhotoZXSCFragment.getLoadingView(owner.getOuterFragment())
                .setVisibility(View.VISIBLE);
        SpringPhotoZXSCFragment.getNoDataHint(owner.getOuterFragment())
                .setVisibility(View.GONE);
        // The outer fragment is reached through the ListLoadTask that created this listener, and a
        // fresh task is built for each click.
        owner.getOuterFragment().new ListLoadTask(
                SpringPhotoZXSCFragment.getRefreshType(owner.getOuterFragment()))
                .execute(new String[]{"http://www.p2p-lender.example/activity/spring2015/mobile.aspx?action=0"});

    }
}
