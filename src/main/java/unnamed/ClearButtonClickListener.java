package unnamed;

import android.view.View;

import com.welverex.oauth.fragment.CaptchaFragment;

public final class ClearButtonClickListener implements View.OnClickListener {

	private CaptchaFragment owner;

	public ClearButtonClickListener(CaptchaFragment fragment) {

		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Does nothing when there is no mobile field; otherwise empties it and hides the delete
		// view, as the watcher does for empty text.
		if (CaptchaFragment.getMobileEdit(owner) != null) {

			CaptchaFragment.getMobileEdit(owner).setText("");
			CaptchaFragment.getDeleteView(owner).setVisibility(View.GONE);
		}
	}
}
