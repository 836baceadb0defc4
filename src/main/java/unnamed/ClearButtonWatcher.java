package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ClearButtonWatcher implements TextWatcher {

	private com.welverex.oauth.a.c.a owner;


	public ClearButtonWatcher(com.welverex.oauth.a.c.a fragment) {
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
		String phone = new StringBuffer(text).toString();

		// Stored even when empty, unlike the user name; the view from a.b is shown only while
		// there is text.
		owner.a = phone;

		if (phone.length() > 0) {

			com.welverex.oauth.a.c.a.b(owner).setVisibility(View.VISIBLE);
		} else {

			com.welverex.oauth.a.c.a.b(owner).setVisibility(View.GONE);

		}
	}
}
