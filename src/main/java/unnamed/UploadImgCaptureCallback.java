/*
 * Photo-pick dialog callback for the take-photo choice. It forwards to
 * UploadImgActivity.launchCameraFor on the activity given at construction.
 */
package unnamed;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadImgCaptureCallback implements PhotoPickDialog.TakePhotoListener {

    final UploadImgActivity activity;

    public UploadImgCaptureCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        // Choosing to take a photo opens the camera.
        UploadImgActivity.launchCameraFor(activity);
    }
}
