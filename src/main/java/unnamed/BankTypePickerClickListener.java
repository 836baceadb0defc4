/*
 * Opens a BankPickerDialog that lists the activity's bank names. The chosen name is written to the
 * bank type label through BankTypeSelectedCallback, and BankCardNumberWatcher checks that label.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class BankTypePickerClickListener implements View.OnClickListener {

    final BankCardInfoActivity activity;

    public BankTypePickerClickListener(BankCardInfoActivity bankCardInfoActivity) {
        this.activity = bankCardInfoActivity;
    }

    @Override
    public void onClick(View v) {
        BankPickerDialog.BankSelectedCallback action = new BankTypeSelectedCallback(this);
        BankPickerDialog builder =
                new BankPickerDialog(
                        activity, BankCardInfoActivity.getBankNames(activity), action);
        builder.show();
    }
}
