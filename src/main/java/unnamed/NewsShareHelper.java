/*
 * Builds QQ and Qzone share bundles from an InfoDetailData item and hands each bundle to a new
 * background thread, whose task reads this helper's qqShare or qzoneShare and activity fields to
 * post it. Every target link comes from buildShareUrl, which treats the baseUrl given to the
 * constructor as a content-type code and its third argument as the source number, 2 for the QQ
 * shares and 6 for Qzone.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.daldevan.anxindainew.domain.InfoDetailData;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import java.util.ArrayList;

public class NewsShareHelper {
	public static String INDUSTRY_CATEGORY = "industry";
	public static String NOTICE_CATEGORY = "notice";
	public static String MEDIA_CATEGORY = "media";
	public static String SHEQU_CATEGORY = "shequ";
	QQShare qqShare = null;
	Activity activity;
	String baseUrl;
	InfoDetailData infoData;
	/**
	 * Written only by buildShareUrl and kept after it returns, so it holds the category of the
	 * last mapped code.
	 */
	private String category;
	QzoneShare qzoneShare;

	public NewsShareHelper(Activity activity, String baseUrl,
			InfoDetailData infoData) {
		super();
		this.activity = activity;
		this.baseUrl = baseUrl;
		this.infoData = infoData;
	}

	public void shareWithSummary() {
		// Uses the same keys and values as shareWithTitle, so both methods produce an identical QQ
		// share.
		final Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, infoData.getTitle());
		// The target URL is built the same way as in shareWithTitle.
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
				buildShareUrl(baseUrl, infoData.getId(), "2"));
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, infoData.getSummary1());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, infoData.getHtmlurl());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);

		startQqThread(params);
	}

	public void shareWithTitle() {
		final Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, infoData.getTitle());
		params.putString(
				QQShare.SHARE_TO_QQ_TARGET_URL,
				buildShareUrl(baseUrl, infoData.getId(), "2"));
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, infoData.getSummary1());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, infoData.getHtmlurl());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);

		startQqThread(params);
	}

	public void shareImages() {
		final Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,
				QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, infoData.getTitle());
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, infoData.getSummary1());
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, 
				buildShareUrl(baseUrl, infoData.getId(), "6"));
		// Qzone takes the image as a list; it holds the single getHtmlurl value that the QQ
		// methods pass as a plain string.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(infoData.getHtmlurl()); // 图片地址
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
		startQzoneThread(params);
	}

	private void startQzoneThread(final Bundle params) {
		new Thread(new QzoneShareTask2(this, params)).start();
	}

	private void startQqThread(final Bundle params) {
		new Thread(new QqShareNewsTask(this, params)).start();
	}

	private String buildShareUrl(String contenttype, String id,
			String shareSource) {
		// A null contenttype throws NullPointerException on this first equals call.
		if (contenttype.equals("1")) {
			category = "notice";
		} else if (contenttype.equals("17")) {
			category = "industry";
		} else if (contenttype.equals("11")) {
			category = "media";
		} else if (contenttype.equals("20")) {
			category = "shequ";
		} else if (contenttype.equals("21")) {
			category = "read";
		} else {
			// Any other code, such as "5", is returned unchanged as the share link and leaves
			// category as it was.
			return contenttype;
		}

		// For code "17", id "42" and source "6" the path becomes news/industry/42.html/noheader
		// with the query pl=2&shpl=6.
		String shareUrl = "http://m.example/news/" + category + "/" + id
				+ ".html/noheader?pl=2&shpl=" + shareSource;
		EmptyLog.logMessage("share_qq_path==" + shareUrl);
		return shareUrl;
	}

}
