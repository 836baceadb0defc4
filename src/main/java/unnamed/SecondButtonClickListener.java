/*
 * Starts UploadImgActivity over the contest screen on each click, with no extras in the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.UploadImgActivity;
import com.daldevan.anxindainew.ui.SpringFristActivity;

/**
 * The contest page's second button: the photo upload.
 */
public class SecondButtonClickListener implements View.OnClickListener {

    final SpringFristActivity activity;

    public SecondButtonClickListener(SpringFristActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UploadImgActivity.class));
        // Must follow startActivity directly to swap in these enter and exit animations for the
        // switch.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
