/*
 * Text watcher shared by three screens, chosen by which constructor set its one non-null owner:
 * the calculator's amount field, the booking of a transfer-out, or the investment amount field. On
 * the investment field it rewrites the text with thousands separators and puts back the last
 * accepted value once the amount reaches 100,000,000. The booking path does the same formatting
 * and also checks the amount against the bookable limit. Both paths call setText inside
 * afterTextChanged, which runs the watcher again on its own output; a remembered last value ends
 * that second pass.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;

import com.daldevan.anxindainew.InvesDetialNewActivity3;
import com.daldevan.anxindainew.MoneyCounterActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQi_YuYueOutToActivity;

import java.text.DecimalFormat;

public class AmountTextWatcher implements TextWatcher {

    /**
     * Exactly one of these three is non-null; afterTextChanged checks counter, then yuyue, and
     * otherwise uses activity.
     */
    final InvesDetialNewActivity3 activity;
    final MoneyCounterActivity counter;
    final XinHuoQi_YuYueOutToActivity yuyue;

    /**
     * Investment amount field; the other owners stay null so afterTextChanged reaches the
     * formatting path.
     */
    public AmountTextWatcher(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
        this.counter = null;
        this.yuyue = null;
    }

    /**
     * The booking of a transfer-out for the day after tomorrow: the amount is reformatted with
     * thousands separators and checked against what may be booked; the 30-day loss is shown.
     */
    public AmountTextWatcher(final XinHuoQi_YuYueOutToActivity yuyue) {
        this.activity = null;
        this.counter = null;
        this.yuyue = yuyue;
    }

    /**
     * The calculator's amount field: the amount must be a whole number of yuan above 0.
     */
    public AmountTextWatcher(final MoneyCounterActivity counter) {
        this.activity = null;
        this.counter = counter;
        this.yuyue = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (counter != null) {
            // Accepts optional leading zeros and then 1 to 9 significant digits with no
            // separators: "007" and "123456789" pass; "0", "1,000", "1.5" and "1234567890" fail.
            MoneyCounterActivity.setAmountStatus(counter,
                    s.toString().matches("0*[1-9][0-9]{0,8}") ? "ok" : "借出金额须为大于0的整数");
            return;
        }
        if (yuyue != null) {
            afterBookingChanged(s);
            return;
        }
        // The field's text is read rather than s; remark holds the last value written here, so the
        // pass caused by setText below finds them equal and stops.
        String pnumber = InvesDetialNewActivity3.getAmountEdit(activity).getText().toString().replace(",", "");
        if (!pnumber.equals("") && !(activity.remark.equals(pnumber))) {
            DecimalFormat df = new DecimalFormat();
            double number = Double.valueOf(pnumber);
            // Any new accepted value resets both buttons to their active images.
            InvesDetialNewActivity3.getMinusButton(activity).setImageResource(R.drawable.invest_jian);
            InvesDetialNewActivity3.getPlusButton(activity).setImageResource(R.drawable.invest_jia);
            // Up to 99,999,999 the value is formatted and remembered; 1234567 shows as 1,234,567.
            if (number < 100000000) {
                df.applyPattern("###,###");
                String formatted = df.format(number);
                activity.remark = pnumber;
                InvesDetialNewActivity3.getAmountEdit(activity).setText(formatted);
                InvesDetialNewActivity3.getAmountEdit(activity).setSelection(formatted.length());
            } else {
                // At 100,000,000 or more the last remembered value is shown again, so the field
                // stays at eight digits or fewer.
                df.applyPattern("###,###");
                String formatted = df.format(Double.valueOf(activity.remark));
                InvesDetialNewActivity3.getAmountEdit(activity).setText(formatted);
                InvesDetialNewActivity3.getAmountEdit(activity).setSelection(formatted.length());
            }
        }
    }

    /**
     * Booking path: a lone "0" is rejected and the field cleared, an empty field shows a loss of
     * 0, and a new value updates the limit hint and is reformatted and remembered in requestType;
     * the 30-day loss is then recomputed from the field.
     */
    private void afterBookingChanged(Editable s) {
        String amountText = XinHuoQi_YuYueOutToActivity.getMoneyEdit(yuyue).getText().toString().replace(",", "");
        if (amountText.equals("0")) {
            // A toast shows the amount hint and the roll-out button is disabled before the text is
            // cleared.
            new ExclamationToast(yuyue, Gravity.BOTTOM, true, XinHuoQi_YuYueOutToActivity.getAmountHint(yuyue)).showShort();
            XinHuoQi_YuYueOutToActivity.getRollOutButton(yuyue).setBackgroundResource(R.drawable.shapedenglu_grey2);
            XinHuoQi_YuYueOutToActivity.getRollOutButton(yuyue).setClickable(false);
            s.clear();
            return;
        }
        XinHuoQi_YuYueOutToActivity.getRollOutButton(yuyue).setBackgroundResource(R.drawable.btndenglubg);
        XinHuoQi_YuYueOutToActivity.getRollOutButton(yuyue).setClickable(true);
        // An empty field leaves the button enabled and shows a loss of 0.
        if (amountText.equals("")) {
            XinHuoQi_YuYueOutToActivity.getIntroView(yuyue).setText("每30天预计少赚：" + yuyue.formatCurrency((double) 0));
            return;
        }
        // requestType holds the last accepted text; equal text means this pass came from the
        // setText below, so only the loss line is refreshed.
        if (!yuyue.requestType.equals(amountText)) {
            double amount = Double.valueOf(amountText);
            XinHuoQi_YuYueOutToActivity.setSavedAmount(yuyue, amount);
            double available = XinHuoQi_YuYueOutToActivity.getAvailableRedeemAmount(yuyue);
            double platformLeft = XinHuoQi_YuYueOutToActivity.getDayAfterTomorrowLeftAmount(yuyue);
            // The limit, stored through setEstimatedLoss and read back as limit, is the smaller of
            // the redeemable amount and the platform's amount left, but a platform amount of 0 or
            // less is ignored. With 8000 available, 5000 left gives 5000; 0 left gives 8000.
            XinHuoQi_YuYueOutToActivity.setEstimatedLoss(yuyue, available > platformLeft && platformLeft > 0 ? platformLeft : available);
            double limit = XinHuoQi_YuYueOutToActivity.getEstimatedLoss(yuyue);
            if (limit == 0) {
                XinHuoQi_YuYueOutToActivity.getHintView(yuyue).setText(Html.fromHtml("<font color=\"#ff0000\">您当前可预约赎回金额为￥0.00</font>"));
            } else if (amount > limit) {
                XinHuoQi_YuYueOutToActivity.getHintView(yuyue).setText(Html.fromHtml("<font color=\"#ff0000\">超出可预约赎回上限</font>"));
            } else {
                XinHuoQi_YuYueOutToActivity.getHintView(yuyue).setText(Html.fromHtml("您当前可预约赎回金额为：" + yuyue.formatCurrency(limit)));
            }
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("###,###");
            // Only amounts above 100,000,000 fall back to the last accepted text; 100,000,000
            // itself is accepted on this path.
            String formatted = amount > 100000000 ? df.format(Double.valueOf(yuyue.requestType)) : df.format(amount);
            if (amount <= 100000000) {
                yuyue.requestType = amountText;
            }
            XinHuoQi_YuYueOutToActivity.getMoneyEdit(yuyue).setText(formatted);
            XinHuoQi_YuYueOutToActivity.getMoneyEdit(yuyue).setSelection(formatted.length());
        }
        String amount = XinHuoQi_YuYueOutToActivity.getMoneyEdit(yuyue).getText().toString().replace(",", "");
        // Loss is amount × yearly rate × 30 / 365, read after any reformat with separators
        // stripped; 36,500 at 0.04 gives 120.
        double loss = Double.parseDouble(amount) * XinHuoQi_YuYueOutToActivity.getYearInterestRate(yuyue) * 30 / 365;
        XinHuoQi_YuYueOutToActivity.getIntroView(yuyue).setText("每30天预计少赚：" + yuyue.formatCurrency(loss));
    }
}
