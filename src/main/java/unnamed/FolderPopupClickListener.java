/*
 * Toggles the fragment's folder popup, creating it on first use. When the popup opens, its list
 * scrolls to the currently selected folder.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

public class FolderPopupClickListener implements View.OnClickListener{
    final MultiImageSelectorFragment fragment ;
    public FolderPopupClickListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The popup is built lazily, so the isShowing check below always has an object to query.
        if (MultiImageSelectorFragment.getFolderPopup(fragment) == null) {
            MultiImageSelectorFragment.createFolderPopup(fragment );
        }
        if (MultiImageSelectorFragment.getFolderPopup(fragment).isShowing()) {
            MultiImageSelectorFragment.getFolderPopup(fragment).dismiss();
        } else {
            MultiImageSelectorFragment.getFolderPopup(fragment).show();
            int index = MultiImageSelectorFragment.getFolderAdapter(fragment).getSelectIndex();
            // The list scrolls to the row above the selected folder, so 3 gives 2; an index of 0
            // stays 0 and never goes negative.
            if (index != 0) index = index - 1;
            MultiImageSelectorFragment.getFolderPopup(fragment).getListView().setSelection(index);
        }
    }
};
