/*
 * Builds QQ and Qzone share requests from an InfoDetailData and runs each on a new thread. The QQ
 * request goes through QqShareWebTask and the Qzone request through InfoQzoneShareTask; both read
 * this object's package-visible fields. Both constructors take the share clients from the token of
 * the static HuoDongActivity.tencent, which must be set first. Only the second constructor also
 * stores a WebView.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

public class InfoShare {
	QQShare qqShare = null;
	QzoneShare qzoneShare;
	Activity activity;
	InfoDetailData info;
	/**
	 * Set only by the three-argument constructor and null otherwise.
	 */
	WebView webView;

	public InfoShare(Activity activity, InfoDetailData info) {
		this.activity = activity;
		this.info = info;
		qqShare = new QQShare(this.activity, HuoDongActivity.tencent.getQQToken());
		qzoneShare = new QzoneShare(this.activity, HuoDongActivity.tencent.getQQToken());
	}

	public InfoShare(Activity activity, InfoDetailData info, WebView webView) {
		this.activity = activity;
		this.webView = webView;
		this.info = info;

		qqShare = new QQShare(this.activity, HuoDongActivity.tencent.getQQToken());
		qzoneShare = new QzoneShare(this.activity, HuoDongActivity.tencent.getQQToken());
	}

	public void shareToQQ() {
		Bundle params = new Bundle();
		// Title and summary are passed as they are, without the HTML stripping done in the Bbs
		// share classes.
		params.putString(QQShare.SHARE_TO_QQ_TITLE, info.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, info.getId());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, info.getSummary1());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, info.getHtmlurl());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例理财");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x00);
		startQqShare(params);
	}

	public void shareToQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", info.getTitle());
		params.putString("summary", info.getSummary1());
		params.putString("targetUrl", info.getId());
		ArrayList<String> imageUrls = new ArrayList<String>();
		// The list holds a single entry taken from info.getHtmlurl().
		imageUrls.add(info.getHtmlurl());
		params.putStringArrayList("imageUrl", imageUrls);
		startQzoneShare(params);
	}

	private void startQzoneShare(Bundle params) {
		new Thread(new InfoQzoneShareTask(this, params)).start();
	}

	private void startQqShare(Bundle params) {
		// Each call starts a fresh thread, so repeated calls run several share requests at the
		// same time.
		new Thread(new QqShareWebTask(this, params)).start();
	}

}
