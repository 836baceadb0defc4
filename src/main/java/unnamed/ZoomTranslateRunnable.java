/*
 * Animates a pan of the zoomable view toward targetX and targetY by re-posting itself until the
 * duration has passed. Each frame asks the view's interpolate helper for the total offset at the
 * elapsed time and pans only by the change since the last frame. The view's center routine runs
 * after every step.
 */
package unnamed;

import com.daldevan.anxindainew.widget.ZoomableImageView;

public class ZoomTranslateRunnable implements Runnable {
	final ZoomableImageView view;

	private final float duration;
	private final long startTime;
	private final float targetX;
	private final float targetY;

	/**
	 * Total offset already applied. It starts at 0 because no pan has happened yet.
	 */
	float lastX;
	float lastY;

	public ZoomTranslateRunnable(ZoomableImageView view, float duration,
			long startTime, float targetX, float targetY) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		lastX = 0.0F;
		lastY = 0.0F;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		// The cap at duration makes the final frame use the full interpolated offset, so the last
		// pan closes any remaining gap.
		float currentMs = Math.min(duration, now
				- startTime);
		float x = ZoomableImageView.interpolate(view, currentMs, 0.0F,
				targetX, duration);
		float y = ZoomableImageView.interpolate(view, currentMs, 0.0F,
				targetY, duration);
		// translate only by the step since the previous frame
		view.panBy(x - lastX, y - lastY);
		view.center(true, true, false);
		lastX = x;
		lastY = y;
		if (currentMs < duration) {
			view.post(this);
		}
	}
}
