/*
 * A tap on the image starts ImageUploader2 with the activity's current bitmap, which may still be
 * null when no photo has been chosen.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ZiPaiActivity;

public class ZiPaiImageClickListener implements View.OnClickListener {

    final ZiPaiActivity activity;

    public ZiPaiImageClickListener(ZiPaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new uploader is made and started on every tap.
        new ImageUploader2(activity, ZiPaiActivity.getBitmap(activity)).start();
    }
}
