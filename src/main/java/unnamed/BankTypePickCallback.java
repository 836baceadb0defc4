/*
 * Receives the bank type chosen in the picker dialog and writes it into the card-type view. It
 * reaches the activity through the click listener that opened the dialog.
 */
package unnamed;

import com.daldevan.anxindainew.AlterBankCardActivity;

class BankTypePickCallback implements BankPickerDialog.BankSelectedCallback {

    final BankTypePickClickListener clickListener;

    BankTypePickCallback(BankTypePickClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected(String bankName) {
        AlterBankCardActivity.getBankStyleView(clickListener.activity).setText(bankName);
    }
}
