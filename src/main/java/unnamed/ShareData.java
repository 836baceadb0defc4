/*
 * Mutable holder for one share: text, link, media, image, a share-result listener and a button
 * click listener, all as public fields.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.UMShareListener;

/**
 * 
* @Description:分享数据
 */
public class ShareData {
	public String title;
	public String description;
	public String webPageUrl;

	public ShareMedia shareMedia;
	public ShareImage shareImage;
	public UMShareListener    listener;
	//按钮监听
	public View.OnClickListener clickListener;

	@Override
	public String toString() {
		// Media and both listeners are left out of this text.
		return "ShareData [title=" + title + ", description=" + description + ", webPageUrl=" + webPageUrl + ", shareImage=" + shareImage + "]";
	}
}
