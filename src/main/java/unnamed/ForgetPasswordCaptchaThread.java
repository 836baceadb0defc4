/*
 * Fetches the captcha image off the main thread. It creates a new HttpSession, stores it and its
 * cookies on the activity, and decodes the image stream opened with those cookies into a bitmap.
 * It then posts ForgetPasswordCaptchaUpdater to the UI thread to show the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daldevan.anxindainew.ForgetPasswordActivity;

public class ForgetPasswordCaptchaThread extends Thread {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCaptchaThread(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            ForgetPasswordActivity.setCookieHelper(this.activity, new HttpSession());
            ForgetPasswordActivity.setCookieStores(this.activity, ForgetPasswordActivity.getCookieHelper(this.activity).getCookies());
            Bitmap bitmap = BitmapFactory.decodeStream(ForgetPasswordActivity.getCookieHelper(this.activity).openStream(ForgetPasswordActivity.getCookieStores(this.activity)));
            this.activity.runOnUiThread(new ForgetPasswordCaptchaUpdater(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
