/*
 * Accepts a calendar pick as the auto-loan expiry date only if it is today or later. An accepted
 * pick is formatted, the calendar dialog is closed, and the text is stored on the activity and
 * shown on its expiry label. An earlier date leaves the dialog open and shows a toast.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ApplySetAutoLoanActivity;
import com.daldevan.anxindainew.calendar.CalendarView;

import java.util.Date;

public class AutoLoanDateSelectListener implements CalendarView.OnDateSelectedListener {
    final ApplySetAutoLoanActivity activity;

    public AutoLoanDateSelectListener(ApplySetAutoLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date begin, Date end, Date selectedDate) {
        Date nowDate = new Date();
        String selectDay = ApplySetAutoLoanActivity.getDateFormat(activity).format(selectedDate);
        String todayStr = ApplySetAutoLoanActivity.getDateFormat(activity).format(nowDate);
        // Today is matched by its formatted text first because nowDate carries the current time,
        // so nowDate.after(selectedDate) can be true for a pick on today and would otherwise
        // reject it.
        if (todayStr.equals(selectDay)) {
            ApplySetAutoLoanActivity.getCalendarDialog(activity).dismiss();
            ApplySetAutoLoanActivity.setExpiredDate(activity, selectDay);
            ApplySetAutoLoanActivity.getExpiredTimeText(activity).setText(selectDay);
        } else if (nowDate.after(selectedDate)) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "不能选择今日以前的日期！").showShort();
        } else {
            ApplySetAutoLoanActivity.getCalendarDialog(activity).dismiss();
            ApplySetAutoLoanActivity.getExpiredTimeText(activity).setText(selectDay);
            ApplySetAutoLoanActivity.setExpiredDate(activity, selectDay);
        }
    }
}
