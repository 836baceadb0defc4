/*
 * Validates and reformats the transfer-in amount field on every edit. It strips thousands
 * separators, disables the transfer button for a lone 0, warns in red when the amount exceeds the
 * balance or the transfer cap, and rewrites the field as a grouped whole number. Amounts above
 * 100,000,000 are refused by restoring activity.pendingMessage, the last accepted comma-free
 * input. It then shows the expected daily income for the displayed amount.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;

import java.text.DecimalFormat;

public class TransferAmountWatcher implements TextWatcher {
    final XinHuoQi_InToActivity activity;

    public TransferAmountWatcher(XinHuoQi_InToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String pendingMessage = XinHuoQi_InToActivity.getMoneyInput(activity).getText().toString().replace(",", "");            //输入的内容
        int pendingLength = XinHuoQi_InToActivity.getMoneyInput(activity).toString().length();
        if (pendingMessage.equals("0")) {                                          //只输入0
            ExclamationToast customToast = new ExclamationToast(activity, Gravity.BOTTOM, true, XinHuoQi_InToActivity.getMinMultipleHint(activity));
            customToast.showShort();
            XinHuoQi_InToActivity.getIntoButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            XinHuoQi_InToActivity.getIntoButton(activity).setClickable(false);
        } else {
            XinHuoQi_InToActivity.getIntoButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            XinHuoQi_InToActivity.getIntoButton(activity).setClickable(true);
        }
        if (pendingLength == 1 && pendingMessage.equals("0")) {
            s.clear();
        }
        if (!pendingMessage.equals("")) {
            // setText below re-enters this watcher. The nested pass finds the text equal to
            // activity.pendingMessage and stops, so the reformat happens only once per edit.
            if (!activity.pendingMessage.equals(pendingMessage)) {
                Double tempDouble;
                DecimalFormat decimalFormat = new DecimalFormat();

                tempDouble = Double.valueOf(pendingMessage);                    //双精度
                // The balance is checked before the cap. With 1000 available, a 5000 cap and 2000
                // typed, the balance warning is the one shown.
                if (tempDouble > XinHuoQi_InToActivity.getAvailableAmount(activity))                //大于可购买金额加提示
                {
                    XinHuoQi_InToActivity.getIntroView(activity).setText(Html.fromHtml("<font color=\"#ff0000\">账户余额不足</font>"));
                } else if (tempDouble > XinHuoQi_InToActivity.getUserCanBuyAmount(activity))            //大于购买上限加提示
                {
                    XinHuoQi_InToActivity.getIntroView(activity).setText(Html.fromHtml("<font color=\"#ff0000\">超出目前可转入上限</font>"));
                } else {
                    String tt = "您当前可转入最大额：" + activity.formatCurrency(XinHuoQi_InToActivity.getUserCanBuyAmount(activity));
                    XinHuoQi_InToActivity.getIntroView(activity).setText(Html.fromHtml(tt));
                }

                if (tempDouble > 100000000)                    //大于此值就现显示前一个输入的金额
                {
                    decimalFormat.applyPattern("###,###");
                    // The refused amount is not stored; the field goes back to the previous
                    // accepted value.
                    pendingMessage = decimalFormat.format(Double.valueOf(activity.pendingMessage));
                    XinHuoQi_InToActivity.getMoneyInput(activity).setText(pendingMessage);
                    XinHuoQi_InToActivity.getMoneyInput(activity).setSelection(pendingMessage.length());
                } else                                //否则显示现在输入的金额
                {
                    decimalFormat.applyPattern("###,###");
                    // Shows a whole number with thousands grouping, so 1234567 appears as
                    // "1,234,567".
                    String formatted = decimalFormat.format(tempDouble);
                    activity.pendingMessage = pendingMessage;
                    XinHuoQi_InToActivity.getMoneyInput(activity).setText(formatted);
                    XinHuoQi_InToActivity.getMoneyInput(activity).setSelection(formatted.length());
                }
                // Runs only when the guard passed, after the field has been rewritten. For
                // example, 36500 at a 0.05 yearly rate gives 36500 × 0.05 / 365 = 5 per day.
                String amount = XinHuoQi_InToActivity.getMoneyInput(activity).getText().toString().replace(",", "");
                double dayYield = Double.parseDouble(amount) * XinHuoQi_InToActivity.getYearRate(activity) / 365;
                XinHuoQi_InToActivity.getDailyIncomeView(activity).setText(activity.formatCurrency(dayYield));
            }
        } else {
            // Empty input shows zero income without being parsed.
            XinHuoQi_InToActivity.getDailyIncomeView(activity).setText(activity.formatCurrency((double) 0));
        }
    }
}
