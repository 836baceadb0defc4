/*
 * Photo-picker callback: when the album option is chosen, it hands the held publish activity to
 * its gallery-opening routine.
 */
package unnamed;

import com.daldevan.anxindainew.PublishActivity;

public class PublishConfirmListener implements PhotoPickDialog.AlbumListener {
    final PublishActivity activity;

    public PublishConfirmListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseAlbum() {
        PublishActivity.openGalleryFor(activity);
    }
}
