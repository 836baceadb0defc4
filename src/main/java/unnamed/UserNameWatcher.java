package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class UserNameWatcher implements TextWatcher {

	private com.welverex.oauth.a.c.a owner;

	public UserNameWatcher(com.welverex.oauth.a.c.a fragment) {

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
		// Empty text leaves owner.b at its last value, so clearing the field does not clear the
		// stored name.
		if (userName.length() > 0) {
			owner.b = userName;
		}
	}
}
