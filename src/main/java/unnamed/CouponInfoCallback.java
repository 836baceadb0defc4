/*
 * Parses the investment-amount info JSON with Gson and pushes its figures into the activity's
 * invest dialog and progress pie, touching each only when it exists. For each coupon kind, the
 * label shows the available count when the dialog still reads "未使用" and a change or reselect label
 * otherwise. Any exception, such as malformed JSON or missing data, is printed and swallowed, so
 * updates already made stay in place and the rest are skipped.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.InvesDetialNewActivity2;
import com.daldevan.anxindainew.entity.GetInvestMoneyInfoEntity;

public class CouponInfoCallback implements ApiRequest.SuccessCallback {
    final InvesDetialNewActivity2 activity;

    public CouponInfoCallback(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            GetInvestMoneyInfoEntity entity = new Gson().fromJson(response, GetInvestMoneyInfoEntity.class);
            if (InvesDetialNewActivity2.getInvestDialog(activity) != null) {
                String interestCouponText = "";
                // A null label here throws, and the catch below stops all remaining dialog and pie
                // updates.
                if (InvesDetialNewActivity2.getInvestDialog(activity).getJiaxiNum().equals("未使用")) {
                    interestCouponText = "可用<font color=\"#E94653\">" + entity.getData().getInterestCouponCount() + "</font> 个";
                } else {
                    interestCouponText = "更换加息券";
                }

                String couponText = "";
                if (InvesDetialNewActivity2.getInvestDialog(activity).getRedBagNum().equals("未使用")) {
                    couponText = "可用<font color=\"#E94653\">" + entity.getData().getCouponCount() + "</font> 个";
                } else {
                    couponText = "重新选择";
                }

                InvesDetialNewActivity2.getInvestDialog(activity).setAvailable(entity.getData().getUserAvailable() + "");
                InvesDetialNewActivity2.getInvestDialog(activity).setRepay(entity.getData().getRealPayAmount() + entity.getData().getRealCouponAmount() + "");
                // Total profit is base profit plus investment-reward profit plus rate-coupon
                // profit, for example 10 + 2 + 1.5 = 13.5, shown as "13.5" without rounding.
                double totalProfit = entity.getData().getProfit() + entity.getData().getJiaxiProfit() + entity.getData().getJiaxiquanProfit();
                InvesDetialNewActivity2.getInvestDialog(activity).setProfit(totalProfit + "");
                // The breakdown formats the two extra profits separately through the activity's
                // formatCurrency, while the total above is plain double text.
                String profitDetail = "(含加息券收益<font color=\"#E94653\">" + activity.formatCurrency(entity.getData().getJiaxiquanProfit()) + "</font> ，含投资奖励收益<font color=\"#E94653\">" + activity.formatCurrency(entity.getData().getJiaxiProfit()) + "</font>)";
                InvesDetialNewActivity2.getInvestDialog(activity).setReward(profitDetail);
                InvesDetialNewActivity2.getInvestDialog(activity).setJiaxiType(interestCouponText);
                InvesDetialNewActivity2.getInvestDialog(activity).setRedBagType(couponText);
                InvesDetialNewActivity2.getInvestDialog(activity).setRedBagNum(entity.getData().getCouponCount());
                InvesDetialNewActivity2.getInvestDialog(activity).setHikeTicketNum(entity.getData().getInterestCouponCount());
            }

            if (InvesDetialNewActivity2.getProgressPie(activity) != null) {
                // The pie shows only the base profit, passed through the activity's roundAmount,
                // not the total set on the dialog.
                InvesDetialNewActivity2.getProgressPie(activity).setText(InvesDetialNewActivity2.roundAmount(activity, entity.getData().getProfit()) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
