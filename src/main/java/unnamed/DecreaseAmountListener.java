/*
 * Handles the minus tap in the experience-fund invest dialog by lowering the shared
 * activity.amount by 1000, then redrawing the amount with the 元 suffix and the expected interest
 * recomputed from it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class DecreaseAmountListener implements View.OnClickListener {
    final ExperienceInvestCallback owner;
    private final TextView amountView;
    private final String rateText;
    private final String periodText;
    private final TextView interestView;

    DecreaseAmountListener(ExperienceInvestCallback owner, TextView amountView, String rateText, String periodText, TextView interestView) {
        this.owner = owner;
        this.amountView = amountView;
        this.rateText = rateText;
        this.periodText = periodText;
        this.interestView = interestView;
    }

    @Override
    public void onClick(View v) {
        // Steps down only while the amount is above zero; at 0 a tap just redraws 0元 and zero
        // interest.
        if (owner.activity.amount > 0) {
            owner.activity.amount -= 1000;
        }
        String amountText = owner.activity.amount + "元";
        amountView.setText(amountText);
        // Interest = amount × rate% × days ÷ 365; e.g. 2000 at rate "10" over "30" gives 6000 /
        // 365 ≈ 16.44. Text that is not numeric makes parseDouble throw NumberFormatException.
        double interest = owner.activity.amount * Double.parseDouble(rateText) * 0.01
                * Double.parseDouble(periodText) / 365;
        interestView.setText(owner.activity.formatAmount(interest));
    }
}
