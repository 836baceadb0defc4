package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.welverex.oauth.fragment.CaptchaFragment;

public final class UserNameWatcher implements TextWatcher {

	private CaptchaFragment owner;

	public UserNameWatcher(CaptchaFragment fragment) {

		this.owner = fragment;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
		String userName = new StringBuffer(text).toString();
		// Empty text leaves owner.smsCode at its last value, so clearing the field does not clear the
		// stored code.
		if (userName.length() > 0) {
			owner.smsCode = userName;
		}
	}
}
