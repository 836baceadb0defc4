/*
 * Mirrors the phone field into CaptchaFragment on every text change and shows the delete view only
 * while the field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welverex.oauth.fragment.CaptchaFragment;

public final class ClearButtonWatcher implements TextWatcher {

	private CaptchaFragment owner;


	public ClearButtonWatcher(CaptchaFragment fragment) {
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
		// Copied into a String so the stored phone does not change with later edits to the
		// editor's buffer.
		String phone = new StringBuffer(text).toString();

		// Stored even when empty, unlike the code; the delete view is shown only while
		// there is text.
		owner.phone = phone;

		// For example, typing "1" shows the delete view, and deleting back to "" hides it again.
		if (phone.length() > 0) {

			CaptchaFragment.getDeleteView(owner).setVisibility(View.VISIBLE);
		} else {

			CaptchaFragment.getDeleteView(owner).setVisibility(View.GONE);

		}
	}
}
