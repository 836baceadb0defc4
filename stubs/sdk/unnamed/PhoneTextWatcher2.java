/*
 * Part of the one-key mobile-number login SDK that the tree lacks: keeps the typed number of its
 * phone step, and shows the clear button while there is one.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welverex.oauth.fragment.MobileFragment;

public class PhoneTextWatcher2 implements TextWatcher {
    private final MobileFragment fragment;

    public PhoneTextWatcher2(MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = s.toString();
        MobileFragment.setPhone(fragment, phone);
        MobileFragment.getDeleteView(fragment).setVisibility(phone.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
