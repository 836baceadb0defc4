/*
 * Keeps the redemption-appointment amount field consistent on every edit. It strips thousands
 * separators, disables the confirm button for a lone 0, picks the redeemable cap, shows a hint or
 * red warning against that cap, and rewrites the field as a grouped whole number. It shares state
 * with the activity through static accessors and the amountText field, which holds the last
 * accepted comma-free input. Amounts above 100,000,000 are refused by restoring the previous
 * accepted amount. Finally it shows the estimated earnings lost over 30 days.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_AppointMentActivity;

import java.text.DecimalFormat;

public class AppointAmountWatcher implements TextWatcher {
    final XinHuoQi_AppointMentActivity activity;

    public AppointAmountWatcher(XinHuoQi_AppointMentActivity activity) {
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
        // Commas come from this watcher's own earlier formatting, so they are removed before the
        // text is compared or parsed.
        String pendingMessage = XinHuoQi_AppointMentActivity.getAmountInput(activity).getText().toString().replace(",", "");            //输入的内容
        int pendingLength = XinHuoQi_AppointMentActivity.getAmountInput(activity).toString().length();
        if (pendingMessage.equals("0")) {                                          //只输入0
            ExclamationToast customToast = new ExclamationToast(activity, Gravity.BOTTOM, true, XinHuoQi_AppointMentActivity.getInputHint(activity));
            customToast.showShort();                 //弹出提示
            XinHuoQi_AppointMentActivity.getConfirmButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            XinHuoQi_AppointMentActivity.getConfirmButton(activity).setClickable(false);
        } else {
            XinHuoQi_AppointMentActivity.getConfirmButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            XinHuoQi_AppointMentActivity.getConfirmButton(activity).setClickable(true);
        }

        if (pendingLength == 1 && pendingMessage.equals("0")) {
            s.clear();
        }
        if (!pendingMessage.equals("")) {
            // This guards against re-entry. setText below fires this watcher again, and the nested
            // pass sees the same comma-free text already stored in amountText, so it skips the
            // reformat and the loop ends.
            if (!activity.amountText.equals(pendingMessage)) {
                Double tempDouble;
                DecimalFormat decimalFormat = new DecimalFormat();

                tempDouble = Double.valueOf(pendingMessage);
                XinHuoQi_AppointMentActivity.setCachedAmount(activity, tempDouble);

                // The next-day remaining amount is the cap only when it is positive and smaller
                // than the available amount. Available 5000 with next-day 2000 gives a cap of
                // 2000, while next-day 0 falls back to 5000.
                if (XinHuoQi_AppointMentActivity.getAvailableRedomAmount2(activity) > XinHuoQi_AppointMentActivity.getTomorrowLeftRedomAmount2(activity) && XinHuoQi_AppointMentActivity.getTomorrowLeftRedomAmount2(activity) > 0) {
                    XinHuoQi_AppointMentActivity.setLastAmount(activity, XinHuoQi_AppointMentActivity.getTomorrowLeftRedomAmount2(activity));
                    String tt = "您当前可预约赎回金额为：" + activity.formatCurrency(XinHuoQi_AppointMentActivity.getTomorrowLeftRedomAmount2(activity));
                    XinHuoQi_AppointMentActivity.getHintTextView(activity).setText(Html.fromHtml(tt));
                } else {
                    XinHuoQi_AppointMentActivity.setLastAmount(activity, XinHuoQi_AppointMentActivity.getAvailableRedomAmount2(activity));
                    String tt = "您当前可预约赎回金额为：" + activity.formatCurrency(XinHuoQi_AppointMentActivity.getAvailableRedomAmount2(activity));
                    XinHuoQi_AppointMentActivity.getHintTextView(activity).setText(Html.fromHtml(tt));
                }

                // A zero cap takes priority over the over-limit check, so any typed amount shows
                // the red zero-balance text.
                if (XinHuoQi_AppointMentActivity.getLastAmount(activity) == 0) {
                    XinHuoQi_AppointMentActivity.getHintTextView(activity).setText(Html.fromHtml("<font color=\"#ff0000\">您当前可预约赎回金额为￥0.00</font>"));
                } else if (XinHuoQi_AppointMentActivity.getCachedAmount(activity) > XinHuoQi_AppointMentActivity.getLastAmount(activity)) {
                    XinHuoQi_AppointMentActivity.getHintTextView(activity).setText(Html.fromHtml("<font color=\"#ff0000\">超出可预约赎回上限</font>"));
                } else {
                    String tt = "您当前可预约赎回金额为：" + activity.formatCurrency(XinHuoQi_AppointMentActivity.getLastAmount(activity));
                    XinHuoQi_AppointMentActivity.getHintTextView(activity).setText(Html.fromHtml(tt));
                }
                if (XinHuoQi_AppointMentActivity.getCachedAmount(activity) > 100000000)                    //大于此值就现显示前一个输入的金额
                {
                    // The refused value has already been stored as the cached amount above. Only
                    // the field text reverts, to the formatted amountText.
                    decimalFormat.applyPattern("###,###");
                    pendingMessage = decimalFormat.format(Double.valueOf(activity.amountText));
                    XinHuoQi_AppointMentActivity.getAmountInput(activity).setText(pendingMessage);
                    XinHuoQi_AppointMentActivity.getAmountInput(activity).setSelection(pendingMessage.length());
                } else                                //否则显示现在输入的金额
                {
                    decimalFormat.applyPattern("###,###");
                    // The pattern "###,###" groups thousands with no decimals, so 1234567 becomes
                    // "1,234,567".
                    String formatted = decimalFormat.format(XinHuoQi_AppointMentActivity.getCachedAmount(activity));
                    activity.amountText = pendingMessage;
                    XinHuoQi_AppointMentActivity.getAmountInput(activity).setText(formatted);
                    XinHuoQi_AppointMentActivity.getAmountInput(activity).setSelection(formatted.length());
                }
            }
            // Reads the field after any rewrite, so the estimate uses the displayed amount. This
            // also runs when the guard skipped the reformat. For example, 36500 at a 0.05 yearly
            // rate gives 36500 × 0.05 × 30 / 365 = 150.
            String amount = XinHuoQi_AppointMentActivity.getAmountInput(activity).getText().toString().replace(",", "");
            double dayYield = Double.parseDouble(amount) * XinHuoQi_AppointMentActivity.getYearInterestRate(activity) * 30 / 365;
            XinHuoQi_AppointMentActivity.getIntroTextView(activity).setText("每30天预计少赚：" + activity.formatCurrency(dayYield));
        } else {
            // An empty field shows a zero estimate instead of being parsed.
            XinHuoQi_AppointMentActivity.getIntroTextView(activity).setText("每30天预计少赚：" + activity.formatCurrency((double) 0));
        }
    }
}
