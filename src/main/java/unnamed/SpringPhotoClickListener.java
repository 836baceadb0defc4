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
        SpringPhotoZXSCFragment.getLoadingView(SpringPhotoZXSCFragment.ListLoadTask.getOuterFragment(owner))
                .setVisibility(View.VISIBLE);
        SpringPhotoZXSCFragment.getNoDataHint(SpringPhotoZXSCFragment.ListLoadTask.getOuterFragment(owner))
                .setVisibility(View.GONE);
        SpringPhotoZXSCFragment.ListLoadTask.getOuterFragment(owner).new ListLoadTask(
                SpringPhotoZXSCFragment.getRefreshType(SpringPhotoZXSCFragment.ListLoadTask.getOuterFragment(owner)))
                .execute(new String[]{"http://www.p2p-lender.example/activity/spring2015/mobile.aspx?action=0"});

    }
}
