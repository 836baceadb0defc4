/*
 * Each tap opens a BankPickerDialog over the entries of TYPES and writes the chosen label into the
 * activity's member type text view.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.MoneyCounterActivity;

/**
 * The calculator's member type row: the member type sets the fee taken from the interest.
 */
public class MemberTypeClickListener implements View.OnClickListener {

    /**
     * Labels shown in the picker in this order; the picked label text is stored as is.
     */
    static final String[] TYPES = {"普通会员", "特权会员", "财富会员"};

    final MoneyCounterActivity activity;

    public MemberTypeClickListener(MoneyCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap, so nothing carries over between picks.
        new BankPickerDialog(activity, TYPES, new BankPickerDialog.BankSelectedCallback() {
            @Override
            public void onSelected(String value) {
                MoneyCounterActivity.getMemberTypeText(activity).setText(value);
            }
        }).show();
    }
}
