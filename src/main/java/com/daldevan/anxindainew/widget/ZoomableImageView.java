/*
 * Shows a drawable through an image matrix built from two parts. baseMatrix fits and centres the
 * picture, and suppMatrix holds the user's zoom and pan on top of it; suppMatrix is applied after
 * the base, so it works in view pixels. Pinch and tap-and-drag change only suppMatrix, then
 * rebuild the shown matrix and call center so the picture stays in bounds. A new drawable or a new
 * layout refits the base.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ZoomScaleRunnable;
import unnamed.ZoomTranslateRunnable;

/**
 * An image view that fits its picture in the middle and lets the user zoom it (pinch, or a
 * double tap that toggles between fitted and 3x) and move it while zoomed; the picture is kept
 * centred or against the edges.
 */
public class ZoomableImageView extends ImageView {

	private static final float MAX_ZOOM = 3f;
	private static final float ANIMATION_MS = 300f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];
	private final RectF rect = new RectF();
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The scale is relative to the fitted picture, so anything above 1 counts as
				// zoomed in and goes back to 1; otherwise it animates to 3.
				float target = getScale() > 1f ? 1f : MAX_ZOOM;
				zoomTo(target, e.getX(), e.getY(), ANIMATION_MS);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				if (getScale() > 1f) {
					// distanceX and distanceY are the previous point minus the current one, so
					// they are negated to move the picture with the finger; dragging does nothing
					// at the fitted size.
					panBy(-distanceX, -distanceY);
					center(true, true, false);
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The detector's factor is the change since its last event, so multiplying
						// keeps the pinch cumulative; zoomTo clamps the result.
						zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(),
								detector.getFocusY());
						return true;
					}
				});
	}

	/**
	 * Robert Penner's ease-out cubic: the value at time t of a move from b by c lasting d.
	 */
	public static float interpolate(ZoomableImageView view, float t, float b, float c, float d) {
		// At t = 0 this gives b, at t = d it gives b + c, and halfway it gives b + 0.875c, so most
		// of the move happens early.
		t = t / d - 1;
		return c * (t * t * t + 1) + b;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// If the superclass constructor sets a drawable, this runs before the field initializers,
		// while suppMatrix is still null.
		if (suppMatrix == null) {
			return;
		}
		// A new picture drops any zoom and pan from the last one.
		suppMatrix.reset();
		fitBase();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			fitBase();
		}
	}

	/** Scales the picture to fit the view and centres it. */
	private void fitBase() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		// The smaller ratio fits both sides: a 2000 by 1000 picture in a 1080 by 1920 view gets
		// 0.54, shows as 1080 by 540 and moves down (1920 - 540) / 2 = 690.
		float scale = Math.min(getWidth() / width, getHeight() / height);
		baseMatrix.reset();
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - width * scale) / 2f,
				(getHeight() - height * scale) / 2f);
		setImageMatrix(getDisplayMatrix());
	}

	private Matrix getDisplayMatrix() {
		// The same displayMatrix instance is refilled and returned on every call.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** Back to the picture fitted to the view, as when it was first shown. */
	public void reset() {
		suppMatrix.reset();
		setImageMatrix(getDisplayMatrix());
	}

	public float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.max(1f, Math.min(MAX_ZOOM, scale));
		// postScale multiplies, so the step is target over current: going from 2 to 3 scales the
		// matrix by 1.5 about the focus point.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getDisplayMatrix());
		center(true, true, false);
	}

	/** Zooms in steps over durationMs. */
	public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
		float startScale = getScale();
		post(new ZoomScaleRunnable(this, durationMs, System.currentTimeMillis(), startScale,
				(scale - startScale) / durationMs, centerX, centerY));
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDisplayMatrix());
	}

	/**
	 * Centres the picture along an axis where it is smaller than the view, and closes any gap
	 * at an edge where it is larger.
	 */
	public void center(boolean horizontal, boolean vertical, boolean animate) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getDisplayMatrix().mapRect(rect);
		float deltaX = 0;
		float deltaY = 0;
		if (vertical) {
			if (rect.height() < getHeight()) {
				// A short picture is centred: one 600 high with its top at 100 in a 1000 high view
				// moves by 200 - 100 = 100. A tall one only loses an edge gap: with its top at 50
				// it moves up 50.
				deltaY = (getHeight() - rect.height()) / 2f - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < getHeight()) {
				deltaY = getHeight() - rect.bottom;
			}
		}
		if (horizontal) {
			if (rect.width() < getWidth()) {
				deltaX = (getWidth() - rect.width()) / 2f - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < getWidth()) {
				deltaX = getWidth() - rect.right;
			}
		}
		if (deltaX == 0 && deltaY == 0) {
			return;
		}
		if (animate) {
			post(new ZoomTranslateRunnable(this, ANIMATION_MS, System.currentTimeMillis(),
					deltaX, deltaY));
		} else {
			panBy(deltaX, deltaY);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// On lift, after any pinch or drag, the picture is brought back into bounds with an
			// animation.
			center(true, true, true);
		}
		return true;
	}
}
