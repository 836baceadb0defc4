/*
 * Part of the one-key mobile-number login SDK that the tree lacks: the sign-in button of its phone
 * step. It takes an 11-digit number, at most once a second, and signs in with it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.welverex.oauth.fragment.MobileFragment;

public class PhoneSubmitListener implements View.OnClickListener {
    private final MobileFragment fragment;

    public PhoneSubmitListener(MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - MobileFragment.getLastTime(fragment) < 1000) {
            return;
        }
        MobileFragment.setLastTime(fragment, now);
        String phone = MobileFragment.getPhone(fragment);
        if (CommonUtils.isEmpty(phone) || !phone.matches("\\d{11}")) {
            Toast.makeText(v.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        MobileFragment.getRequester(fragment).startMobileAuth(phone);
    }
}
