/*
 * Toggles the detail page's dropdown popup from one button. A click closes a popup that is
 * showing; otherwise it opens one. The arrow image is switched to match whichever branch ran.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;

/**
 * Click listener for a dropdown-toggle button on the jiang-jin detail page.
 * onClick: toggles the popup window and swaps the arrow indicator.
 */
public class JiangJinDropdownToggleListener implements View.OnClickListener {

    final JiangJinXiangQingActivity activity;

    public JiangJinDropdownToggleListener(JiangJinXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null popup and a hidden popup both take the opening branch.
        if (JiangJinXiangQingActivity.getPopupWindow(activity) != null && JiangJinXiangQingActivity.getPopupWindow(activity).isShowing()) {
            JiangJinXiangQingActivity.getPopupWindow(activity).dismiss();
            JiangJinXiangQingActivity.getCouponUpImage(activity).setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
        } else {
            JiangJinXiangQingActivity.getCouponUpImage(activity).setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
            // showPopup must run before showAsDropDown, which reads the popup back through the
            // static getter; the offsets place it 0 pixels right and 45 pixels below the clicked
            // view.
            activity.showPopup();
            JiangJinXiangQingActivity.getPopupWindow(activity).showAsDropDown(view, 0, 45);
        }
    }
}
