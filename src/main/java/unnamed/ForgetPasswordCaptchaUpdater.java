/*
 * Posted to the UI thread by ForgetPasswordCaptchaThread, because view changes must happen there.
 * It sets the decoded captcha bitmap on the activity's image view; a null bitmap from a failed
 * decode clears the image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.daldevan.anxindainew.ForgetPasswordActivity;

class ForgetPasswordCaptchaUpdater implements Runnable {
    final ForgetPasswordCaptchaThread owner;
    private final Bitmap bitmap;

    ForgetPasswordCaptchaUpdater(ForgetPasswordCaptchaThread forgetPasswordCaptchaThread, Bitmap bitmap) {
        this.owner = forgetPasswordCaptchaThread;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ForgetPasswordActivity.getCaptchaImage(this.owner.activity).setImageBitmap(this.bitmap);
    }
}
