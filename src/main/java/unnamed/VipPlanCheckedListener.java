/*
 * Reacts to the VIP plan radio group. The checked button picks a term of 1, 6 or 12 months, and
 * the handler stores that term, its label and the matching fee from vipInfo on the activity. It
 * then shows the payable amount as HTML in the fee view. For the half-year and year terms the text
 * is rebuilt from the fee, ending in 元 when getIsDeposit is "0" and in 金币 otherwise. The one-month
 * case shows getPayableText as it stands.
 */
package unnamed;

import android.text.Html;
import android.widget.RadioGroup;

import com.daldevan.anxindainew.ToupLevelActivity;
import com.daldevan.anxindainew.entity.UserVipInfoEntity;

public class VipPlanCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ToupLevelActivity activity;
    /**
     * Supplies the month, half-year and year fees. It is fixed when the listener is built.
     */
    private final UserVipInfoEntity.Data vipInfo;

    public VipPlanCheckedListener(ToupLevelActivity activity, UserVipInfoEntity.Data vipInfo) {
        this.activity = activity;
        this.vipInfo = vipInfo;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId that matches none of the three buttons changes nothing.
        if (checkedId == ToupLevelActivity.getAccountRadio1(activity).getId()) {
            ToupLevelActivity.setMonth(activity, "1");
            activity.monthLabel = "一个月";
            activity.monthFee = vipInfo.getMonthFee();
            ToupLevelActivity.getFeeTextView(activity).setText(Html.fromHtml(ToupLevelActivity.getPayableText(activity)));
            ToupLevelActivity.getAccountRadio1(activity).setChecked(true);
        } else if (checkedId == ToupLevelActivity.getAccountRadio2(activity).getId()) {
            ToupLevelActivity.setMonth(activity, "6");
            activity.monthLabel = "半年";
            activity.monthFee = vipInfo.getHalfYearFee();

            // An empty getIsDeposit leaves the stored text untouched, so the view then shows
            // whatever text was stored earlier. For example, a fee of 300 with isDeposit "0"
            // stores 应付金额：<font color="#ff0000">300</font> 元, which renders with 300 in red.
            if (!ToupLevelActivity.getIsDeposit(activity).equals("")) {
                if (ToupLevelActivity.getIsDeposit(activity).equals("0")) {
                    ToupLevelActivity.setPendingDeposit(activity, "应付金额：<font color=\"#ff0000\">" + activity.monthFee + "</font> 元");
                } else {
                    ToupLevelActivity.setPendingDeposit(activity, "应付金额：<font color=\"#ff0000\">" + activity.monthFee + "</font> 金币");
                }
            }

            ToupLevelActivity.getFeeTextView(activity).setText(Html.fromHtml(ToupLevelActivity.getPendingDeposit(activity)));
            ToupLevelActivity.getAccountRadio2(activity).setChecked(true);
        } else if (checkedId == ToupLevelActivity.getAccountRadio3(activity).getId()) {
            ToupLevelActivity.setMonth(activity, "12");
            activity.monthLabel = "一年";
            activity.monthFee = vipInfo.getYearFee();

            // The year term keeps its text in setPendingData/getPendingData, separate from the
            // half-year text, but follows the same empty and "0" rules.
            if (!ToupLevelActivity.getIsDeposit(activity).equals("")) {
                if (ToupLevelActivity.getIsDeposit(activity).equals("0")) {
                    ToupLevelActivity.setPendingData(activity, "应付金额：<font color=\"#ff0000\">" + activity.monthFee + "</font> 元");
                } else {
                    ToupLevelActivity.setPendingData(activity, "应付金额：<font color=\"#ff0000\">" + activity.monthFee + "</font> 金币");
                }
            }
            ToupLevelActivity.getFeeTextView(activity).setText(Html.fromHtml(ToupLevelActivity.getPendingData(activity)));
            ToupLevelActivity.getAccountRadio3(activity).setChecked(true);
        }
    }
}
