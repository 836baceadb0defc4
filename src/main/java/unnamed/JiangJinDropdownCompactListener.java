package unnamed;

import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;

/**
 * Click listener for a second dropdown-toggle button on the jiang-jin detail page.
 * onClick: toggles the popup window and swaps the arrow indicator.
 */
public class JiangJinDropdownCompactListener implements View.OnClickListener {

    final JiangJinXiangQingActivity activity;

    public JiangJinDropdownCompactListener(JiangJinXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null popup counts as closed, so this branch only dismisses a popup that exists and is
        // showing.
        if (JiangJinXiangQingActivity.getPopupWindow(activity) != null && JiangJinXiangQingActivity.getPopupWindow(activity).isShowing()) {
            JiangJinXiangQingActivity.getPopupWindow(activity).dismiss();
            JiangJinXiangQingActivity.getCouponUpImage(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            JiangJinXiangQingActivity.getCouponUpImage(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            activity.showPopup();
            // Same toggle as JiangJinDropdownToggleListener; only the vertical offset differs, 5
            // px instead of 45 below the anchor.
            JiangJinXiangQingActivity.getPopupWindow(activity).showAsDropDown(view, 0, 5);
        }
    }
}
