/*
 * Each click opens a BankPickerDialog listing TYPES; the picked label is shown in the type row,
 * and its 1-based position in TYPES becomes the activity's repayment mode string.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

import com.daldevan.anxindainew.MoneyCounterActivity;

/**
 * The calculator's repayment type row: picks one of the three ways the calculator computes (mode
 * "1" one payment at the end, "2" monthly interest and the principal at the end, "3" equal
 * monthly payments).
 */
public class RepaymentTypeClickListener implements View.OnClickListener {

    /**
     * The order matters: each label's position plus one is its mode code, so reordering the array
     * changes what a label computes.
     */
    static final String[] TYPES = {"到期一次性还本付息", "按月付息到期还本", "等额本息"};

    final MoneyCounterActivity activity;

    public RepaymentTypeClickListener(MoneyCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BankPickerDialog(activity, TYPES, new BankPickerDialog.BankSelectedCallback() {
            @Override
            public void onSelected(String value) {
                MoneyCounterActivity.getRepaymentTypeText(activity).setText(value);
                // Example: picking 按月付息到期还本 gives indexOf 1, so the mode is "2"; a value not found
                // in TYPES would give -1 + 1, that is "0".
                MoneyCounterActivity.setRepaymentMode(activity,
                        String.valueOf(Arrays.asList(TYPES).indexOf(value) + 1));
            }
        }).show();
    }
}
