/*
 * On click, clears PostProjectActivity's empty state and starts loading again. It hides the hint
 * and image, shows the loading view, then calls reload.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.PostProjectActivity;

public class PostProjectSecondClickListener implements View.OnClickListener {
    final PostProjectActivity activity;

    public PostProjectSecondClickListener(PostProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostProjectActivity.getEmptyHint(activity).setVisibility(View.GONE);
        PostProjectActivity.getEmptyImage(activity).setVisibility(View.GONE);
        // The views change first so the loading view is up before reload begins.
        PostProjectActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        PostProjectActivity.reload(activity);
    }
}
