/*
 * Negative-button handler for the image dialog of the publish screen; it holds the image click
 * holder but takes no action, so the dialog only closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 对话框取消按钮监听器
 */
public class PublishCancelDialogListener implements DialogInterface.OnClickListener {
    final PublishOnlyOneActivity.ImageClickListener holder;

    public PublishCancelDialogListener(PublishOnlyOneActivity.ImageClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做处理
    }
}
