/*
 * Handles the photo-pick dialog's take-photo choice by having the account-settings activity start
 * the camera.
 */
package unnamed;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountNegativeCallback implements PhotoPickDialog.TakePhotoListener {
    final SetAccountActivity activity;

    public SetAccountNegativeCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        SetAccountActivity.triggerCamera(activity);
    }
}
