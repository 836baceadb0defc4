/*
 * Receives the confirm dialog's answer. On confirm it builds a ShareData with a fixed title, the
 * row title stripped of HTML, a bundled image and the topic's web URL. It then shares that to
 * WEIXIN_CIRCLE through ShareAction, with a ShareResultListener as the callback. Cancel only
 * dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.text.Html;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.umeng.socialize.ShareAction;

class ShareConfirmListener implements IosDialog.DialogCallback {
    private final String title;
    private final BbsHomeData data;
    private final BbsListAdapter.ViewHolder holder;

    final ShareClickListener clickListener;

    ShareConfirmListener(ShareClickListener clickListener, String title, BbsHomeData data, BbsListAdapter.ViewHolder holder) {
        this.clickListener = clickListener;
        this.title = title;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();

        ShareData shareData = new ShareData();
        shareData.title = "示例社区";
        // Html.fromHtml(...).toString() drops the tags, so a title of "<b>Hi</b>" becomes "Hi".
        shareData.description = Html.fromHtml(title).toString();
        shareData.shareImage = new ShareImage(clickListener.adapter.context, BitmapFactory.decodeResource(clickListener.adapter.context.getResources(), R.drawable.anxin));
        shareData.webPageUrl = "http://bbs.community.example/wap/topic.aspx?topicid=" + data.getTid();
        // The cast needs adapter.context to be an Activity, which the adapter constructor already
        // requires. The URL ends with the tid, such as 123, so getPlatformCode returns "" and the
        // URL is unchanged.
        new ShareAction((Activity)clickListener.adapter.context)
                .setPlatform(ShareMedia.WEIXIN_CIRCLE)
                .setCallback(new ShareResultListener(this, data, holder))
                .withText(shareData.description)
                .withTitle(shareData.description)
                .withMedia(shareData.shareImage)
                .withTargetUrl(shareData.webPageUrl + clickListener.adapter.getPlatformCode(shareData.webPageUrl, ShareMedia.WEIXIN_CIRCLE))
                .share();
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        dialog.dismiss();
    }
}
