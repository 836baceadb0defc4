/*
 * Click handler that builds and starts a new ImageUploader2 on every click.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadImgStartClickListener implements View.OnClickListener {

    final UploadImgActivity activity;

    public UploadImgStartClickListener(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The bitmap is fetched from the activity at click time, not when the listener is built.
        new ImageUploader2(activity, UploadImgActivity.getBitmap(activity)).start();
    }
}
