/*
 * Runs after a folder tap to close the folder popup and refill the fragment's image grid. Position
 * 0 restarts the image loader, while any other position shows that folder's images taken from the
 * adapter. In both cases the grid then scrolls back to the top.
 */
package unnamed;

import android.widget.AdapterView;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

class FolderSelectTask implements Runnable {
    final FolderClickListener owner;
    private final int position;
    private final AdapterView parent;

    FolderSelectTask(FolderClickListener owner, int position, AdapterView parent) {
        this.owner = owner;
        this.position = position;
        this.parent = parent;
    }

    @Override
    public void run() {
        MultiImageSelectorFragment.getFolderPopupWindow(owner.fragment).dismiss();
        // Index 0 of the folder list is the all-images entry, not an ImageFolder.
        if (position == 0) {
            // 第一项为全部照片
            owner.fragment.getActivity().getLoaderManager().restartLoader(0, null, MultiImageSelectorFragment.getLoaderCallbacks(owner.fragment));
            // Restarting loader 0 with the fragment's callbacks discards the previous load; only
            // the label and the camera tile are set directly here.
            MultiImageSelectorFragment.getCategoryText(owner.fragment).setText("\u6240\u6709\u7167\u7247");
            // The camera tile appears only in the all-images view, and only when the fragment
            // enables it.
            if (MultiImageSelectorFragment.isShowCamera(owner.fragment)) {
                MultiImageSelectorFragment.getImageAdapter(owner.fragment).setShowCamera(true);
            } else {
                MultiImageSelectorFragment.getImageAdapter(owner.fragment).setShowCamera(false);
            }
        } else {
            ImageFolder folder = (ImageFolder) parent.getAdapter().getItem(position);
            if (null != folder) {
                MultiImageSelectorFragment.getImageAdapter(owner.fragment).setData(folder.images);
                MultiImageSelectorFragment.getCategoryText(owner.fragment).setText(folder.name);
                // 设定默认选择
                if (MultiImageSelectorFragment.getResultList(owner.fragment) != null && MultiImageSelectorFragment.getResultList(owner.fragment).size() > 0) {
                    // Re-marks the fragment's current result list within the newly set folder
                    // images.
                    MultiImageSelectorFragment.getImageAdapter(owner.fragment).setDefaultSelected(MultiImageSelectorFragment.getResultList(owner.fragment));
                }
            }
            // Applied even when the item is null, so a single folder's view never shows the camera
            // tile.
            MultiImageSelectorFragment.getImageAdapter(owner.fragment).setShowCamera(false);
        }
        MultiImageSelectorFragment.getGridView(owner.fragment).smoothScrollToPosition(0);
    }
}
