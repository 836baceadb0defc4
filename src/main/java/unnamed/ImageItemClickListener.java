/*
 * Handles grid item clicks. When the adapter shows a camera cell, position 0 opens the camera and
 * records a "fromCamera" event. Any other click fetches that ImageItem and passes it to
 * selectImage with the position fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

public class ImageItemClickListener implements AdapterView.OnItemClickListener{
    final MultiImageSelectorFragment fragment;
    private final int position;

    public ImageItemClickListener(MultiImageSelectorFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // when the camera is shown, the first item opens it
        if (MultiImageSelectorFragment.getImageAdapter(fragment).isShowCamera()) {
            if (position == 0) {
                MultiImageSelectorFragment.showCameraAction(fragment);
                EventTracker.trackEvent(MultiImageSelectorFragment.getHostContext(fragment), "fromCamera");
            } else {
                // getItem must return an ImageItem here, or the cast throws ClassCastException.
                final ImageItem image = (ImageItem) parent.getAdapter().getItem(position);
                // The position passed on is the one given to the constructor; the clicked position
                // only chooses the item.
                MultiImageSelectorFragment.selectImage(fragment, image, this.position);
            }
        } else {
            final ImageItem image = (ImageItem) parent.getAdapter().getItem(position);
            MultiImageSelectorFragment.selectImage(this.fragment, image, this.position);
        }
    }
};
