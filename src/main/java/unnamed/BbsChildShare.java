/*
 * Builds QQ and Qzone share requests for a community post from the given BbsHomeData and target
 * URL, and runs each request on a new background thread. The constructor creates both share
 * clients from the token of the static BaseShareFragment.tencent, so that object must already
 * exist. shareToQQ and shareToQzone each fill a Bundle and hand it to QqShareTask or
 * QzoneShareTask, which read qqShare, qzoneShare and activity back from this object.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.ui.fragment.BaseShareFragment;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

public class BbsChildShare {
	QQShare qqShare = null;
	QzoneShare qzoneShare = null;
	/**
	 * Every share from this class sends this one image, both as the QQ image URL and as the only
	 * Qzone image.
	 */
	String imageUrl = "http://img.app.example/users/userHeadImage/big/20141203/5f955bd5a40c4eac97ed994e0736f993.jpg";
	Activity activity;
	private BbsHomeData info;
	private String targetUrl;

	public BbsChildShare(Activity activity, BbsHomeData info,
			String targetUrl) {
		this.activity = activity;
		this.info = info;
		this.targetUrl = targetUrl;

		qqShare = new QQShare(this.activity, BaseShareFragment.tencent.getQQToken());
		qzoneShare = new QzoneShare(this.activity, BaseShareFragment.tencent.getQQToken());
	}

	public void shareToQQ() {
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例社区");
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		// Html.fromHtml turns the post title into plain text, so markup tags do not appear in the
		// summary.
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, Html.fromHtml(info.getTitle()).toString());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例理财");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x00);
		startQqShare(params);
	}

	public void shareToQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "示例社区");
		params.putString("summary", Html.fromHtml(info.getTitle()).toString());
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		startQzoneShare(params);
	}

	private void startQzoneShare(Bundle params) {
		// Starting a thread returns at once, so the caller never waits for the share SDK.
		new Thread(new QzoneShareTask(this, params)).start();
	}

	private void startQqShare(Bundle params) {
		new Thread(new QqShareTask(this, params)).start();
	}

}
