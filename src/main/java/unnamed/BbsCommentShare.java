/*
 * Builds QQ and Qzone share requests for a single comment and runs each on its own thread. The
 * comment's title and contents are stripped of HTML and used as title and summary, and a fixed
 * image is added. The Bundle then goes to QqCommentShareTask or QzoneCommentShareTask, which call
 * back into this object's fields.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

public class BbsCommentShare {
	QQShare qqShare = null;
	QzoneShare qzoneShare = null;
	String imageUrl = "http://img.app.example/users/userHeadImage/big/20141203/5f955bd5a40c4eac97ed994e0736f993.jpg";
	Activity activity;
	BBsCommentData comment;
	private String targetUrl;

	public BbsCommentShare(Activity activity, BBsCommentData comment,
			String targetUrl) {
		this.activity = activity;
		this.comment = comment;
		this.targetUrl = targetUrl;

		// BBSDetailListActivity.tencent must be set before construction, because getQQToken is
		// called on it here.
		qqShare = new QQShare(this.activity,
				BBSDetailListActivity.tencent.getQQToken());
		qzoneShare = new QzoneShare(this.activity,
				BBSDetailListActivity.tencent.getQQToken());
	}

	public void shareToQQ() {
		Bundle params = new Bundle();
		// Unlike BbsChildShare, the title comes from the comment itself rather than a fixed
		// string.
		params.putString(QQShare.SHARE_TO_QQ_TITLE, Html.fromHtml(comment.getTitle()).toString());
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, Html.fromHtml(comment.getContents()).toString());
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
		params.putString("title", Html.fromHtml(comment.getTitle()).toString());
		params.putString("summary", Html.fromHtml(comment.getContents()).toString());
		params.putString("targetUrl", targetUrl);
		// Qzone takes a list of image URLs; here the list holds only the fixed imageUrl.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		startQzoneShare(params);
	}

	private void startQzoneShare(Bundle params) {
		// Each call starts a fresh thread, so repeated calls send several independent share
		// requests.
		new Thread(new QzoneCommentShareTask(this, params)).start();
	}

	private void startQqShare(Bundle params) {
		new Thread(new QqCommentShareTask(this, params)).start();
	}

}
