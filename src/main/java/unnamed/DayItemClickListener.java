/*
 * Forwards a tap on a calendar day to BbsSignInNewActivity.onDaySelected. It passes the Days at
 * the tapped position, whether this grid is the previous month, and the size of the month's getT()
 * list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.mydatepicker.Days;
import com.daldevan.mydatepicker.Month;

/**
 * 每个日期的点击监听。
 */
public class DayItemClickListener implements AdapterView.OnItemClickListener {

	final BbsSignInNewActivity activity;
	
	private final boolean isPrevMonth;
	private final Month month;
	
	
	public DayItemClickListener(BbsSignInNewActivity activity, boolean isPrevMonth, Month month) {
		this.activity = activity;
		this.isPrevMonth = isPrevMonth;
		this.month = month;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The position is looked up in the activity's shared list from getDaysList, not in month.
		// That list therefore has to be the one behind the tapped grid.
		activity.onDaySelected((Days) BbsSignInNewActivity.getDaysList(activity).get(pos),isPrevMonth,month.getT().size());
	}
}
