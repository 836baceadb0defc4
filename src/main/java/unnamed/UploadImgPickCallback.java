package unnamed;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadImgPickCallback implements PromptDialog.ConfirmCallback {

    final UploadImgActivity activity;

    public UploadImgPickCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The prompt's confirm action opens the gallery.
        UploadImgActivity.launchGalleryFor(activity);
    }
}
