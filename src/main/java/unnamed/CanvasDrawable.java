package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable {
	/**
	 * Draws on a canvas within the given bounds
	 */
	public boolean draw(Canvas canvas, int left, int top, int right, int bottom);
	/**
	 * LoadingDots returns its fixed dot-area size in pixels, independent of draw bounds.
	 */
	public int getHeight();
}
