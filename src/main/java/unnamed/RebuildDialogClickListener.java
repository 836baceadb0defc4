/*
 * Replaces the presenter's dialog with a freshly built c.e and shows it, first dismissing any
 * existing one.
 */
package unnamed;

import android.view.View;

public class RebuildDialogClickListener implements View.OnClickListener {

	final com.zenbevio.secure.c.t presenter;

	public RebuildDialogClickListener(com.zenbevio.secure.c.t presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public void onClick(View v) {
		if (presenter.c(presenter) != null) {
			try {
				// Errors from dismiss are ignored, so a new dialog is still created and shown.
				presenter.c(presenter).dismiss();
			} catch (Exception e) {
			}
		}

		com.zenbevio.secure.c.t.a(presenter, new com.zenbevio.secure.c.e(presenter.a(presenter),
				presenter.d(presenter), presenter.e(presenter)));
		presenter.c(presenter).show();
	}

}
