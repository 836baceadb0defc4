/*
 * UI-thread half of the captcha load. It puts the bitmap decoded by RegisterNewCodeCaptchaLoader
 * into the activity's captcha ImageView, reaching the activity through the loader's field.
 */
package unnamed;

import android.graphics.Bitmap;

import com.daldevan.anxindainew.RegisterNewCodeActivity;

class RegisterNewCodeCaptchaUpdater implements Runnable {
	private final Bitmap bitmap;

	final RegisterNewCodeCaptchaLoader loader;

	RegisterNewCodeCaptchaUpdater(final RegisterNewCodeCaptchaLoader loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		RegisterNewCodeActivity.getCaptchaImage(loader.activity).setImageBitmap(bitmap);
	}
}
