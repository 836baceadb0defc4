/*
 * Click handler in the coupon screen's popup. It opens the bonus detail screen and passes the
 * total bonus under the extra key "TotalBouns". It then dismisses the popup and closes the current
 * screen with custom transitions.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity1;

public class HikeTicket1BonusClickListener implements View.OnClickListener {

    public HikeTicket1BonusClickListener(final MyHikeTicketActivity1 activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity1 activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, JiangJinXiangQingActivity.class);
        intent.putExtra("TotalBouns", MyHikeTicketActivity1.getTotalBonus(activity));
        activity.startActivity(intent);
        // Dismissed before finish so the popup window does not outlive the screen that hosts it.
        MyHikeTicketActivity1.getPopupWindow(activity).dismiss();
        activity.finish();
        //切换动画
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
