/*
 * Handles the plus tap in the experience-fund invest dialog by raising the shared activity.amount
 * by 1000 and refreshing the amount and expected-interest texts.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class IncreaseAmountListener implements View.OnClickListener {
    final ExperienceInvestCallback owner;
    private final TextView amountView;
    private final String rateText;
    private final String periodText;
    private final TextView interestView;

    IncreaseAmountListener(ExperienceInvestCallback owner, TextView amountView, String rateText, String periodText, TextView interestView) {
        this.owner = owner;
        this.amountView = amountView;
        this.rateText = rateText;
        this.periodText = periodText;
        this.interestView = interestView;
    }

    @Override
    public void onClick(View v) {
        // Adds only while the amount is below 10000: from 9000 a tap reaches 10000, and later taps
        // leave it there but still redraw.
        if (owner.activity.amount < 10000) {
            owner.activity.amount += 1000;
        }
        String amountText = owner.activity.amount + "元";
        amountView.setText(amountText);
        // Same interest formula as the minus listener; e.g. 10000 at rate "5" over "365" gives
        // 500.
        double interest = owner.activity.amount * Double.parseDouble(rateText) * 0.01
                * Double.parseDouble(periodText) / 365;
        interestView.setText(owner.activity.formatAmount(interest));
    }
}
