/*
 * Fetches a user's income figures by year through the inherited request call and plots them as a
 * filled line chart with one point per year. onCreateView binds the views and starts the request.
 * onRequestSuccess parses the JSON with Gson, finds the largest income and hands the list to
 * drawChart. drawChart first calls computeAxisRange, which picks the y-axis top, label step, x
 * point spacing and unit divisor from that maximum; every later step reads those shared fields.
 * buildSeries places each year at a multiple of the spacing and scales its value by the same
 * divisor the y labels use.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ShouYiLeiJiEntity;
import com.daldevan.anxindainew.linechart.LineChartView;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.ChartSeries;
import unnamed.PointMarker;
import unnamed.YearIncomeChartFormatter;

public class ShouYiLeiJiYearFragment extends BaseFragment {

	private TextView descriptionView;

	/**
	 * Horizontal span per point as handed to setAxisRange; drawChart narrows it when there are
	 * more than six years.
	 */
	private float yStep;
	private LineChartView lineChart;
	/**
	 * Rounded-up top of the y axis in raw income units, set by computeAxisRange and always divided
	 * by unitDivisor before use.
	 */
	private int axisMax;
	private int originX = 0;
	private int originY = 0;

	/**
	 * Returns the spacing last written by computeAxisRange or drawChart, or 10 before the first
	 * draw.
	 */
	public static int getPointSpacing(ShouYiLeiJiYearFragment fragment) {
		return fragment.pointSpacing;
	}

	/**
	 * Distance between neighbouring points on the x axis in chart units; buildSeries also divides
	 * by it to get the list index.
	 */
	private int pointSpacing = 10;
	/**
	 * Gap between y-axis labels, in the units shown after dividing by unitDivisor.
	 */
	private int stepValue = 1;
	/**
	 * 1 for plain labels, 1000 when labels are shown in thousands with a K suffix; stays 0 until
	 * computeAxisRange matches a band.
	 */
	private int unitDivisor;

	private int paddingLeft = 0;
	private int paddingTop = 0;

	private Activity activity;
	private AppPreferences loader;

	/**
	 * Returns the divisor last set by computeAxisRange, which is 0 before any band has matched.
	 */
	public static int getUnitDivisor(ShouYiLeiJiYearFragment fragment) {
		return fragment.unitDivisor;
	}

	public static ShouYiLeiJiYearFragment newInstance() {
		ShouYiLeiJiYearFragment fragment = new ShouYiLeiJiYearFragment();
		return fragment;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		loader = new AppPreferences(this.activity);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_main, container, false);

		descriptionView = (TextView) v.findViewById(R.id.description);
		descriptionView.setText(R.string.description_smooth_year);
		lineChart = (LineChartView) v.findViewById(R.id.chart);
		// The chart is filled later, only when onRequestSuccess receives a non-empty list.
		requestData();
		return v;
	}

	private void drawChart(final int itemCount, final List<ShouYiLeiJiEntity.DetailData> list, final float maxIncome) {
		// Must run first, because every axis, series and label call below reads the fields it
		// sets.
		computeAxisRange(maxIncome);

		// One year: spacing becomes 100 and, through buildSeries and the label loop, the lone
		// point and its label sit at x = 100 rather than 0.
		if (itemCount == 1) {
			pointSpacing = 100;
			yStep = pointSpacing;
		} else if (itemCount <= 6) {
			yStep = pointSpacing;
		} else {
			// More than six years shrink the range in proportion, e.g. 12 years with spacing 10
			// give 10 / (12 / 6F) = 5, so the x range passed below is 11 * 5 = 55.
			yStep = pointSpacing / (itemCount / 6F);
		}

		// The y maximum is one label step above the top label, e.g. axisMax 3000 with divisor 1000
		// and step 1 gives 3 + 1 = 4.
		lineChart.setAxisRange(originX, originY, (itemCount - 1) * yStep, axisMax / unitDivisor + stepValue);
		lineChart.setAxisStep(pointSpacing, paddingLeft, stepValue, paddingTop);

		// Points run from 0 to (itemCount - 1) * pointSpacing, one per list entry; the line and
		// the point borders share one colour.
		final ChartSeries series = buildSeries(0, (itemCount - 1) * pointSpacing, pointSpacing, 0, axisMax / unitDivisor, list)
				.setLineColor(-5239798).setFilled(true).setFillColor(-1426594331).setLineWidth(0);
		// Every point is marked selected and drawn as a size-6 circle.
		for (final PointMarker point : series.getPoints()) {
			point.setSelected(true);
			point.setShape(PointMarker.MarkerShape.CIRCLE);
			point.setSize(6F);
			point.getBorderPaint().setColor(-5239798);
		}
		lineChart.addSeries(series);

		// The same two paints serve for both the grid lines and the axes.
		final Paint horPaint = new Paint();
		horPaint.setColor(1719960708);
		horPaint.setStrokeWidth(0F);
		final Paint verPaint = new Paint();
		verPaint.setColor(1434748036);
		verPaint.setStrokeWidth(0F);
		lineChart.setGridPaints(horPaint, verPaint);

		lineChart.setAxisPaints(horPaint, verPaint);
		lineChart.setGridLines(8, 0, 0, 0);
		lineChart.setLabelPadding(0, 10, 0, 0);
		lineChart.setChartMargins(30F, 30F, 18F, 10F);

		final Paint horValTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		horValTextPaint.setColor(-8092540);
		horValTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, getResources().getDisplayMetrics()));
		final Paint verValTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		verValTextPaint.setColor(-8092540);
		verValTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10F, getResources().getDisplayMetrics()));
		lineChart.setLabelPaints(horValTextPaint, verValTextPaint);

		final SparseArray<String> horTextSparseArray = new SparseArray<String>();
		// Year labels are keyed by the same x positions buildSeries uses, including the one-step
		// shift for a single year.
		for (int i = 0; i < itemCount; i++) {
			if (itemCount <= 1) {
				horTextSparseArray.put((i + 1) * pointSpacing, list.get(i).getNianfen());
			} else {
				horTextSparseArray.put(i * pointSpacing, list.get(i).getNianfen());
			}
		}
		lineChart.setHorValuesText(horTextSparseArray);

		final SparseArray<String> verTextSparseArray = new SparseArray<String>();
		// Labels go from 0 up to axisMax / unitDivisor inclusive, e.g. axisMax 60 with step 10
		// gives 0, 10 … 60, and axisMax 3000 with divisor 1000 gives 0K to 3K.
		for (int i = 0; i <= axisMax / unitDivisor; i += stepValue) {
			if (unitDivisor == 1000) {
				verTextSparseArray.put(i, i + "K");
			} else {
				verTextSparseArray.put(i, "" + i);
			}
		}
		lineChart.setVerValuesText(verTextSparseArray);

		// The listener receives the item count and this fragment, whose static accessors expose
		// the spacing and divisor used here.
		lineChart.setOnPointClickListener(new YearIncomeChartFormatter(this, itemCount));
	}

	/**
	 * 计算Y轴刻度值
	 */
	private void computeAxisRange(final float income) {
		// Bands are tested in order, so each branch covers the range above the previous limit up
		// to its own; a negative maximum fails the first test and lands in the 100 band, and above
		// 1000000 nothing matches and the four fields keep their earlier values.
		if (income >= 0 && income <= 10) {
			axisMax = (int) (income / 1F) * 1 + 1;
			stepValue = 1;
			pointSpacing = 10;
			unitDivisor = 1;
		} else if (income <= 100) {
			// Rounds down to the band step and adds one step, e.g. 57 gives 5 * 10 + 10 = 60.
			axisMax = ((int) (income / 10F)) * 10 + 10;
			stepValue = 10;
			pointSpacing = 10;
			unitDivisor = 1;
		} else if (income <= 1000) {
			axisMax = ((int) (income / 100F)) * 100 + 100;
			stepValue = 100;
			pointSpacing = 100;
			unitDivisor = 1;
		} else if (income <= 10000) {
			// From here labels count in thousands: 2345 gives 2 * 1000 + 1000 = 3000, shown as 0K
			// to 3K in steps of 1.
			axisMax = ((int) (income / 1000F)) * 1000 + 1000;
			stepValue = 1;
			pointSpacing = 10;
			unitDivisor = 1000;
		} else if (income <= 100000) {
			axisMax = ((int) (income / 10000F)) * 10000 + 10000;
			stepValue = 10;
			pointSpacing = 10;
			unitDivisor = 1000;
		} else if (income <= 1000000) {
			axisMax = ((int) (income / 100000F)) * 100000 + 100000;
			stepValue = 100;
			pointSpacing = 100;
			unitDivisor = 1000;
		}
	}

	/**
	 * Passes the controller and method names to the inherited sendRequest; the reply comes back
	 * through onRequestSuccess.
	 */
	private void requestData() {
		final String controller = "UserCenter2016";
		final String method = "GetInterestByYear";
		final boolean isPublicParams = true;
		sendRequest(null, null, controller, method, isPublicParams);
	}

	@Override
	public void onRequestSuccess(final String response, final String type) {
		super.onRequestSuccess(response, type);

		try {
			// The response text is parsed as JSON. Any parse or
			// drawing exception is printed and swallowed.
			final ShouYiLeiJiEntity entity = parseResponse(response);
			// Only a zero error number with a non-null, non-empty list draws anything; in every
			// other case the views are left as they were.
			if (entity.getErrorNo() == 0) {
				final ShouYiLeiJiEntity.Data loadResult = entity.getData();
				final List<ShouYiLeiJiEntity.DetailData> list = loadResult != null ? loadResult.getList() : null;
				if (loadResult != null && list != null && list.size() != 0) {
					lineChart.setVisibility(View.VISIBLE);
					descriptionView.setVisibility(View.VISIBLE);
					final int itemCount = list.size();
					// Linear scan for the largest yearly income, which decides the y-axis band.
					float maxIncome = list.get(0).getShouyi();
					for (int i = 1; i < itemCount; i++) {
						final float incomeMax = list.get(i).getShouyi();
						if (incomeMax > maxIncome) {
							maxIncome = incomeMax;
						}
					}
					drawChart(itemCount, list, maxIncome);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRetry() {
		super.onRetry();
	}

	/**
	 * Gson fills ShouYiLeiJiEntity by field name; a new Gson is built on every call.
	 */
	public ShouYiLeiJiEntity parseResponse(final String json) {
		final Gson gson = new Gson();
		final ShouYiLeiJiEntity entity = gson.fromJson(json, ShouYiLeiJiEntity.class);
		return entity;
	}

	private ChartSeries buildSeries(final int left, final int right, final int step, final int bottom, final int top, final List<ShouYiLeiJiEntity.DetailData> list) {
		final ChartSeries series = new ChartSeries(getActivity());
		// x steps over multiples of step, so i / step is the list index; values are divided by
		// unitDivisor to match the y labels, and a single-entry list is shifted one step right.
		for (int i = left; i <= right; i += step) {
			if (list.size() <= 1) {
				series.addPoint(new PointMarker(getActivity(), i + step, list.get(i / step).getShouyi() / unitDivisor));
			} else {
				series.addPoint(new PointMarker(getActivity(), i, list.get(i / step).getShouyi() / unitDivisor));
			}

		}
		return series;
	}
}
