/*
 * Album callback of the photo picker dialog that passes the choice to
 * PublishOnlyOneActivity.pickImageFromActivity for the captured activity.
 */
package unnamed;

import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 相册选项监听器
 * 交由Activity处理从相册选择图片
 */
public class PublishConfirmListener2 implements PhotoPickDialog.AlbumListener {
    final PublishOnlyOneActivity activity;

    public PublishConfirmListener2(PublishOnlyOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseAlbum() {
        PublishOnlyOneActivity.pickImageFromActivity(activity);
    }
}
