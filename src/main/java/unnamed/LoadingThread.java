/*
 * Loops until view.isLoading() turns false, posting an empty message and then sleeping on each
 * pass.
 */
package unnamed;

import com.daldevan.anxindainew.widget.LoadingView;

/**
 * While the view is loading, asks its handler every 80 ms to turn the image.
 */
public class LoadingThread extends Thread {
	final LoadingView view;

	public LoadingThread(LoadingView view) {
		this.view = view;
	}

	@Override
	public void run() {
		while (view.isLoading()) {
			view.handler.sendEmptyMessage(0);
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once, a second way to stop besides the loading
				// flag.
				return;
			}
		}
	}
}
