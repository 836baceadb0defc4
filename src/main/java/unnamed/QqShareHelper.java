/*
 * Shares an app recommendation to QQ: the constructor builds QQShare and QzoneShare clients from
 * the token held by TabDiscoverFragment.tencentApi, and shareToQq fills a bundle and posts it from
 * a new thread through QqShareTask2.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.ui.fragment.TabDiscoverFragment;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

public class QqShareHelper {
	Activity activity;
	QQShare qqShare = null;
	String url;
	InfoDetailData infoData;
	private QzoneShare qzoneShare;
	
	public QqShareHelper(Activity activity, String url, InfoDetailData infoData) {
		super();
		this.activity = activity;
		this.url = url;
		this.infoData = infoData;
		// TabDiscoverFragment.tencentApi must be set before construction, since its token is read
		// here.
		qqShare = new QQShare(this.activity, TabDiscoverFragment.tencentApi.getQQToken());
		this.qzoneShare = new QzoneShare(this.activity, TabDiscoverFragment.tencentApi.getQQToken());
	}

	public void shareToQq(){
		final Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "推荐示例应用给你");
		// The item id goes in as the target URL unchanged, unlike NewsShareHelper, which builds a
		// page link.
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, infoData.getId());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, infoData.getSummary1());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,infoData.getHtmlurl());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		     params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);
		startShare(params);
	}

	
	private void startShare(final Bundle params){
		new Thread(new QqShareTask2(this, params)).start();
	}
}
