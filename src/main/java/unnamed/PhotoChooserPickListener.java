/*
 * Answers the photo dialog's album choice by having ZiPaiActivity launch the gallery.
 */
package unnamed;

import com.daldevan.anxindainew.ZiPaiActivity;

public class PhotoChooserPickListener implements PhotoPickDialog.AlbumListener {

    final ZiPaiActivity activity;

    public PhotoChooserPickListener(ZiPaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseAlbum() {
        ZiPaiActivity.launchGallery(activity);
    }
}
