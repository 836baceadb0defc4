/*
 * Forwards each click to presenter.b(presenter); the clicked view is not used.
 */
package unnamed;

import android.view.View;

public class ResendClickListener implements View.OnClickListener {

	final com.zenbevio.secure.c.t presenter;

	public ResendClickListener(com.zenbevio.secure.c.t presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public void onClick(View v) {
		presenter.b(presenter);
	}

}
