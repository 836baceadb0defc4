/*
 * Click listener that only shows a short toast at the bottom of the screen, saying a rate-boost
 * coupon needs an investment above 10000.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class CouponTipClickListener implements View.OnClickListener {
    final InvesDetialNewActivity5 activity;

    public CouponTipClickListener(InvesDetialNewActivity5 investDetailActivity) {
        this.activity = investDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        new ExclamationToast(this.activity, Gravity.BOTTOM, true, "投资10000以上才能使用加息券").showShort();
    }
}
