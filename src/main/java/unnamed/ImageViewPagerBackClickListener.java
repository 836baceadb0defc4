/*
 * Finishes the paged image viewer when clicked, then calls overridePendingTransition with back_in
 * and back_out so the close uses those animations instead of the default.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSImageViewViewPagerActivity;

public class ImageViewPagerBackClickListener implements View.OnClickListener {
    final BBSImageViewViewPagerActivity activity;

    public ImageViewPagerBackClickListener(BBSImageViewViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
