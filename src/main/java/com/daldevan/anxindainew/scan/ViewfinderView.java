/*
 * Paints a frame along the view's edges and a dot at each point handed in by
 * addPossibleResultPoint, until drawViewfinder clears them. The list is guarded by its own lock,
 * because points may be added while onDraw reads it.
 */
package com.daldevan.anxindainew.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of the camera preview: a frame round the view, and the points where the decoder
 * thinks a code may lie.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Clears the points of the last frame and draws again. */
	public void drawViewfinder() {
		synchronized (possibleResultPoints) {
			possibleResultPoints.clear();
		}
		// invalidate must be called on the UI thread, so this method belongs there.
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		// postInvalidate queues the redraw, so points can be added from a thread other than the UI
		// thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GREEN);
		// Stops at width - 1 and height - 1 so the right and bottom edges of the stroke fall
		// inside the view.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.YELLOW);
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				// Each point gets a 6 px dot at its coordinates as given, with no scaling to the
				// view.
				canvas.drawCircle(point.getX(), point.getY(), 6.0f, paint);
			}
		}
	}
}
