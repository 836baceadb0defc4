/*
 * Handles the interest-ticket entry of InvesDetialDiYaDaiActivity. Based on the activity's ticket
 * count and current amount, it shows a toast, turns the interest area into a hint-only control, or
 * opens MyHikeTicketAboutInvestActivity for a result with request code 2008.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

public class HikeTicketClickListener2 implements View.OnClickListener {

	final InvesDetialDiYaDaiActivity activity;

	public HikeTicketClickListener2(InvesDetialDiYaDaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When the count equals 1123456, the click does nothing at all.
		if (InvesDetialDiYaDaiActivity.getCouponCount2(activity) != 1123456) {
			if (InvesDetialDiYaDaiActivity.getCouponCount2(activity) == 0) {
				new ExclamationToast(activity, Gravity.BOTTOM, true, "暂无可使用的加息券！")
						.showShort();
			} else {
				// At an amount of 9999, the interest layout gets HikeTicketHintClickListener and
				// its front text turns grey. At 10000, the ticket screen opens with the count
				// passed as hike_ticket_num.
				if (InvesDetialDiYaDaiActivity.getAmount(activity).intValue() < 10000) {
					// below the threshold: the interest area only shows a hint
					InvesDetialDiYaDaiActivity.getInterestLayout(activity).setOnClickListener(
							new HikeTicketHintClickListener(this));
					InvesDetialDiYaDaiActivity.getInterestFrontText(activity).setTextColor(
							activity.getResources()
									.getColor(R.color.text_hui));
				} else {
					Intent intent = new Intent(activity,
							MyHikeTicketAboutInvestActivity.class);
					intent.putExtra("hike_ticket_num",
							InvesDetialDiYaDaiActivity.getCouponCount2(activity));
					activity.startActivityForResult(intent, 2008);
				}
			}
		}
	}
}
