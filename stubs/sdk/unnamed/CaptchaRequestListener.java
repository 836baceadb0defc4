/*
 * Part of the one-key mobile-number login SDK that the tree lacks: the code button of its SMS step.
 * For an 11-digit number it starts the countdown; the carrier's text message is outside this
 * stand-in.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.welverex.oauth.fragment.CaptchaFragment;

public class CaptchaRequestListener implements View.OnClickListener {
    private final CaptchaFragment fragment;

    public CaptchaRequestListener(CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isEmpty(fragment.phone) || !fragment.phone.matches("\\d{11}")) {
            Toast.makeText(v.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        CaptchaFragment.setLastTime(fragment, System.currentTimeMillis());
        CaptchaFragment.getTimer(fragment).start();
    }
}
