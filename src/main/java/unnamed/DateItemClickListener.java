/*
 * Checks a date picked in the auto-bid screen's calendar against today. When the date is accepted,
 * it closes the calendar dialog and writes the day to both the screen's expiry value and its
 * label.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.calendar.CalendarView;
import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

import java.util.Date;

/**
 * The expiry date of an auto-bid rule: today or a later day is taken and the calendar closes.
 */
public class DateItemClickListener implements CalendarView.OnDateSelectedListener {
    final SetZiDongTouBiaoActivity activity;

    public DateItemClickListener(SetZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date begin, Date end, Date selectedDate) {
        // Both days are formatted with the screen's date format before they are compared. Any time
        // on today therefore counts as today, even one earlier than now.
        Date nowDate = new Date();
        String selectDay = SetZiDongTouBiaoActivity.getDateFormat(activity).format(selectedDate);
        String todayStr = SetZiDongTouBiaoActivity.getDateFormat(activity).format(nowDate);
        // A day is rejected only when it differs from today and lies in the past; a later day
        // fails the second test and is accepted. Example: yesterday at noon formats differently
        // and is before now, so the toast shows.
        if (!todayStr.equals(selectDay) && nowDate.after(selectedDate)) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "不能选择今日以前的日期！").showShort();
        } else {
            SetZiDongTouBiaoActivity.getDateDialog(activity).dismiss();
            SetZiDongTouBiaoActivity.setExpiredDate(activity, selectDay);
            SetZiDongTouBiaoActivity.getExpiryText(activity).setText(selectDay);
        }
    }
}
