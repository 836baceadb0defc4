/*
 * Part of the one-key mobile-number login SDK that the tree lacks: after a code is asked for, the
 * code button of its SMS step counts down 60 s before it can be used again.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.welverex.oauth.fragment.CaptchaFragment;

public class CaptchaCountdownTimer extends CountDownTimer {
    private final CaptchaFragment fragment;

    public CaptchaCountdownTimer(CaptchaFragment fragment) {
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Button button = CaptchaFragment.getCodeButton(fragment);
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        Button button = CaptchaFragment.getCodeButton(fragment);
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
