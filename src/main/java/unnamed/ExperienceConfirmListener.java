/*
 * Validates the amount chosen in the experience-fund dialog and, if it passes, closes the dialog
 * and submits the investment. Checks run in a fixed order: zero, then the available experience
 * fund, then maxInvest. The first failure shows a bottom toast and stops.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class ExperienceConfirmListener implements View.OnClickListener {
    final ExperienceInvestCallback owner;
    private final double availableExperience;
    private final double maxInvest;
    private final String productId;

    ExperienceConfirmListener(ExperienceInvestCallback owner, double availableExperience, double maxInvest, String productId) {
        this.owner = owner;
        this.availableExperience = availableExperience;
        this.maxInvest = maxInvest;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.amount == 0) {
            new ExclamationToast(owner.activity.activity, Gravity.BOTTOM, true, "金额不能为0元").showShort();
        } else {
            // Example: an amount of 5000 with 3000 available fails here, so the maxInvest check is
            // never reached.
            if (owner.activity.amount > availableExperience) {
                new ExclamationToast(owner.activity.activity, Gravity.BOTTOM, true, "投资金额不能大于可投体验金！").showShort();
            } else {
                if (owner.activity.amount > maxInvest) {
                    new ExclamationToast(owner.activity.activity, Gravity.BOTTOM, true,
                            "投资额超过借款额度!").showShort();
                } else {
                    // Only reached when all three checks pass; invest receives productId and the
                    // current shared amount.
                    owner.activity.dialog.dismiss();
                    owner.activity.showLoading();
                    owner.activity.invest(productId,owner.activity.amount);
                }
            }
        }
    }
}
