/*
 * Answers the photo dialog's take-photo choice by having ZiPaiActivity launch the camera.
 */
package unnamed;

import com.daldevan.anxindainew.ZiPaiActivity;

public class PhotoChooserCameraListener implements PhotoPickDialog.TakePhotoListener {

    final ZiPaiActivity activity;

    public PhotoChooserCameraListener(ZiPaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        ZiPaiActivity.launchCamera(activity);
    }
}
