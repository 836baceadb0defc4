/*
 * Holds one chart line's data and drawing choices for a chart view to read. The point list is
 * returned live, so points added through addPoint or the list both count.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChartView: its points and how the line and the area under it are drawn.
 * The setters return this so calls can be chained.
 */
public class ChartSeries {
	private final List<PointMarker> points = new ArrayList<PointMarker>();
	/**
	 * Default colour of the line when setLineColor is never called.
	 */
	private int lineColor = 0xFF3A8EE6;
	private float lineWidth;
	private boolean smooth;
	/**
	 * Starts true, but fillColor starts at 0, so a new series draws no fill until a fill colour is
	 * set.
	 */
	private boolean filled = true;
	private int fillColor;

	public ChartSeries(Context context) {
	}

	public List<PointMarker> getPoints() {
		return points;
	}

	public ChartSeries addPoint(PointMarker point) {
		points.add(point);
		return this;
	}

	public ChartSeries setLineColor(int color) {
		lineColor = color;
		return this;
	}

	public int getLineColor() {
		return lineColor;
	}

	/** 0 draws a hairline. */
	public ChartSeries setLineWidth(float width) {
		lineWidth = width;
		return this;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	/** Curves through the points instead of straight lines. */
	public ChartSeries setSmooth(boolean smooth) {
		this.smooth = smooth;
		return this;
	}

	public boolean isSmooth() {
		return smooth;
	}

	/** Whether the area under the line is filled (with a fill colour set). */
	public ChartSeries setFilled(boolean filled) {
		this.filled = filled;
		return this;
	}

	public boolean isFilled() {
		// A fill colour of 0 turns the fill off whatever setFilled says. setFilled(true) with no
		// setFillColor still returns false.
		return filled && fillColor != 0;
	}

	public ChartSeries setFillColor(int color) {
		fillColor = color;
		return this;
	}

	public int getFillColor() {
		return fillColor;
	}
}
