/*
 * Take-photo callback of the photo picker dialog that passes the choice to
 * PublishOnlyOneActivity.takePhotoFromActivity for the captured activity.
 */
package unnamed;

import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 拍照选项监听器
 * 交由Activity处理拍照
 */
public class PublishCancelListener2 implements PhotoPickDialog.TakePhotoListener {
    final PublishOnlyOneActivity activity;

    public PublishCancelListener2(PublishOnlyOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        PublishOnlyOneActivity.takePhotoFromActivity(activity);
    }
}
