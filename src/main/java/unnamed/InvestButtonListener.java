/*
 * Handles the invest button for the product at index. It requires phone binding first and then
 * real-name binding, both read from preferences, and prompts for whichever is missing. Only when
 * both are present does it start loading and call invest with that product's rate, period, id and
 * amount.
 */
package unnamed;

import android.view.View;

class InvestButtonListener implements View.OnClickListener {
    final InvestActivity activity;
    private final int index;

    InvestButtonListener(InvestActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Missing keys default to empty text, which counts as not bound.
        String realname = activity.preferences.getString("realname", "");
        String idcard = activity.preferences.getString("idcard", "");
        String telphone = activity.preferences.getString("telphone", "");
        if (telphone.equals("")) {
            new CustomAlertDialog(activity.activity,
                    new PhoneBindConfirmListener(this), new PhoneBindCancelListener(this),
                    "取消", "确定", "投标前必须进行手机认证，是否认证？").setCancelable(false);
        } else {
            // An empty name or an empty ID number is enough to require real-name binding.
            if (realname.equals("") || idcard.equals("")) {
                new CustomAlertDialog(activity.activity,
                        new IdCardBindConfirmListener(this), new IdCardBindCancelListener(this),
                        "取消", "确定", "投标前必须进行实名认证，是否认证？").setCancelable(false);
            } else {
                activity.showLoading();
                activity.invest(activity.products.get(index).getInterestRate(),
                        activity.products.get(index).getPeriod(),
                        activity.products.get(index).getId(),
                        activity.products.get(index).getAmount());
            }
        }
    }
}
