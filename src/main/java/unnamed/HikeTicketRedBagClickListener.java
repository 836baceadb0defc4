/*
 * Click handler in the coupon screen's popup that opens the red-bag screen, dismisses the popup,
 * and finishes this screen with custom transition animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity;
import com.daldevan.anxindainew.ui.MyRedBagActivity;

public class HikeTicketRedBagClickListener implements View.OnClickListener {

    public HikeTicketRedBagClickListener(final MyHikeTicketActivity activity){
        this.activity = activity;
    }

    final MyHikeTicketActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyRedBagActivity.class);
        activity.startActivity(intent);
        // Unlike the sibling listener on the other coupon screen, no total-bonus extra is passed.
        MyHikeTicketActivity.getPopupWindow(activity).dismiss();
        activity.finish();
        //切换动画
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);

    }
}
