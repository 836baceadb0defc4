/*
 * Runnable that asks the zoomable view to redraw. postInvalidate may be called from a non-UI
 * thread.
 */
package unnamed;

import com.daldevan.anxindainew.widget.ZoomableImageView;

public class PostInvalidateRunnable implements Runnable {
	final ZoomableImageView view;

	public PostInvalidateRunnable(ZoomableImageView zoomableImageView) {
		this.view = zoomableImageView;
	}

	@Override
	public void run() {
		view.postInvalidate();
	}
}
