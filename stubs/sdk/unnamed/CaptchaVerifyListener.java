/*
 * Part of the one-key mobile-number login SDK that the tree lacks: the sign-in button of its SMS
 * step. With a number and a code typed, it signs in with the number.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.welverex.oauth.fragment.CaptchaFragment;

public class CaptchaVerifyListener implements View.OnClickListener {
    private final CaptchaFragment fragment;

    public CaptchaVerifyListener(CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isEmpty(fragment.phone) || CommonUtils.isEmpty(fragment.smsCode)) {
            Toast.makeText(v.getContext(), "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        CaptchaFragment.getRequester(fragment).startMobileAuth(fragment.phone);
    }
}
