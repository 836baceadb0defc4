/*
 * Click handler in the coupon screen's popup. It opens the red-bag screen with the total bonus
 * under "TotalBouns", dismisses the popup, finishes this screen and swaps in custom transition
 * animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity1;
import com.daldevan.anxindainew.ui.MyRedBagActivity;

public class HikeTicket1RedBagClickListener implements View.OnClickListener {

    public HikeTicket1RedBagClickListener(final MyHikeTicketActivity1 activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity1 activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyRedBagActivity.class);
        intent.putExtra("TotalBouns", MyHikeTicketActivity1.getTotalBonus(activity));
        activity.startActivity(intent);
        // Dismissed before finish so the popup does not outlive its host window.
        MyHikeTicketActivity1.getPopupWindow(activity).dismiss();
        activity.finish();
        //切换动画
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
