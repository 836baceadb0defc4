/*
 * Responds to a tap on a point of the monthly income chart. Every point in the series is reset to
 * size 6 and unhighlighted, then the tapped marker is enlarged to 10 and highlighted. Its label
 * shows the point's y value multiplied by the fragment's unit. Its text offset is chosen from its
 * x position compared with monthIndex and the fragment's points per page.
 */
package unnamed;

import com.daldevan.anxindainew.linechart.LineChartView;
import com.daldevan.anxindainew.ui.fragment.ShouYiLeiJiMonthFragment;

public class MonthIncomeChartFormatter implements LineChartView.OnPointClickListener {

    final ShouYiLeiJiMonthFragment fragment;
    /**
     * Set at construction; it decides which x positions get the offsets 6 and 5.
     */
    private final int monthIndex;

    public MonthIncomeChartFormatter(ShouYiLeiJiMonthFragment fragment, int monthIndex) {
        this.fragment = fragment;
        this.monthIndex = monthIndex;
    }

    @Override
    public void onPointClick(PointMarker marker, ChartSeries series) {
        for (PointMarker point : series.getPoints()) {
            point.setSize(6.0F);
            point.setHighlighted(false);
        }
        marker.setSize(10.0F);
        marker.setHighlighted(true);
        // Example: a posY of 2.5 with a unit of 100 puts 250 in the label.
        marker.setLabel("月收益：" + String.valueOf(marker.getPosY() * ShouYiLeiJiMonthFragment.getUnit(fragment)) + "元");

        // Example with 10 points per page: for monthIndex 3, x 0 gets offset 6, x 20 gets 5 and
        // any other x gets 4; for monthIndex 1, x 10 gets 6 and x 0 gets 5.
        if (monthIndex <= 1) {
            if (marker.getPosX() == ShouYiLeiJiMonthFragment.getPointsPerPage(fragment) * 1) {
                marker.setTextOffset(6);
            } else if (marker.getPosX() == (monthIndex - 1) * ShouYiLeiJiMonthFragment.getPointsPerPage(fragment)) {
                marker.setTextOffset(5);
            } else {
                marker.setTextOffset(4);
            }
        } else {
            if (marker.getPosX() == 0) {
                marker.setTextOffset(6);
            } else if (marker.getPosX() == (monthIndex - 1) * ShouYiLeiJiMonthFragment.getPointsPerPage(fragment)) {
                marker.setTextOffset(5);
            } else {
                marker.setTextOffset(4);
            }
        }
        marker.getTextPaint().setColor(-39167);
    }
}
