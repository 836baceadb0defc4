package unnamed;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadImgCaptureCallback implements PromptDialog.DismissCallback {

    final UploadImgActivity activity;

    public UploadImgCaptureCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // The prompt's dismiss action opens the camera, so it is not a no-op.
        UploadImgActivity.launchCameraFor(activity);
    }
}
