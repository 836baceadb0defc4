/*
 * Writes the bank name picked in BankPickerDialog into the bank type label. This replaces the
 * prompt text that BankCardNumberWatcher treats as no choice.
 */
package unnamed;

import com.daldevan.anxindainew.BankCardInfoActivity;

class BankTypeSelectedCallback implements BankPickerDialog.BankSelectedCallback {

    final BankTypePickerClickListener owner;

    BankTypeSelectedCallback(BankTypePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String bankName) {
        BankCardInfoActivity.getBankStyleText(owner.activity).setText(bankName);
    }
}
