/*
 * Finishes the image viewer activity on click and applies the back_in and back_out transition
 * right after, replacing the default close animation.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSImageViewActivity;

public class ImageViewActivityBackClickListener implements View.OnClickListener {
    final BBSImageViewActivity activity;

    public ImageViewActivityBackClickListener(BBSImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
