/*
 * Click handler on InvesDetialDiYaDaiActivity1 that decides whether a rate-increase coupon may be
 * picked. It opens MyHikeTicketAboutInvestActivity for a result only when coupons are available
 * and the amount is at least 10000; otherwise it shows a toast. Every click is also logged through
 * EventTracker.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.ui.MyHikeTicketAboutInvestActivity;

public class CouponClickListener implements View.OnClickListener {

    final InvesDetialDiYaDaiActivity1 activity;

    public CouponClickListener(InvesDetialDiYaDaiActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A count equal to 1123456 skips both checks, so only the event below is logged. A count
        // of 0 shows the no-coupon toast.
        if (InvesDetialDiYaDaiActivity1.getBaseInterestCount(activity) != 1123456) {
            if (InvesDetialDiYaDaiActivity1.getBaseInterestCount(activity) == 0) {
                new ExclamationToast(activity, Gravity.BOTTOM, true,
                        "暂无可使用的加息券！").showShort();
            } else {
                // Example: an amount of 9999 shows the 10000 minimum toast, while 10000 opens the
                // picker with request code 2008, passing the coupon count and borrow id.
                if (InvesDetialDiYaDaiActivity1.getAmount(activity) >= 10000) {
                    Intent intent = new Intent(activity, MyHikeTicketAboutInvestActivity.class);
                    intent.putExtra("hike_ticket_num", InvesDetialDiYaDaiActivity1.getBaseInterestCount(activity));
                    intent.putExtra("borrowid", InvesDetialDiYaDaiActivity1.getBorrowId(activity));
                    activity.startActivityForResult(intent, 2008);
                } else
                    new ExclamationToast(activity, Gravity.BOTTOM, true,
                            "投资10000以上才能使用加息券").showShort();
            }
        }
        EventTracker.logEvent(InvesDetialDiYaDaiActivity1.getContext(activity), "use_ticket");
    }
}
