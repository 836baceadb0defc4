/*
 * Builds its layout in code: a vertical, centred column with a default ProgressBar above a
 * TextView for the message. The three message setters and the two factory methods are
 * interchangeable aliases.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small untitled dialog with a spinning progress bar and an optional message, shown while a
 * request runs.
 */
public class LoadingDialog extends Dialog {

	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		// Must come before setContentView, because a Dialog's window features cannot be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		// 16 dp in pixels, e.g. 32 px on a screen of density 2.0.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		content.addView(messageView);
		setContentView(content);
		// Taps outside do not close it; the back key still can, since setCancelable keeps its
		// default.
		setCanceledOnTouchOutside(false);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public static LoadingDialog createDialog(Context context) {
		return create(context);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setLoadingText(String message) {
		setMessage(message);
	}

	public void setLoadingMessage(String message) {
		setMessage(message);
	}
}
