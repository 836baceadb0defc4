/*
 * Click handler that asks the activity to load a new captcha image and then logs the pic_verified
 * event through EventTracker, using the activity's context.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.RegisterNewCodeActivity;

/**
 * 
 *  注册界面 获取图形验证码
 */
public class RegisterNewCodeVerifyClickListener implements View.OnClickListener {
	final RegisterNewCodeActivity activity;

	public RegisterNewCodeVerifyClickListener(final RegisterNewCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		RegisterNewCodeActivity.refreshCaptchaImage(activity);
		EventTracker.onEvent(RegisterNewCodeActivity.getContext(activity), "pic_verified");
	}
}
