/*
 * Confirms a two-value choice: the Integer tags of the two TextViews go to the listener, and then
 * the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ConfirmClickListener3 implements View.OnClickListener{

	private final com.zenbevio.secure.c.p listener;
	private final TextView firstView;
	private final TextView secondView;
	private final com.zenbevio.secure.c.k dialog;

	public ConfirmClickListener3( com.zenbevio.secure.c.p listener2,
			TextView firstView, TextView secondView, com.zenbevio.secure.c.k dialog2) {
		this.listener = listener2;
		this.firstView = firstView;
		this.secondView = secondView;
		this.dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		// With no listener the click does nothing and the dialog stays open.
		if (listener != null) {
			// The tags are cast to Integer, so each view's tag must hold one.
			listener.a((Integer) firstView.getTag(), (Integer) secondView.getTag());
			dialog.dismiss();
		}
	}

}
