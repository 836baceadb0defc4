/*
 * Construction inflates the platform layout, wraps it in a focusable full-width popup and wires
 * every button, so a ShareHelper can be shown with showAtLocation right away. When a click reaches
 * this class, it closes the popup, maps the button id to a ShareMedia and writes it into the
 * caller's ShareData. It then either hands the data to a BaseOnClickFragmentActivity or builds and
 * sends a ShareAction itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.umeng.socialize.ShareAction;

/**
 * Share popup: one button per platform. The share data's own button listener, if it has one,
 * handles the buttons; otherwise a button shares the data to its platform.
 */
public class ShareHelper implements View.OnClickListener {

	public interface ShareHelperCallback {
	}

	/**
	 * Only these ids get the platform listener; cancel is wired on its own so it always reaches
	 * onClick here.
	 */
	private static final int[] PLATFORM_BUTTONS = { R.id.weixin, R.id.weixinpengyouquan, R.id.qq,
			R.id.qzone, R.id.xinlangweibo, R.id.shoucangdaoweixin };

	private final Activity activity;
	private final ShareData shareData;
	private final PopupWindow popup;

	public ShareHelper(Activity activity, ShareData shareData, ShareHelperCallback callback) {
		this.activity = activity;
		this.shareData = shareData;
		View content = LayoutInflater.from(activity).inflate(R.layout.popup_share_platforms, null);
		popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// When shareData brings its own listener, platform clicks never reach this class, so it
		// neither closes the popup nor sets shareMedia for them.
		View.OnClickListener buttons = shareData.clickListener != null ? shareData.clickListener : this;
		for (int id : PLATFORM_BUTTONS) {
			content.findViewById(id).setOnClickListener(buttons);
		}
		content.findViewById(R.id.cancel).setOnClickListener(this);
		// A background drawable, transparent here, is set together with setOutsideTouchable so a
		// touch outside the popup can close it.
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setOutsideTouchable(true);
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popup.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		popup.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Dismissed first, so the popup closes for every button that reaches here, cancel
		// included.
		dismiss();
		ShareMedia platform = platformOf(v.getId());
		// Cancel maps to null and so only closes the popup.
		if (platform == null) {
			return;
		}
		// The caller's ShareData object is changed in place and now carries the chosen platform.
		shareData.shareMedia = platform;
		if (activity instanceof BaseOnClickFragmentActivity) {
			((BaseOnClickFragmentActivity) activity).shareContent(shareData);
		} else {
			new ShareAction(activity).setPlatform(platform).setCallback(shareData.listener)
					.withText(shareData.description).withTitle(shareData.title)
					.withMedia(shareData.shareImage).withTargetUrl(shareData.webPageUrl).share();
		}
	}

	private static ShareMedia platformOf(int id) {
		// Both weixin and shoucangdaoweixin map to WEIXIN, so they share in the same way.
		if (id == R.id.weixin || id == R.id.shoucangdaoweixin) {
			return ShareMedia.WEIXIN;
		} else if (id == R.id.weixinpengyouquan) {
			return ShareMedia.WEIXIN_CIRCLE;
		} else if (id == R.id.qq) {
			return ShareMedia.QQ;
		} else if (id == R.id.qzone) {
			return ShareMedia.QZONE;
		} else if (id == R.id.xinlangweibo) {
			return ShareMedia.SINA;
		}
		return null;
	}
}
