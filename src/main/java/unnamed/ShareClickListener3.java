/*
 * Share click handler that fills a ShareData and shows the popup returned by showShare at the
 * bottom centre of keyboardLayout1. The data holds a fixed title, the current post's title as
 * plain text, the anxin drawable and the topic URL.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class ShareClickListener3 implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public ShareClickListener3(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareData shareData = new ShareData();
        shareData.title = "示例论坛";
        // Html.fromHtml(...).toString() drops the markup, so a title stored as <b>Hi</b> becomes
        // Hi.
        shareData.description = Html.fromHtml(BBSDetailListActivity.getCurrentPost(activity).getTitle()).toString();
        // The image is decoded from resources on each click.
        shareData.shareImage = new ShareImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.anxin));
        shareData.webPageUrl = BBSDetailListActivity.getTopicUrl(activity);
        activity.showShare(shareData)
                .showAtLocation(activity.findViewById(R.id.keyboardLayout1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
