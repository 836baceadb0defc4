/*
 * Watches the investment amount field of InvesDetialDiYaDaiActivity1 and, after each edit,
 * normalises the text, reformats it with thousands separators and recomputes the displayed total.
 * It reads and writes the activity's state only through its static accessors: the last text
 * written back, the chosen red bag with its condition and money, the coupon ids and the value from
 * getIsCunGuan2. Every pass that gets past the early returns ends by storing the amount and
 * starting the activity's countdown timer.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;
import com.daldevan.anxindainew.R;

import java.text.DecimalFormat;

public class AmountTextWatcher4 implements TextWatcher {

    final InvesDetialDiYaDaiActivity1 activity;

    public AmountTextWatcher4(InvesDetialDiYaDaiActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every call, before any early return, including the nested calls that the setText
        // calls below cause.
        InvesDetialDiYaDaiActivity1.refreshInvestAmount(activity);
        // The commas come from the ###,### format this watcher writes back, so both texts are
        // stripped before they are parsed or compared.
        String amountText = InvesDetialDiYaDaiActivity1.getAmountEditText(activity).getText().toString();
        amountText = amountText.replace(",", "");
        String redBagNumText = InvesDetialDiYaDaiActivity1.getRedBagNumView(activity).getText().toString();
        redBagNumText = redBagNumText.replaceAll(",", "");
        // The pattern ###,### groups thousands and drops any fraction, so 12345 becomes 12,345 and
        // 0.0 becomes 0.
        DecimalFormat df = new DecimalFormat();
        String style = "###,###";
        df.applyPattern(style);
        // An empty field is replaced by 0, with the minus icon greyed and the total 0.00元.
        // Returning here skips the amount and coupon updates below.
        if (amountText.equals("") || amountText == null) {
            InvesDetialDiYaDaiActivity1.getMinusImage(activity).setImageResource(R.drawable.invest_jian_hui);
            String formatted = df.format(0.0);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(formatted);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(formatted.length());
            InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("0.00元");
            return;
        }
        // When the stripped field equals the stored text, this call comes from this watcher's own
        // setText, because setText notifies watchers synchronously, so it stops. Example: typing
        // 12345 stores 12345 and writes 12,345; the nested call strips that to 12345, matches and
        // returns. Double.valueOf throws NumberFormatException on non-numeric text.
        double amount = InvesDetialDiYaDaiActivity1.getHikeTicketText(activity).equals(amountText) ? 0 : Double.valueOf(amountText);
        if (InvesDetialDiYaDaiActivity1.getHikeTicketText(activity).equals(amountText))
            return;

        InvesDetialDiYaDaiActivity1.getMinusImage(activity).setImageResource(R.drawable.invest_jian);
        InvesDetialDiYaDaiActivity1.getAddImage(activity).setImageResource(R.drawable.invest_jia);

        // Below 1E08 the raw text is stored before the field is rewritten, so the nested call that
        // setText triggers meets the check above.
        if (amount < 1E08) {
            String formatted = df.format(amount);
            InvesDetialDiYaDaiActivity1.setHikeTicketText(activity, amountText);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(formatted);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(formatted.length());
        } else if (amount > Double.valueOf(InvesDetialDiYaDaiActivity1.getBalanceText(activity))) {
            InvesDetialDiYaDaiActivity1.getAddImage(activity).setImageResource(R.drawable.invest_jia_hui);
            new ExclamationToast(activity, Gravity.BOTTOM, true,
                    "投资金额不能大于剩余金额！").showShort();
            String formatted = df.format(Double.valueOf(InvesDetialDiYaDaiActivity1.getBalanceText(activity)));
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(formatted);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(formatted.length());
        } else if (Integer.parseInt(amountText) < InvesDetialDiYaDaiActivity1.getRedBagCondition(activity) && Integer.parseInt(amountText) <= 100) {
            new ExclamationToast(activity,
                    Gravity.CENTER,
                    true, "请重新选择红包...！").showShort();
            InvesDetialDiYaDaiActivity1.getPreferences(activity).putString("reb_bag_num_json", "");
            InvesDetialDiYaDaiActivity1.getRedBagNumView(activity).setText(Html.fromHtml((new StringBuilder("<font color=\"#F2602D\">未使用</font>")).toString()));
            int redbag_total = InvesDetialDiYaDaiActivity1.getMoneyInfo(activity).getData().getCouponCount();
            InvesDetialDiYaDaiActivity1.setRedBagText(activity, "可用 <font color=\"#F2602D\">" + redbag_total + "</font> 个");
            InvesDetialDiYaDaiActivity1.setRedBagCondition(activity, 0);
            InvesDetialDiYaDaiActivity1.setCouponIds(activity, "");
            int loanMoney_hike = Integer.parseInt(amountText) * 1;
            InvesDetialDiYaDaiActivity1.setAmount(activity, loanMoney_hike);
            double loanMoney = InvesDetialDiYaDaiActivity1.getAmount(activity);
            EmptyLog.logMessage("loanmoney--" + loanMoney);
            // The red bag money is added only when getIsCunGuan2 is empty or 0 and a red bag is in
            // use. Concatenating a double prints, for example, 12345.0元.
            if (InvesDetialDiYaDaiActivity1.getIsCunGuan2(activity).equals("")) {
                if ((redBagNumText.equals("未使用") || redBagNumText.equals(""))) {
                    InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("" + loanMoney + "元");
                } else {
                    double httalAmount = InvesDetialDiYaDaiActivity1.getAmount(activity) + InvesDetialDiYaDaiActivity1.getRedBagMoney(activity);
                    InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText(httalAmount + "元");
                }
            } else {
                if (InvesDetialDiYaDaiActivity1.getIsCunGuan2(activity).equals("0")) {
                    if ((redBagNumText.equals("未使用") || redBagNumText.equals(""))) {
                        InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("" + loanMoney + "元");
                    } else {
                        double httalAmount = InvesDetialDiYaDaiActivity1.getAmount(activity) + InvesDetialDiYaDaiActivity1.getRedBagMoney(activity);
                        InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText(httalAmount + "元");
                    }
                } else {
                    InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("" + loanMoney + "元");
                }
            }
            InvesDetialDiYaDaiActivity1.getCountDownTimer(activity).start();
        } else {
            InvesDetialDiYaDaiActivity1.getAddImage(activity).setImageResource(R.drawable.invest_jia_hui);
            String formatted = df.format(Double.valueOf(amountText));
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setText(formatted);
            InvesDetialDiYaDaiActivity1.getAmountEditText(activity).setSelection(formatted.length());
        }
        // Runs after every branch above. The amount is re-read from the field as it now stands, so
        // a balance cap or reformat is what gets stored.
        InvesDetialDiYaDaiActivity1.getAmountEditText(activity).requestFocus();
        amountText = InvesDetialDiYaDaiActivity1.getAmountEditText(activity).getText().toString().replace(",", "");
        // The field must hold a whole number within int range at this point; text such as 12.5
        // makes parseInt throw NumberFormatException.
        int loanMoney_hike = Integer.parseInt(amountText) * 1;
        InvesDetialDiYaDaiActivity1.setAmount(activity, loanMoney_hike);
        double loanMoney = InvesDetialDiYaDaiActivity1.getAmount(activity);
        InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText(loanMoney + "元");
        // With no red bag in use, the coupon state is reset and the total is the amount alone.
        // Otherwise amount plus red bag money is shown, unless getIsCunGuan2 is neither empty nor
        // 0.
        if ((redBagNumText.equals("未使用") || redBagNumText.equals(""))) {
            InvesDetialDiYaDaiActivity1.getPreferences(activity).putString("reb_bag_num_json", "");
            InvesDetialDiYaDaiActivity1.getRedBagNumView(activity)
                    .setText(Html.fromHtml((new StringBuilder("<font color=\"#F2602D\">未使用</font>")).toString()));
            int redbag_total = InvesDetialDiYaDaiActivity1.getMoneyInfo(activity).getData().getCouponCount();
            InvesDetialDiYaDaiActivity1.setRedBagText(activity, "可用 <font color=\"#F2602D\">" + redbag_total + "</font> 个");
            InvesDetialDiYaDaiActivity1.setRedBagCondition(activity, 0);
            InvesDetialDiYaDaiActivity1.setCouponIds(activity, "");
            InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("" + loanMoney + "元");
        } else {
            double httalAmount = InvesDetialDiYaDaiActivity1.getAmount(activity) + InvesDetialDiYaDaiActivity1.getRedBagMoney(activity);
            if (!InvesDetialDiYaDaiActivity1.getIsCunGuan2(activity).equals("")) {
                if (InvesDetialDiYaDaiActivity1.getIsCunGuan2(activity).equals("0"))
                    InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText(httalAmount + "元");
                else
                    InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText("" + loanMoney + "元");
            } else
                InvesDetialDiYaDaiActivity1.getTotalAmountView(activity).setText(httalAmount + "元");
        }
        InvesDetialDiYaDaiActivity1.getCountDownTimer(activity).start();
    }


}
