/*
 * UI-thread half of the captcha load. It puts the bitmap decoded by RegisterWithPhoneCaptchaLoader
 * into the activity's code ImageView, reaching the activity through the loader's field.
 */
package unnamed;

import android.graphics.Bitmap;

import com.daldevan.anxindainew.RegisterWithPhoneActivity;

class RegisterWithPhoneCaptchaUpdater implements Runnable {
	private final Bitmap bitmap;

	final RegisterWithPhoneCaptchaLoader loader;

	RegisterWithPhoneCaptchaUpdater(final RegisterWithPhoneCaptchaLoader loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		RegisterWithPhoneActivity.getCodeImage(loader.activity).setImageBitmap(bitmap);
	}
}
