/*
 * Reacts to each edit of the transfer-out amount on XinHuoQi_RollOutActivity, reading and writing
 * that screen's input, hint, intro and button through its static accessors. A lone "0" is refused
 * and cleared, with the button disabled. Any other amount is reformatted with thousands separators
 * and checked against the redeemable limit. The activity's pendingMessage keeps the last accepted
 * digits, so that a change can be told apart from a repeat of them. The estimated 30-day loss is
 * then recomputed from the yearly rate.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_RollOutActivity;

import java.text.DecimalFormat;

/**
 * As the user types, this reformats the transfer-out amount with thousands separators, checks it
 * against what may be redeemed now and shows the estimated 30-day loss.
 */
public class RolloutAmountWatcher implements TextWatcher {
    final XinHuoQi_RollOutActivity activity;

    public RolloutAmountWatcher(XinHuoQi_RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Commas are removed so that the text parses as a number and can be compared with the
        // stored digits.
        String pendingMessage = XinHuoQi_RollOutActivity.getMoneyInput(activity).getText().toString().replace(",", "");
        if (pendingMessage.equals("0")) {
            new ExclamationToast(activity, Gravity.BOTTOM, true, XinHuoQi_RollOutActivity.getMinMultipleHint(activity)).showShort();
            XinHuoQi_RollOutActivity.getRolloutButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            XinHuoQi_RollOutActivity.getRolloutButton(activity).setClickable(false);
            s.clear();
            return;
        }
        // Any text other than a lone "0", empty text included, enables the button again.
        XinHuoQi_RollOutActivity.getRolloutButton(activity).setBackgroundResource(R.drawable.btndenglubg);
        XinHuoQi_RollOutActivity.getRolloutButton(activity).setClickable(true);
        if (pendingMessage.equals("")) {
            XinHuoQi_RollOutActivity.getIntroView(activity).setText("每30天预计少赚：" + activity.formatCurrency((double) 0));
            return;
        }
        // Reformatting runs only when the digits differ from the stored ones. When this watcher is
        // on the money input, the setText below fires it again with the same digits, and this
        // check stops that second pass from reformatting.
        if (!activity.pendingMessage.equals(pendingMessage)) {
            // Text that is not a number, such as a lone ".", makes Double.valueOf throw.
            double amount = Double.valueOf(pendingMessage);
            double limit = XinHuoQi_RollOutActivity.getUserCanRedomAmount(activity);
            if (amount > limit) {
                XinHuoQi_RollOutActivity.getHintView(activity).setText(Html.fromHtml("<font color=\"#ff0000\">超出当前可赎回金额</font>"));
            } else {
                XinHuoQi_RollOutActivity.getHintView(activity).setText(Html.fromHtml("您当前可赎回金额为：" + activity.formatCurrency(limit)));
            }
            DecimalFormat decimalFormat = new DecimalFormat();
            // This pattern groups by thousands and drops the fraction with half-even rounding, so
            // 1234.5 is shown as "1,234".
            decimalFormat.applyPattern("###,###");
            String formatted;
            // An amount over 100,000,000 is not accepted: the field reverts to the stored digits,
            // which are left unchanged. For example, with "50000" stored, typing 500000000 shows
            // "50,000".
            if (amount > 100000000) {
                formatted = decimalFormat.format(Double.valueOf(activity.pendingMessage));
            } else {
                formatted = decimalFormat.format(amount);
                activity.pendingMessage = pendingMessage;
            }
            XinHuoQi_RollOutActivity.getMoneyInput(activity).setText(formatted);
            // Puts the cursor back at the end, since setText moves it.
            XinHuoQi_RollOutActivity.getMoneyInput(activity).setSelection(formatted.length());
        }
        // The field is read again because it may now hold the reverted amount rather than the
        // typed one.
        String amount = XinHuoQi_RollOutActivity.getMoneyInput(activity).getText().toString().replace(",", "");
        // With a rate of 0.05, an amount of 36500 gives 36500 × 0.05 × 30 / 365 = 150.
        double loss = Double.parseDouble(amount) * XinHuoQi_RollOutActivity.getYearRate(activity) * 30 / 365;
        XinHuoQi_RollOutActivity.getIntroView(activity).setText("每30天预计少赚：" + activity.formatCurrency(loss));
    }
}
