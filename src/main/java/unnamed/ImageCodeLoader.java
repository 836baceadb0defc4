/*
 * On its own thread, a new HttpSession is created and stored on the activity along with its
 * picture-and-cookies map; the picture is then decoded and posted to the image view on the UI
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;

/**
 * Loads a new picture code off the UI thread in a fresh session, keeps the session on the activity
 * and shows the picture.
 */
public class ImageCodeLoader extends Thread {
	final ModifyPassWordCodeActivity activity;

	public ImageCodeLoader(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The session and map are stored before the picture is decoded, so the map the
			// activity keeps is the one whose picture is shown next.
			ModifyPassWordCodeActivity.setCookieManager(activity, new HttpSession());
			ModifyPassWordCodeActivity.setCookies(activity, ModifyPassWordCodeActivity.getCookieManager(activity).getCookies());
			final Bitmap bitmap = BitmapFactory.decodeStream(ModifyPassWordCodeActivity.getCookieManager(activity)
					.openStream(ModifyPassWordCodeActivity.getCookies(activity)));
			// Views may be touched only on the UI thread, so setting the bitmap is posted there.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ModifyPassWordCodeActivity.getImageCodeView(activity).setImageBitmap(bitmap);
				}
			});
		} catch (Exception e) {
			// A network or decode failure is only printed: whatever was stored on the activity
			// before it stays, and the image view is not changed.
			e.printStackTrace();
		}
	}
}
