/*
 * Responds to a tap on a point of the yearly income chart by resetting every point to size 6 and
 * unhighlighted, then enlarging and highlighting the tapped marker. Its label shows the y value
 * multiplied by the fragment's unit divisor. Its text offset is chosen from its x position
 * compared with yearIndex and the fragment's point spacing.
 */
package unnamed;

import com.daldevan.anxindainew.linechart.LineChartView;
import com.daldevan.anxindainew.ui.fragment.ShouYiLeiJiYearFragment;

public class YearIncomeChartFormatter implements LineChartView.OnPointClickListener {

	final ShouYiLeiJiYearFragment fragment;
	private final int yearIndex;

	public YearIncomeChartFormatter(ShouYiLeiJiYearFragment fragment, int yearIndex) {
		this.fragment = fragment;
		this.yearIndex = yearIndex;
	}

	@Override
	public void onPointClick(PointMarker marker, ChartSeries series) {
		for (PointMarker point : series.getPoints()) {
			point.setSize(6.0F);
			point.setHighlighted(false);
		}
		marker.setSize(10.0F);
		marker.setHighlighted(true);
		// Example: a posY of 3 with a unit divisor of 1000 puts 3000 in the label.
		marker.setLabel("年收益：" + String.valueOf(marker.getPosY() * ShouYiLeiJiYearFragment.getUnitDivisor(fragment)) + "元");

		// Example with a spacing of 10: for yearIndex 2, x 0 gets offset 6, x 10 gets 5 and any
		// other x gets 4; for yearIndex 1, x 10 gets 6 and x 0 gets 5.
		if (yearIndex <= 1) {
			if (marker.getPosX() == ShouYiLeiJiYearFragment.getPointSpacing(fragment) * 1) {
				marker.setTextOffset(6);
			} else if (marker.getPosX() == (yearIndex - 1) * ShouYiLeiJiYearFragment.getPointSpacing(fragment)) {
				marker.setTextOffset(5);
			} else {
				marker.setTextOffset(4);
			}
		} else {
			if (marker.getPosX() == 0) {
				marker.setTextOffset(6);
			} else if (marker.getPosX() == (yearIndex - 1) * ShouYiLeiJiYearFragment.getPointSpacing(fragment)) {
				marker.setTextOffset(5);
			} else {
				marker.setTextOffset(4);
			}
		}
		marker.getTextPaint().setColor(-39167);
	}
}
