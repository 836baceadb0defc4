/*
 * Handles the answer to the delete-photo prompt. On confirm, if one photo remains, the preview
 * closes; otherwise the current photo is removed and the pager is refreshed.
 */
package unnamed;

import android.app.AlertDialog;

import com.daldevan.anxindainew.BbsShowPhotoActivity;

class DeletePhotoConfirmCallback implements IosDialog.DialogCallback {
	final DeletePhotoClickListener owner;

	DeletePhotoConfirmCallback(DeletePhotoClickListener d) {
		owner = d;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		// With a single photo left, deleting it empties the shared selection in SelectedPaths,
		// resets its index, clears the saved image files and closes the activity.
		if (BbsShowPhotoActivity.getBitmaps(owner.owner).size() == 1) {
			SelectedPaths.bitmaps.clear();
			SelectedPaths.paths.clear();
			SelectedPaths.index = 0;
			ImageFileUtils.clearFiles();
			owner.owner.finish();
		} else {
			// Keeps the file name without folder or extension, e.g. "/sdcard/a/123.JPEG" gives
			// "123"; it is read before the path is removed from the list.
			String name = owner.owner.paths
					.get(BbsShowPhotoActivity.getCurrentPosition(owner.owner))
					.substring(
							owner.owner.paths.get(
									BbsShowPhotoActivity.getCurrentPosition(owner.owner))
									.lastIndexOf("/") + 1,
							owner.owner.paths
									.get(BbsShowPhotoActivity.getCurrentPosition(owner.owner))
									.lastIndexOf("."));
			owner.owner.bitmaps
					.remove(BbsShowPhotoActivity.getCurrentPosition(owner.owner));
			owner.owner.paths
					.remove(BbsShowPhotoActivity.getCurrentPosition(owner.owner));
			owner.owner.removedNames.add(name);
			owner.owner.position--;
			BbsShowPhotoActivity.getPhotoContainer(owner.owner).removeAllViews();
			BbsShowPhotoActivity.getBitmaps(owner.owner)
					.remove(BbsShowPhotoActivity.getCurrentPosition(owner.owner));
			BbsShowPhotoActivity.getPagerAdapter(owner.owner)
					.setData(BbsShowPhotoActivity.getBitmaps(owner.owner));
			BbsShowPhotoActivity.getPagerAdapter(owner.owner)
					.notifyDataSetChanged();
		}
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}
}
