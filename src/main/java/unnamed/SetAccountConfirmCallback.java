/*
 * Handles the photo-pick dialog's album choice by having the account-settings activity start
 * picking an image.
 */
package unnamed;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountConfirmCallback implements PhotoPickDialog.AlbumListener {
    final SetAccountActivity activity;

    public SetAccountConfirmCallback(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseAlbum() {
        SetAccountActivity.triggerPickImage(activity);
    }
}
