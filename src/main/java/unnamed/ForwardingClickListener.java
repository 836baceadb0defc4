/*
 * Delegates every click unchanged to the listener given at construction.
 */
package unnamed;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener {

	private final View.OnClickListener listener;

	public ForwardingClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
