/*
 * Done button: hands the edited bitmaps, paths and position back to SelectedPaths and closes the
 * preview.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsShowPhotoActivity;

public class ShowPhotoDoneClickListener implements View.OnClickListener {
	final BbsShowPhotoActivity owner;

	public ShowPhotoDoneClickListener(BbsShowPhotoActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		SelectedPaths.bitmaps = owner.bitmaps;
		SelectedPaths.paths = owner.paths;
		SelectedPaths.index = owner.position;
		for (int i=0; i<owner.removedNames.size();i++){
			// Stored names lack an extension, so "123" becomes "123.JPEG" when deleted.
			ImageFileUtils.deleteFile(owner.removedNames.get(i)+".JPEG");
		}
		owner.finish();
	}
}
