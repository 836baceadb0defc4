/*
 * Sets the month title to the year and month of the calendar's end date when the next-month
 * control is tapped.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

public class NextMonthListener implements View.OnClickListener {
    final SetZiDongTouBiaoActivity activity;

    public NextMonthListener(SetZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The end date is split on "-" and only the first two parts are used, so parts Y, M and D
        // become the title "Y年M月".
        String[] strs = SetZiDongTouBiaoActivity.getCalendarView(activity).getEndDate().split("-");
        SetZiDongTouBiaoActivity.getMonthTitleText(activity).setText(strs[0] + "年" + strs[1] + "月");
    }
}
