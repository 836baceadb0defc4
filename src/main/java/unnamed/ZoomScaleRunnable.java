/*
 * Animates the zoomable view's scale by re-posting itself until the duration has passed. Each
 * frame computes the scale from elapsed time, not from the previous frame. scaleDelta is a change
 * per millisecond.
 */
package unnamed;

import com.daldevan.anxindainew.widget.ZoomableImageView;

public class ZoomScaleRunnable implements Runnable {
	final ZoomableImageView view;

	private final float duration;
	private final long startTime;
	private final float startScale;
	private final float scaleDelta;
	private final float focusX;
	private final float focusY;

	public ZoomScaleRunnable(ZoomableImageView zoomableImageView, float duration,
			long startTime, float startScale, float deltaScale,
			float centerX, float centerY) {
		this.view = zoomableImageView;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = deltaScale;
		this.focusX = centerX;
		this.focusY = centerY;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		// Elapsed time is capped at duration, so the last frame lands exactly on the end scale.
		float currentMs = Math.min(duration, now
				- startTime);
		// For example, start 1.0, scaleDelta 0.002 and duration 500 give 1.5 at 250 ms and 2.0 at
		// 500 ms.
		float newScale = startScale
				+ (scaleDelta * currentMs);
		view.zoomTo(newScale, focusX, focusY);
		// keep animating until the duration has elapsed
		if (currentMs < duration) {
			view.post(this);
		}
	}
}
