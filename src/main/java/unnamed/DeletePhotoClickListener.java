/*
 * Click listener that asks through IosDialog whether to delete the shown photo and hands the
 * answer to DeletePhotoConfirmCallback.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsShowPhotoActivity;

public class DeletePhotoClickListener implements View.OnClickListener {
	final BbsShowPhotoActivity owner;

	public DeletePhotoClickListener(BbsShowPhotoActivity d) {
		owner = d;
	}

	@Override
	public void onClick(View v) {
		IosDialog.show(owner.context, "提示", "确认删除这张照片吗？",
				new DeletePhotoConfirmCallback(this));
	}
}
