/*
 * Recalculates projected return figures whenever the investment amount field changes, and writes
 * them into the views passed to the constructor. The rate starts from the intent's percent extra;
 * the detail's ext rate and a tier bonus chosen by amount from the activity's add-rate list are
 * added to it. The work then branches on whether the borrow kind is "债权" and on the activity's
 * back type (1, 2 or 3). Each branch derives interest, a platform fee of fee rate times interest,
 * and net income, often from calcRepaymentPlan rows whose values are scaled by 1e-4. Several
 * fields keep values from one call to the next, so a branch can read figures an earlier
 * calculation left behind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestAmountWatcher implements TextWatcher {
    final InvesDetialNewActivity2 activity;
    /**
     * Rows from calcRepaymentPlan, keyed "benxi", "principal" and "interest"; each value is parsed
     * and multiplied by 1e-4 before use.
     */
    private List<Map<String, String>> repaymentPlan;
    /**
     * Plan built at the bare intent rate, without the ext or tier bonus; only the non-"债权" back
     * type 2 path uses it, to size the fee.
     */
    private List<Map<String, String>> comparisonPlan;
    /**
     * In the "债权" type 2 path this is the running interest sum times periodMultiplier. In the
     * other type 2 path it is the last row's interest times the period.
     */
    private double totalReturn;
    private String amountText;
    private String rateText;
    /**
     * The intent's percent with no extras added, used for the comparison plan.
     */
    private String baseRateText;
    private String periodText;
    private double principalRate;
    private double interestPerPeriod;
    /**
     * Each branch resets this to 0 before it accumulates per-row interest, so sums never carry
     * over between calls.
     */
    private double totalInterestSum;
    private double monthlyInterest;
    /**
     * Fee figure: fee rate times the gross interest of the branch that ran.
     */
    private double platformShare;
    private double netIncome;
    /**
     * Month count for the "债权" type 2 path, plus one when the period also has days. A period
     * without "个月" leaves the value from an earlier call.
     */
    private double periodMultiplier;
    private int selectedType = 0;
    /**
     * Set only from a non-null getYuanlixi, so a null keeps the previous call's value (initially
     * 0).
     */
    private double originalInterest = 0.0;
    /**
     * Tier bounds and bonuses are filled only when the add-rate list has at least three entries;
     * otherwise they keep what an earlier call stored, or 0. With all zeros, a positive amount
     * falls into the third-tier test and adds 0.
     */
    private double minAmountTier1, maxAmountTier1;
    private double minAmountTier2, maxAmountTier2;
    private double minAmountTier3;
    private double extraRateTier1, extraRateTier2, extraRateTier3;
    /**
     * Interest from the last comparison-plan row times the period; it is the base for the fee in
     * the non-"债权" type 2 path.
     */
    private double comparedInterest;

    private final LinearLayout extraLayout;
    private final EditText amountInput;
    private final TextView returnView;
    private final TextView netIncomeView;
    private final TextView principalView;
    private final TextView couponView;
    private final TextView totalView;
    private final TextView originalView;

    /**
     * The parameter order (return, principal, net income, total, original, coupon, layout) differs
     * from the field order, so callers must follow this list. principalView ends up showing the
     * platform fee, not a principal.
     */
    public InvestAmountWatcher(InvesDetialNewActivity2 activity, EditText amountInput, TextView returnView,
                               TextView principalView, TextView netIncomeView, TextView totalView,
                               TextView originalView, TextView couponView, LinearLayout extraLayout) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.returnView = returnView;
        this.principalView = principalView;
        this.netIncomeView = netIncomeView;
        this.totalView = totalView;
        this.originalView = originalView;
        this.couponView = couponView;
        this.extraLayout = extraLayout;
    }

    /**
     * No-op; all recalculation happens in afterTextChanged, once the edit is applied.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than the Editable argument; surrounding spaces are dropped
        // before parsing.
        amountText = amountInput.getText().toString().trim();
        // An empty or zero amount resets the figures to "0.00". Text that does not parse as a
        // number, such as a lone "." or "-", counts as zero.
        if (!amountText.equals("") && parseAmount(amountText) != 0) {
            rateText = InvesDetialNewActivity2.callExtractDigits(this.activity, this.activity.getIntent().getStringExtra("invest_content_percent"));
            // A non-empty ext rate is added numerically, e.g. intent "8" plus ext "1.5" gives
            // rateText "9.5". A non-numeric ext rate throws NumberFormatException out of this
            // listener.
            if (InvesDetialNewActivity2.getDetailData(activity).getExtLV() != null && !InvesDetialNewActivity2.getDetailData(activity).getExtLV().equals("")) {
                double extraRate = Double.parseDouble(InvesDetialNewActivity2.getDetailData(activity).getExtLV());
                rateText = InvesDetialNewActivity2.callExtractDigits(this.activity, this.activity.getIntent().getStringExtra("invest_content_percent"));
                rateText = (Double.parseDouble(rateText) + extraRate) + "";
            } else {
                rateText = InvesDetialNewActivity2.callExtractDigits(this.activity, this.activity.getIntent().getStringExtra("invest_content_percent"));
            }
            //加息
            if (InvesDetialNewActivity2.getAddRates(activity) != null && InvesDetialNewActivity2.getAddRates(activity).size() != 0) {
                // The third tier is the list's last entry and has only a minimum, so it is
                // open-ended; entries between index 1 and the last are ignored.
                if (InvesDetialNewActivity2.getAddRates(activity).size() >= 3) {
                    minAmountTier1 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(0).getMinAmount());
                    maxAmountTier1 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(0).getMaxAmount());
                    minAmountTier2 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(1).getMinAmount());
                    maxAmountTier2 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(1).getMaxAmount());
                    minAmountTier3 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(InvesDetialNewActivity2.getAddRates(activity).size() - 1).getMinAmount());
                    extraRateTier1 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(0).getUserType5());
                    extraRateTier2 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(1).getUserType5());
                    extraRateTier3 = Double.parseDouble(InvesDetialNewActivity2.getAddRates(activity).get(InvesDetialNewActivity2.getAddRates(activity).size() - 1).getUserType5());
                }
                try {
                    double inputAmount = Double.parseDouble(amountText);
                    // The first matching range wins. Example: tiers [1000,4999] +0.5, [5000,9999]
                    // +1 and 10000+ at +1.5; an amount of 6000 with rateText "9.5" gives "10.5".
                    // Amounts below tier 1 or between ranges get no bonus.
                    if (inputAmount >= minAmountTier1 && inputAmount <= maxAmountTier1) {
                        rateText = new StringBuilder().append(String.valueOf(Double.parseDouble(rateText) + extraRateTier1)).toString();
                    } else if (inputAmount >= minAmountTier2 && inputAmount <= maxAmountTier2) {
                        rateText = new StringBuilder().append(String.valueOf(Double.parseDouble(rateText) + extraRateTier2)).toString();
                    } else if (inputAmount >= minAmountTier3) {
                        rateText = new StringBuilder().append(String.valueOf(Double.parseDouble(rateText) + extraRateTier3)).toString();
                    }
                } catch (NumberFormatException e) {
                    rateText = InvesDetialNewActivity2.callExtractDigits(this.activity, this.activity.getIntent().getStringExtra("invest_content_percent"));
                }
            }
            baseRateText = InvesDetialNewActivity2.callExtractDigits(this.activity, this.activity.getIntent().getStringExtra("invest_content_percent"));
            // "债权" path: the investor buys a share of an existing claim, so interest is prorated
            // from the detail's figures rather than computed from the rate.
            if (InvesDetialNewActivity2.getDetailData(activity).getBorrowkind().equals("债权")) {
                this.totalInterestSum = 0.0D;
                // Discount interest is this rate times the amount, e.g. 0.01 × 5000 = 50, passed
                // through roundAmount.
                double discountRate = Double.parseDouble(InvesDetialNewActivity2.getDetailData(activity).getZheranglv());
                // This local shadows the field of the same name: the local comes from getLixi,
                // while the field holds getYuanlixi.
                double originalInterest = Double.parseDouble(InvesDetialNewActivity2.getDetailData(activity).getLixi());
                if (InvesDetialNewActivity2.getDetailData(activity).getYuanlixi() != null) {
                    this.originalInterest = Double.parseDouble(InvesDetialNewActivity2.getDetailData(activity).getYuanlixi());
                }
                double totalAmount = Double.parseDouble(InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getAmount()));
                double inputAmount = Double.parseDouble(amountText);
                // Share of the whole claim, e.g. 5000 / 20000 = 0.25; a total of 0 yields Infinity
                // or NaN rather than an exception. The prorated lixi (e.g. 80 × 0.25 = 20) is
                // rounded and shown in couponView.
                double proportion = inputAmount / totalAmount;
                double originalInterest1 = originalInterest * proportion;
                originalInterest1 = InvesDetialNewActivity2.roundAmount(activity, originalInterest1);
                double discountInterest = discountRate * inputAmount;
                discountInterest = InvesDetialNewActivity2.roundAmount(activity, discountInterest);
                double originalPrincipal;
                // Back types other than 1 and 2 leave every view unchanged.
                switch (InvesDetialNewActivity2.getBackType(activity)) {
                    case 1:
                        // A period such as "3个月15天" is split into "3" months and "15" days, and
                        // periodText becomes "105.0" by counting 30-day months.
                        if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("天") != -1 && InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("个月") != -1) {
                            periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            String months = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod().split("个月")[0]);
                            String days = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod().split("个月")[1].split("天")[0]);
                            double monthDays = 30.0D * Double.parseDouble(months);
                            periodText = new StringBuilder().append(String.valueOf(Double.parseDouble(days) + monthDays)).toString();
                            double original = 0D;
                            // Interest kept is the prorated yuanlixi minus the prorated lixi, e.g.
                            // 400 × 0.25 − 20 = 80. With fee rate 0.1 the fee is 8, and net = 80 +
                            // 50 − 8 = 122.
                            if (this.originalInterest != 0) {
                                original = this.originalInterest * (inputAmount / totalAmount);
                                original = original - originalInterest1;
                            }

                            this.platformShare = original * InvesDetialNewActivity2.getFeeRate(activity);
                            this.netIncome = original + discountInterest - this.platformShare;
                            // Gross kept interest goes to returnView, the fee to principalView,
                            // net to netIncomeView, discount interest to originalView and prorated
                            // lixi to couponView.
                            returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, original));
                            principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.platformShare));
                            netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.netIncome));
                            originalView.setText("" + discountInterest);
                            couponView.setText("" + originalInterest1);
                        } else if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("个月") != -1) {
                            this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            if (this.originalInterest != 0) {
                                originalPrincipal = this.originalInterest * (inputAmount / totalAmount);
                                originalPrincipal = originalPrincipal - originalInterest1;
                            } else {
                                originalPrincipal = 0D;
                            }

                            this.platformShare = originalPrincipal * InvesDetialNewActivity2.getFeeRate(activity);
                            this.netIncome = originalPrincipal + discountInterest - this.platformShare;
                            returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, originalPrincipal));
                            principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.platformShare));
                            netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.netIncome));
                            originalView.setText("" + discountInterest);
                            couponView.setText("" + originalInterest1);
                        } else if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("天") != -1) {
                            this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            if (this.originalInterest != 0) {
                                originalPrincipal = this.originalInterest * (inputAmount / totalAmount);
                                originalPrincipal = originalPrincipal - originalInterest1;
                            } else {
                                originalPrincipal = 0D;
                            }

                            this.platformShare = originalPrincipal * InvesDetialNewActivity2.getFeeRate(activity);
                            this.netIncome = originalPrincipal + discountInterest - this.platformShare;
                            returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, originalPrincipal));
                            principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.platformShare));
                            netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.netIncome));
                            originalView.setText("" + discountInterest);
                            couponView.setText("" + originalInterest1);
                        }
                        break;
                    case 2:
                        // Only this path makes the extra layout visible, and nothing in this class
                        // hides it again.
                        extraLayout.setVisibility(View.VISIBLE);

                        // "3个月15天" gives a multiplier of 4, and "6个月" gives 6.
                        if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("天") != -1 && InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("个月") != -1) {
                            String months = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod().split("个月")[0]);
                            this.periodMultiplier = Double.parseDouble(months) + 1;
                        } else if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("个月") != -1) {
                            String months = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            this.periodMultiplier = Double.parseDouble(months);
                        }

                        // A one-period plan at the boosted rate in mode "3"; each row's interest
                        // is benxi minus principal after scaling.
                        this.repaymentPlan = InvesDetialNewActivity2.calcRepaymentPlan(amountText, "1", rateText, "3");

                        for (int i = 0; i < this.repaymentPlan.size(); ++i) {
                            String benxiStr = this.repaymentPlan.get(i).get("benxi");
                            String principalStr = this.repaymentPlan.get(i).get("principal");
                            this.monthlyInterest = Double.parseDouble(benxiStr) * 1.0E-4D;
                            this.principalRate = Double.parseDouble(principalStr) * 1.0E-4D;
                            this.interestPerPeriod = this.monthlyInterest - this.principalRate;
                            this.totalInterestSum += this.interestPerPeriod;
                            // totalReturn is recomputed on every row, so after the loop it equals
                            // the full sum times the multiplier. Example: a single row with
                            // interest 5 and multiplier 4 gives 20.
                            this.totalReturn = this.totalInterestSum * periodMultiplier;
                        }

                        // The prorated lixi is taken off before the fee, and the discount interest
                        // is added back only to net income.
                        double calculatedInterest = this.totalReturn - originalInterest1;
                        double feeAmount = InvesDetialNewActivity2.getFeeRate(activity) * calculatedInterest;
                        netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, calculatedInterest + discountInterest - feeAmount));
                        returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, calculatedInterest));
                        principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, feeAmount));
                        originalView.setText("" + discountInterest);
                        // totalView shows the per-period interest sum without the multiplier.
                        totalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.totalInterestSum));
                        couponView.setText("" + originalInterest1);
                        break;
                    default:
                        break;
                }
            } else {
                // Non-"债权" path: interest is computed from rateText, which includes the ext and
                // tier bonuses.
                this.totalInterestSum = 0.0D;
                switch (InvesDetialNewActivity2.getBackType(activity)) {
                    case 1:
                        if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("天") != -1) {
                            this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            // Simple daily interest, e.g. 10 / 100 / 365 × 30 days × 10000 ≈
                            // 82.19. With fee rate 0.1 the fee is ≈ 8.22 and net ≈ 73.97.
                            double dayInterest = Double.parseDouble(rateText) / 100.0D / 365.0D * Double.parseDouble(this.periodText) * Double.parseDouble(amountText);
                            this.platformShare = InvesDetialNewActivity2.getFeeRate(activity) * dayInterest;
                            this.netIncome = dayInterest - this.platformShare;
                            returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, dayInterest));
                            principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.platformShare));
                            netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.netIncome));
                            // interestPerPeriod is not set on this path, so the total adds
                            // whatever an earlier calculation left there (0 at first).
                            totalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, dayInterest + this.interestPerPeriod));
                            break;
                        } else {
                            // A period with neither "天" nor "个月" updates no view.
                            if (InvesDetialNewActivity2.getDetailData(activity).getPeriod().indexOf("个月") == -1) {
                                break;
                            }

                            this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                            // Mode "1" plan over the month count; only the first row is read.
                            // returnView shows its "interest" value, and totalView shows that
                            // value plus its "principal".
                            this.repaymentPlan = InvesDetialNewActivity2.calcRepaymentPlan(amountText, this.periodText, rateText, "1");
                            String benxiStr = this.repaymentPlan.get(0).get("benxi");
                            String principalStr = this.repaymentPlan.get(0).get("principal");
                            String interestStr = this.repaymentPlan.get(0).get("interest");
                            this.interestPerPeriod = Double.parseDouble(principalStr) * 1.0E-4D;
                            this.monthlyInterest = Double.parseDouble(interestStr) * 1.0E-4D;
                            this.platformShare = this.monthlyInterest * InvesDetialNewActivity2.getFeeRate(activity);
                            this.netIncome = this.monthlyInterest - this.platformShare;

                            returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.monthlyInterest));
                            principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.platformShare));
                            netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.netIncome));
                            totalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.interestPerPeriod + this.monthlyInterest));
                            break;
                        }
                    case 2: {

                        this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                        this.repaymentPlan = InvesDetialNewActivity2.calcRepaymentPlan(amountText, "1", rateText, "3");

                        this.comparisonPlan = InvesDetialNewActivity2.calcRepaymentPlan(amountText, "1", baseRateText, "3");

                        // totalReturn is overwritten each row, so it ends as the last row's
                        // interest times the period.
                        for (int i = 0; i < this.repaymentPlan.size(); ++i) {
                            String benxiStr = this.repaymentPlan.get(i).get("benxi");
                            String principalStr = this.repaymentPlan.get(i).get("principal");
                            this.monthlyInterest = Double.parseDouble(benxiStr) * 1.0E-4D;
                            this.principalRate = Double.parseDouble(principalStr) * 1.0E-4D;
                            this.interestPerPeriod = this.monthlyInterest - this.principalRate;
                            this.totalInterestSum += this.interestPerPeriod;
                            this.totalReturn = this.interestPerPeriod * Double.parseDouble(this.periodText);
                        }

                        for (int i = 0; i < this.comparisonPlan.size(); ++i) {
                            String benxiStr = this.comparisonPlan.get(i).get("benxi");
                            String principalStr = this.comparisonPlan.get(i).get("principal");
                            this.comparedInterest = (Double.parseDouble(benxiStr) * 1.0E-4D - Double.parseDouble(principalStr) * 1.0E-4D)
                                    * Double.parseDouble(periodText);
                        }
                        returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.totalReturn));
                        totalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.totalInterestSum));
                        // The fee is charged on base-rate interest only, so the ext and tier
                        // bonuses are fee-free. Example: last-row interest 8 boosted and 7 base,
                        // period 12, fee rate 0.1 → return 96, fee 8.4, net 87.6.
                        double fee = this.comparedInterest * InvesDetialNewActivity2.getFeeRate(activity);
                        double net = totalReturn - fee;
                        netIncomeView.setText("" + InvesDetialNewActivity2.roundAmount(activity, net));
                        principalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, fee));
                        break;
                    }
                    case 3: {
                        this.periodText = InvesDetialNewActivity2.callExtractDigits(this.activity, InvesDetialNewActivity2.getDetailData(activity).getPeriod());
                        // Multi-period plan in mode "3"; per-row interest is summed into
                        // totalInterestSum.
                        this.repaymentPlan = InvesDetialNewActivity2.calcRepaymentPlan(amountText, this.periodText, rateText, "3");
                        Double lastPayment = 0.0D;
                        double yuli = 0.0D;
                        for (int i = 0; i < this.repaymentPlan.size(); i++) {
                            String benxiStr = this.repaymentPlan.get(i).get("benxi");
                            String principalStr = this.repaymentPlan.get(i).get("principal");
                            double payment = Double.parseDouble(benxiStr) * 1.0E-4D;
                            double dqjx = payment - Double.parseDouble(principalStr) * 1.0E-4D;
                            double sylx = (double) (this.repaymentPlan.size() - (i + 1)) * payment;
                            Map str3 = new HashMap();
                            this.totalInterestSum = dqjx + this.totalInterestSum;
                            lastPayment = payment;
                        }

                        returnView.setText("" + InvesDetialNewActivity2.roundAmount(activity, this.totalInterestSum));
                        // totalView shows the last row's full payment (benxi), not a sum.
                        totalView.setText("" + InvesDetialNewActivity2.roundAmount(activity, lastPayment));
                        // The fee is taken on the rounded total, and net subtracts the rounded
                        // fee. Both views use String.format with the default locale, so the
                        // decimal separator follows the device locale.
                        double yli3 = InvesDetialNewActivity2.roundAmount(activity, this.totalInterestSum) * InvesDetialNewActivity2.getFeeRate(activity);
                        yuli = InvesDetialNewActivity2.roundAmount(activity, this.totalInterestSum) - InvesDetialNewActivity2.roundAmount(activity, yli3);
                        principalView.setText(String.format("%.2f", yli3));
                        netIncomeView.setText(String.format("%.2f", yuli));
                        break;
                    }
                    default:
                        break;
                }
            }
        } else {
            // couponView is not reset here and keeps its last value.
            returnView.setText("0.00");
            totalView.setText("0.00");
            principalView.setText("0.00");
            netIncomeView.setText("0.00");
            originalView.setText("0.00");
        }
    }
}
