/*
 * Acts on the choice made in a photo-source picker. Index 0 leads to the image picker and index 1
 * goes straight to the publish page. Each choice is recorded through EventTracker against the
 * list's host activity, and any other index does nothing.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.daldevan.anxindainew.BBSListActivity;

public class BBSPhotoSourceListener implements StringPickerPopup.OnStringSelectedListener {
    final BBSListActivity activity;

    public BBSPhotoSourceListener(BBSListActivity listActivity) {
        activity = listActivity;
    }

    @Override
    public void onSelected(String result, int selected) {
        switch (selected) {
            // pick from album
            case 0:
                // When read permission for external storage is already granted, the publish page
                // is opened first; openImagePicker runs in both cases.
                if (activity.getPackageManager().checkPermission("android.permission.READ_EXTERNAL_STORAGE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    activity.openPublishPage();
                }
                activity.openImagePicker();
                EventTracker.onEvent(BBSListActivity.getHostActivity(activity), "fromAlbum");
                return;
            // continue without a photo
            case 1:
                EventTracker.onEvent(BBSListActivity.getHostActivity(activity), "skipPhoto");
                activity.openPublishPage();
                return;
            default:
                return;
        }
    }
}
