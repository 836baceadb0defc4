/*
 * Passes every click straight to the wrapped listener, which must be non-null.
 */
package unnamed;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {

	private final View.OnClickListener listener;

	public ClickForwarder(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
