/*
 * Draws a line chart by mapping data values linearly into a plot area inset from the view's edges,
 * and turns taps on points into listener calls. Each setter stores ranges, steps, paints, label
 * maps or dp-based spacing and then calls invalidate. onDraw then draws grid lines, axes and
 * labels, and finally every added series on top. xOf and yOf do all value-to-pixel mapping, and
 * onTouchEvent reuses them so that hit tests match what was drawn.
 */
package com.daldevan.anxindainew.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartSeries;
import unnamed.PointMarker;

/**
 * A line chart: axes over a value range, grid lines every step, text labels at chosen values
 * along both axes, and one or more series drawn as lines through their points. Tapping near a
 * point hands it to the point listener.
 */
public class LineChartView extends View {

	/** Told which point was tapped, and in which series. */
	public interface OnPointClickListener {
		public void onPointClick(PointMarker marker, ChartSeries series);
	}

	private final List<ChartSeries> seriesList = new ArrayList<ChartSeries>();
	private float minX;
	private float minY;
	/**
	 * Defaults of 1, against minimums of 0, keep both ranges non-empty before setAxisRange is
	 * called.
	 */
	private float maxX = 1;
	private float maxY = 1;
	private int stepX = 1;
	private int offsetX;
	private int stepY = 1;
	private int offsetY;
	private Paint horGridPaint = new Paint();
	private Paint verGridPaint = new Paint();
	private Paint xAxisPaint = new Paint();
	private Paint yAxisPaint = new Paint();
	private Paint horLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint verLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SparseArray<String> horValues = new SparseArray<String>();
	private SparseArray<String> verValues = new SparseArray<String>();
	/**
	 * gridInsets, labelPadding and margins hold pixels already converted from dp by set, in the
	 * order left, top, right, bottom.
	 */
	private final float[] gridInsets = new float[4];
	private final float[] labelPadding = new float[4];
	private final float[] margins = new float[4];
	private OnPointClickListener pointListener;

