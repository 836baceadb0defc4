/*
 * Retries loading in PostProjectActivity on click. It hides the empty hint and image, shows the
 * loading view, and then calls reload.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.gongyi.PostProjectActivity;

public class PostProjectFirstClickListener implements View.OnClickListener {
    final PostProjectActivity activity;

    public PostProjectFirstClickListener(PostProjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostProjectActivity.getEmptyHint(activity).setVisibility(View.GONE);
        PostProjectActivity.getEmptyImage(activity).setVisibility(View.GONE);
        // The loading view is switched on before reload is called, so it is already visible when
        // loading starts.
        PostProjectActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        PostProjectActivity.reload(activity);
    }
}
