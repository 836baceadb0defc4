/*
 * Each tap builds and shows a new bank picker dialog over the activity's list of bank names. The
 * dialog's callback writes the chosen name back into the card-type view.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.AlterBankCardActivity;

public class BankTypePickClickListener implements View.OnClickListener {

    final AlterBankCardActivity activity;

    public BankTypePickClickListener(AlterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BankPickerDialog(activity, AlterBankCardActivity.getBankNames(activity), new BankTypePickCallback(this)).show();
    }
}
