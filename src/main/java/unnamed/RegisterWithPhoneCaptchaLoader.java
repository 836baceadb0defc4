/*
 * Background thread that loads a fresh captcha image. It creates a new HttpSession and stores it
 * and its cookies on the activity. It then decodes the stream opened with those cookies into a
 * Bitmap and posts that bitmap to the UI thread. Any exception is printed, and the shown image
 * stays as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldevan.anxindainew.RegisterWithPhoneActivity;

/**
 * 
 *         加载图形验证码
 */
public class RegisterWithPhoneCaptchaLoader extends Thread {
	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneCaptchaLoader(final RegisterWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// A new session on each load, so each refresh replaces the previous session and its
			// cookies.
			RegisterWithPhoneActivity.setSessionHelper(activity, new HttpSession());
			RegisterWithPhoneActivity.setCookies(activity,
					RegisterWithPhoneActivity.getSessionHelper(activity).getCookies());
			Bitmap captchaBitmap = BitmapFactory.decodeStream(RegisterWithPhoneActivity.getSessionHelper(activity)
					.openStream(RegisterWithPhoneActivity.getCookies(activity)));
			// Views may only be changed on the UI thread, so the bitmap is handed over through
			// runOnUiThread.
			activity.runOnUiThread(new RegisterWithPhoneCaptchaUpdater(this, captchaBitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