	public LineChartView(Context context) {
		this(context, null);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Converts dp to pixels: 10 dp on a density-2 screen gives 20 px.
	 */
	private float dp(float value) {
		return value * getResources().getDisplayMetrics().density;
	}

	public void setAxisRange(float minX, float minY, float maxX, float maxY) {
		this.minX = minX;
		this.minY = minY;
		// An empty or reversed range is widened to one unit, so the divisions in xOf and yOf never
		// have a zero span; setAxisRange(5, 0, 5, 0) gives an X range of 5 to 6.
		this.maxX = maxX > minX ? maxX : minX + 1;
		this.maxY = maxY > minY ? maxY : minY + 1;
		invalidate();
	}

	/** Grid lines every stepX along X and every stepY along Y, each moved by its offset. */
	public void setAxisStep(int stepX, int offsetX, int stepY, int offsetY) {
		// A step below 1 is raised to 1 so the grid loops in onDraw always advance.
		this.stepX = Math.max(1, stepX);
		this.offsetX = offsetX;
		this.stepY = Math.max(1, stepY);
		this.offsetY = offsetY;
		invalidate();
	}

	public void addSeries(ChartSeries series) {
		seriesList.add(series);
		invalidate();
	}

	public void setGridPaints(Paint horizontal, Paint vertical) {
		horGridPaint = horizontal;
		verGridPaint = vertical;
		invalidate();
	}

	public void setAxisPaints(Paint xAxis, Paint yAxis) {
		xAxisPaint = xAxis;
		yAxisPaint = yAxis;
		invalidate();
	}

	/** Insets of the grid within the plot area, in dp: left, top, right, bottom. */
	public void setGridLines(int left, int top, int right, int bottom) {
		set(gridInsets, left, top, right, bottom);
	}

	/** Gaps between the axes and their labels, in dp. */
	public void setLabelPadding(int left, int top, int right, int bottom) {
		set(labelPadding, left, top, right, bottom);
	}

	/** Room around the plot area for the labels, in dp. */
	public void setChartMargins(float left, float top, float right, float bottom) {
		set(margins, left, top, right, bottom);
	}

	private void set(float[] target, float left, float top, float right, float bottom) {
		target[0] = dp(left);
		target[1] = dp(top);
		target[2] = dp(right);
		target[3] = dp(bottom);
		invalidate();
	}

	public void setLabelPaints(Paint horizontal, Paint vertical) {
		horLabelPaint = horizontal;
		verLabelPaint = vertical;
		invalidate();
	}

	/** Labels under the X axis, keyed by X value. */
	public void setHorValuesText(SparseArray<String> values) {
		horValues = values;
		invalidate();
	}

	/** Labels beside the Y axis, keyed by Y value. */
	public void setVerValuesText(SparseArray<String> values) {
		verValues = values;
		invalidate();
	}

	public void setOnPointClickListener(OnPointClickListener listener) {
		pointListener = listener;
	}

	/**
	 * The plot area is the view minus the margin and the grid inset on each side.
	 */
	private float left() {
		return margins[0] + gridInsets[0];
	}

	private float top() {
		return margins[1] + gridInsets[1];
	}

	private float right() {
		return getWidth() - margins[2] - gridInsets[2];
	}

	private float bottom() {
		return getHeight() - margins[3] - gridInsets[3];
	}

	/**
	 * Linear map from value to pixel: with minX 0, maxX 10, left 40 and right 440, the value 5
	 * lands at 40 + 0.5 * 400 = 240.
	 */
	private float xOf(float value) {
		return left() + (value - minX) / (maxX - minX) * (right() - left());
	}

	/**
	 * Y grows upward, so minY maps to bottom(): with minY 0, maxY 100, top 20 and bottom 320, the
	 * value 25 lands at 320 - 0.25 * 300 = 245.
	 */
	private float yOf(float value) {
		return bottom() - (value - minY) / (maxY - minY) * (bottom() - top());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before layout the size is zero and the plot area has no meaning, so nothing is drawn.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// Lines start at the minimum plus the offset and include the maximum; with minY 0, offsetY
		// 0, stepY 25 and maxY 100 there are five lines, at 0, 25, 50, 75 and 100.
		for (float y = minY + offsetY; y <= maxY; y += stepY) {
			canvas.drawLine(left(), yOf(y), right(), yOf(y), horGridPaint);
		}
		for (float x = minX + offsetX; x <= maxX; x += stepX) {
			canvas.drawLine(xOf(x), top(), xOf(x), bottom(), verGridPaint);
		}
		canvas.drawLine(left(), bottom(), right(), bottom(), xAxisPaint);
		canvas.drawLine(left(), top(), left(), bottom(), yAxisPaint);
		// Ascent is negative, so subtracting it puts the top of each X label labelPadding[1] below
		// the axis, centered on its value.
		horLabelPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < horValues.size(); i++) {
			canvas.drawText(horValues.valueAt(i), xOf(horValues.keyAt(i)),
					bottom() + labelPadding[1] - horLabelPaint.ascent(), horLabelPaint);
		}
		// Y labels end 4 dp plus labelPadding[0] to the left of the axis; shifting the baseline by
		// half of ascent plus descent centers the text on the value's line.
		verLabelPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < verValues.size(); i++) {
			canvas.drawText(verValues.valueAt(i), left() - labelPadding[0] - dp(4),
					yOf(verValues.keyAt(i)) - (verLabelPaint.ascent() + verLabelPaint.descent()) / 2,
					verLabelPaint);
		}
		// Series are drawn last so their lines cover the grid and axes.
		for (ChartSeries series : seriesList) {
			drawSeries(canvas, series);
		}
	}

	private void drawSeries(Canvas canvas, ChartSeries series) {
		List<PointMarker> points = series.getPoints();
		// An empty series draws nothing, which guarantees the points.get(0) calls below have a
		// point to read.
		if (points.isEmpty()) {
			return;
		}
		Path line = new Path();
		for (int i = 0; i < points.size(); i++) {
			float x = xOf(points.get(i).getPosX());
			float y = yOf(points.get(i).getPosY());
			if (i == 0) {
				line.moveTo(x, y);
			} else if (series.isSmooth()) {
				float px = xOf(points.get(i - 1).getPosX());
				float py = yOf(points.get(i - 1).getPosY());
				// Both control points sit halfway between the two X positions, the first at the
				// previous height and the second at the current one, so the curve leaves and
				// enters each point level; from (100, 200) to (200, 100) the controls are (150,
				// 200) and (150, 100).
				line.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
			} else {
				line.lineTo(x, y);
			}
		}
		if (series.isFilled()) {
			// The fill copies the line and closes it along the plot's bottom edge under the last
			// and first points; it is drawn before the line so the line stays on top.
			Path area = new Path(line);
			area.lineTo(xOf(points.get(points.size() - 1).getPosX()), bottom());
			area.lineTo(xOf(points.get(0).getPosX()), bottom());
			area.close();
			fillPaint.setColor(series.getFillColor());
			canvas.drawPath(area, fillPaint);
		}
		linePaint.setColor(series.getLineColor());
		linePaint.setStrokeWidth(series.getLineWidth());
		canvas.drawPath(line, linePaint);
		// Markers appear only for selected points; the size is in dp and halved to give a radius,
		// and the fill is drawn before the border.
		for (PointMarker point : points) {
			if (!point.isSelected()) {
				continue;
			}
			float x = xOf(point.getPosX());
			float y = yOf(point.getPosY());
			float radius = dp(point.getSize()) / 2;
			canvas.drawCircle(x, y, radius, point.getFillPaint());
			canvas.drawCircle(x, y, radius, point.getBorderPaint());
			if (point.isHighlighted() && point.getLabel() != null) {
				point.getTextPaint().setTextAlign(Paint.Align.CENTER);
				// A highlighted point's label is centered above its marker, textOffset dp clear of
				// the marker's top.
				canvas.drawText(point.getLabel(), x, y - radius - dp(point.getTextOffset()),
						point.getTextPaint());
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Claiming ACTION_DOWN only when a listener is set lets this view receive the later
			// ACTION_UP; with no listener, all events pass on.
			return pointListener != null;
		}
		if (event.getActionMasked() != MotionEvent.ACTION_UP || pointListener == null) {
			return false;
		}
		// A tap hits a point when it lies within 20 dp of it on both axes, which makes a square
		// box; the first match, in series order and then point order, wins.
		float reach = dp(20);
		for (ChartSeries series : seriesList) {
			for (PointMarker point : series.getPoints()) {
				if (Math.abs(xOf(point.getPosX()) - event.getX()) < reach
						&& Math.abs(yOf(point.getPosY()) - event.getY()) < reach) {
					pointListener.onPointClick(point, series);
					invalidate();
					return true;
				}
			}
		}
		// A tap that hits no point is still consumed.
		return true;
	}
}
