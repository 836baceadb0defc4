/*
 * Draws in the top-left square of the view, whose side is the smaller of width and height. The
 * circular border is always drawn; when showWave is on, a fill with a wavy top is drawn too,
 * clipped to the circle. The setters only store a ratio and ask for a redraw, so an animator that
 * changes waveShiftRatio or waterLevelRatio on every frame moves the wave.
 */
package com.daldevan.anxindaiview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with water up to a level, whose surface is a sine wave that moves sideways
 * (waveShiftRatio) and rises (waterLevelRatio) as WaveViewAnimator animates it.
 */
public class WaveView extends View {

	private boolean showWave;
	private float waveShiftRatio;
	private float waterLevelRatio = 0.5f;
	private float amplitudeRatio = 0.05f;
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		setLevelAndColor(0, 0xFFD95855);
	}

	/** The colour of the water and border for the level the view stands for. */
	public void setLevelAndColor(int level, int color) {
		wavePaint.setColor(color);
		// setColor replaces the alpha as well, so the alpha is set after it.
		wavePaint.setAlpha(0x99);
		borderPaint.setColor(color);
		invalidate();
	}

	public void setShowWave(boolean showWave) {
		this.showWave = showWave;
		invalidate();
	}

	public void setWaveShiftRatio(float ratio) {
		waveShiftRatio = ratio;
		invalidate();
	}

	public void setWaterLevelRatio(float ratio) {
		waterLevelRatio = ratio;
		invalidate();
	}

	public void setAmplitudeRatio(float ratio) {
		amplitudeRatio = ratio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The radius leaves room for the border stroke so the stroke is not cut off at the
		// square's edge.
		float radius = size / 2f - borderPaint.getStrokeWidth();
		if (showWave && size > 0) {
			canvas.save();
			path.rewind();
			path.addCircle(size / 2f, size / 2f, radius, Path.Direction.CW);
			canvas.clipPath(path);
			path.rewind();
			// For a 200 px square at level 0.5 and amplitude 0.05, the surface swings 10 px either
			// side of y = 100.
			float waterTop = size * (1f - waterLevelRatio);
			float amplitude = size * amplitudeRatio;
			path.moveTo(0, size);
			for (int x = 0; x <= (int) size; x++) {
				// One full sine period spans the square; a shift of 0.25 moves the wave by a
				// quarter period.
				double angle = 2 * Math.PI * (x / size + waveShiftRatio);
				path.lineTo(x, waterTop + (float) (amplitude * Math.sin(angle)));
			}
			path.lineTo(size, size);
			path.close();
			canvas.drawPath(path, wavePaint);
			canvas.restore();
		}
		canvas.drawCircle(size / 2f, size / 2f, radius, borderPaint);
	}
}
