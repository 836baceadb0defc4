/*
 * Fetches earnings by month and draws them as a smooth, filled line chart. loadData sends the
 * request, and onRequestSuccess parses it and finds the highest monthly value. drawChart then
 * calls computeScale, which sets the shared fields maxValue, stepSize, pointsPerPage and unit.
 * buildSeries and the label loops read those fields to place the points and axis text, so
 * computeScale must run before either of them.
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
import unnamed.MonthIncomeChartFormatter;
import unnamed.PointMarker;

public class ShouYiLeiJiMonthFragment extends BaseFragment {
	private LineChartView chartView;
	private AppPreferences userPrefs;
	private Activity activity4;
	/**
	 * The scale state shared by computeScale, drawChart and buildSeries. A unit of 1000 divides
	 * values for display and adds a "K" to the axis labels.
	 */
	private int minX = 0;
	private int maxValue;
	private int minY = 0;
	private int unit;
	private int pointsPerPage = 10;
	private float stepValue;
	private TextView descriptionText;
	private int stepSize=1;
	private int offsetX=0;
	private int offsetY=0;

	public static int getPointsPerPage(ShouYiLeiJiMonthFragment fragment) {
		return fragment.pointsPerPage;
	}

	public static int getUnit(ShouYiLeiJiMonthFragment fragment) {
		return fragment.unit;
	}

	public static ShouYiLeiJiMonthFragment newInstance() {
		ShouYiLeiJiMonthFragment f = new ShouYiLeiJiMonthFragment();
		return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity4 = activity;
		userPrefs = new AppPreferences(activity4);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		descriptionText = (TextView) view.findViewById(R.id.description);
		descriptionText.setText(R.string.description_smooth_month);
		chartView = (LineChartView) view.findViewById(R.id.chart);
		loadData();
		return view;
	}

	/**
	 * Each month sits on the x axis at a multiple of pointsPerPage, and its y value is divided by
	 * unit. A point-click listener is attached last.
	 */
	private void drawChart(int size, List<ShouYiLeiJiEntity.DetailData> detailDatas, float max) {

		computeScale(max);

		// A single month forces a spacing of 100. Up to 6 months use stepValue equal to
		// pointsPerPage. Beyond that the spacing shrinks: 12 months with pointsPerPage 10 give 10
		// / (12 / 6) = 5.
		if (size == 1) {
			pointsPerPage = 100;
			stepValue = pointsPerPage;
		} else if (size <= 6) {
			stepValue = pointsPerPage;
		} else {
			stepValue = (float) pointsPerPage / ((float) size / 6);
		}
		// The y range ends one step above maxValue / unit. Example: 3000 with unit 1000 and step 1
		// gives a top of 4.
		chartView.setAxisRange(minX , minY, (size - 1) * stepValue, maxValue / unit + stepSize);
		chartView.setAxisStep(pointsPerPage, offsetX, stepSize, offsetY);
		// The point at index 0 lies at 0 and the last at pointsPerPage * (size - 1). The y bound
		// passed is maxValue / unit.
		ChartSeries series = buildSeries(0, pointsPerPage * (size - 1), pointsPerPage,0, maxValue/ unit, detailDatas)
				.setLineColor(0xffb00c0a).setSmooth(true).setFillColor(0xaaf7e5e5).setLineWidth(0);

		for (PointMarker marker : series.getPoints()) {
			marker.setSelected(true);
			marker.setShape(PointMarker.MarkerShape.CIRCLE);
			marker.setSize(6.0F);
			marker.getBorderPaint().setColor(0xffb00c0a);
		}
		chartView.addSeries(series);
		Paint helperLinePaint = new Paint();
		helperLinePaint.setColor(0x66848484);
		helperLinePaint.setStrokeWidth(0);
		Paint dashedLinePaint = new Paint();
		dashedLinePaint.setColor(0x55848484);
		dashedLinePaint.setStrokeWidth(0);
		chartView.setGridPaints(helperLinePaint, dashedLinePaint);
		chartView.setAxisPaints(helperLinePaint, dashedLinePaint);
		chartView.setGridLines(8, 0, 0, 0);
		chartView.setLabelPadding(0, 10, 0, 0);
		chartView.setChartMargins(30.0F, 30.0F, 18.0F, 10.0F);

		Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(0xff848484);
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

		Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setColor(0xff848484);
		valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		chartView.setLabelPaints(labelPaint, valuePaint);
		SparseArray<String> labels = new SparseArray<String>();
		// With one month, its label moves to pointsPerPage to match the shifted point that
		// buildSeries places there.
		for (int i = 0; i < size; i++) {
			if (size <= 1) {
				labels.put(pointsPerPage * (i + 1), detailDatas.get(i).getYuefen());
			} else {
				int j = i;
				labels.put(j * pointsPerPage, detailDatas.get(i).getYuefen());
			}
		}
		chartView.setHorValuesText(labels);
		SparseArray<String> vlabels = new SparseArray<String>();
		// Example: maxValue 3000, unit 1000 and step 1 give the labels 0K, 1K, 2K and 3K at y = 0
		// to 3.
		for (int i = 0; i <= maxValue / unit; i = i + stepSize) {
			if(unit == 1000){
				vlabels.put(i, i+ "K");
			}else{
				vlabels.put(i, i+ "");
			}
		}
		chartView.setVerValuesText(vlabels);
        chartView.setOnPointClickListener(new MonthIncomeChartFormatter(this, size));
	}

	/**
	 * 根据最大收益计算纵轴的上限、刻度和单位
	 * @param max
	 */
	private void computeScale(float max) {
		if ((max >= 0) && (max <= 10)) {
			maxValue = (((int) ((max / 1)) * 1) +1);
			stepSize = 1;
			pointsPerPage = 10;
			unit = 1;
		} else if (max <= 100) {
			maxValue = ((int) (max / 10)) * 10 + 10;
			stepSize = 10;
			pointsPerPage = 10;
			unit = 1;
		} else if (max <= 1000) {
			maxValue = ((int) (max / 100)) * 100 + 100;
			stepSize = 100;
			pointsPerPage = 100;
			unit = 1;
		} else if (max <= 10000) {
			maxValue = ((int) (max / 1000)) * 1000 + 1000;
			stepSize = 1;
			pointsPerPage = 10;
			unit = 1000;
		} else if (max <= 100000) {
			maxValue = ((int) (max / 10000)) * 10000 + 10000;
			stepSize = 10;
			pointsPerPage = 10;
			unit = 1000;
		} else if (max <= 1000000) {
			maxValue = ((int) (max / 100000)) * 100000 + 100000;
			stepSize = 100;
			pointsPerPage = 100;
			unit = 1000;
		}

	}

	private void loadData() {
		// The request carries no parameters and no type tag.
		sendRequest(null, null, "UserCenter2016", "GetInterestByMonth", true);
	}

	@Override
	public void onRequestSuccess(String result, String type) {
		super.onRequestSuccess(result, type);
		try {
			ShouYiLeiJiEntity response = parseResponse(result);
			if (response.getErrorNo() == 0) {
				ShouYiLeiJiEntity.Data data = response.getData();
				List<ShouYiLeiJiEntity.DetailData> list = data.getList();
				if (data != null && list != null && list.size() != 0) {
					chartView.setVisibility(View.VISIBLE);
					descriptionText.setVisibility(View.VISIBLE);
					// A linear scan finds the highest monthly value, and drawChart uses it as the
					// scale input. Any exception here is printed and no chart is drawn.
					float max = list.get(0).getShouyi();
					for (int i = 1; i <= list.size() - 1; i++) {

						float tempValue = list.get(i).getShouyi();
						if (tempValue > max) {
							max = tempValue;
						}
					}
					drawChart(list.size(), list, max);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRetry() {
		super.onRetry();
	}

	public ShouYiLeiJiEntity parseResponse(String string){
		ShouYiLeiJiEntity mResponse = new Gson().fromJson(string, ShouYiLeiJiEntity.class);
		return mResponse;
	}
	private ChartSeries buildSeries(int minX, int maxX, int stepX,
									int minY, int maxY, List<ShouYiLeiJiEntity.DetailData> detailDatas) {
		ChartSeries series = new ChartSeries(getActivity());
		// Walks x from minX to maxX in steps of stepX and reads the data at index i / stepX.
		// Example: with stepX 10, x = 20 reads month 2. A single month is shifted one step right,
		// to x = stepX.
		for (int i = minX; i <= maxX; i = i + stepX) {
			if (detailDatas.size() <= 1) {
				series.addPoint(new PointMarker(getActivity(), i + stepX,
						detailDatas.get(i / stepX).getShouyi()/unit));
			} else {
				int j = i;
				series.addPoint(new PointMarker(getActivity(), j, detailDatas.get(i / stepX)
						.getShouyi()/unit));
			}
		}
		return series;
	}
}
