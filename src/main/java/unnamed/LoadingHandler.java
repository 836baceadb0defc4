/*
 * Bound to the main looper, so messages sent from any thread, such as a background loop, change
 * the view on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldevan.anxindainew.widget.LoadingView;

/**
 * Turns the loading view's image a step further on each message.
 */
public class LoadingHandler extends Handler {
	final LoadingView view;

	public LoadingHandler(LoadingView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (LoadingView.getImageView(view) != null) {
			// Adds 30 degrees modulo 360, so twelve messages make a full turn; e.g. 330 becomes 0.
			LoadingView.getImageView(view).setRotation(
					(LoadingView.getImageView(view).getRotation() + 30) % 360);
		}
	}
}
