package unnamed;

import android.view.View;

public final class ClearButtonClickListener implements View.OnClickListener {

	private com.welverex.oauth.a.c.a owner;

	public ClearButtonClickListener(com.welverex.oauth.a.c.a fragment) {

		this.owner = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Does nothing when a.c returns null; otherwise empties that field and hides the view from
		// a.b, as the watcher does for empty text.
		if (com.welverex.oauth.a.c.a.c(owner) != null) {

			com.welverex.oauth.a.c.a.c(owner).setText("");
			com.welverex.oauth.a.c.a.b(owner).setVisibility(View.GONE);
		}
	}
}
