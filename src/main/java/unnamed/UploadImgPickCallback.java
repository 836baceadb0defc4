/*
 * Photo-pick dialog callback for the album choice. It forwards to
 * UploadImgActivity.launchGalleryFor on the stored activity.
 */
package unnamed;

import com.daldevan.anxindainew.UploadImgActivity;

public class UploadImgPickCallback implements PhotoPickDialog.AlbumListener {

    final UploadImgActivity activity;

    public UploadImgPickCallback(UploadImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseAlbum() {
        // Choosing the album opens the gallery.
        UploadImgActivity.launchGalleryFor(activity);
    }
}
