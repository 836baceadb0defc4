package unnamed;

import android.app.AlertDialog;

import com.daldevan.anxindainew.BbsPublishActivity;

/**
 * Discards the whole draft: files, bitmaps, paths, index and saved title and content. Message 1
 * then makes the handler close the page.
 */
public class DiscardDraftConfirmListener implements IosDialog.DialogCallback {
    final BbsPublishActivity activity;
    
    public DiscardDraftConfirmListener(BbsPublishActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onConfirm(AlertDialog dialog) {
		// 清除草稿中的图片
		ImageFileUtils.clearFiles();
		SelectedPaths.bitmaps.clear();
		SelectedPaths.paths.clear();
		SelectedPaths.index = 0;
		dialog.dismiss();
		BbsPublishActivity.getPrefs(activity).saveString("editText_title", "");
		BbsPublishActivity.getPrefs(activity).saveString("editText_content", "");
		// 通知handler关闭页面
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}

}
