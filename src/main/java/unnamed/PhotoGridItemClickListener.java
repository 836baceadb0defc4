/*
 * Handles taps on the publish page's photo grid. The cell just past the last bitmap adds a photo,
 * and any other cell asks whether to delete that photo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BbsPublishActivity;

//图片相册点击事件监听
public class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final BbsPublishActivity activity;
    
    public PhotoGridItemClickListener(BbsPublishActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With three photos at positions 0 to 2, a tap on position 3 equals bitmaps.size() and
		// opens the picker.
		if (position == SelectedPaths.bitmaps.size()) {
			BbsPublishActivity.openPickerStatic(activity);
			EventTracker.onEvent(BbsPublishActivity.getContext(activity), "addPhoto");
			// Title and content are saved to preferences whenever the picker is opened, so the
			// draft text is kept while the picker is in use.
			BbsPublishActivity.getPrefs(activity).saveString("editText_title",
					BbsPublishActivity.getTitleEdit(activity).getText().toString());
			BbsPublishActivity.getPrefs(activity).saveString(
					"editText_content",
					BbsPublishActivity.getContentEdit(activity).getText().toString());
		} else {
			// The tapped position is passed on so the confirm callback removes that same index.
			IosDialog.show(BbsPublishActivity.getContext(activity), "提示", "确认删除这张照片吗？",
					new DeletePhotoConfirmListener(this, position));

		}
	}
	
}
