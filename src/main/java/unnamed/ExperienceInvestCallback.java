/*
 * Handles the experience-fund summary response by parsing the JSON, then building the invest
 * dialog and wiring its plus, minus, cancel and OK buttons. All of the dialog's listeners hold
 * this callback and read and write activity.amount and activity.dialog on the InvestActivity, so
 * the stepper, the preview and the final submit share one value. rateText and periodText feed the
 * interest preview, and amountText becomes the maxInvest limit checked on OK.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetExperienceSummaryEntity;

class ExperienceInvestCallback implements HttpClient2.SuccessCallback {
    final InvestActivity activity;
    private final String amountText;
    private final String rateText;
    private final String periodText;
    private final String productId;

    ExperienceInvestCallback(InvestActivity activity, String amountText, String rateText,
                             String periodText, String productId) {
        this.activity = activity;
        this.amountText = amountText;
        this.rateText = rateText;
        this.periodText = periodText;
        this.productId = productId;
    }

    @Override
    public void onSuccess(String responseString, String totalPages) {
        // Loading is dismissed first, so it also ends when data is null and no dialog appears.
        activity.dismissLoading();
        GetExperienceSummaryEntity entity = new Gson().fromJson(responseString,
                GetExperienceSummaryEntity.class);
        if (entity.getData() != null) {
            // Parsed here, so non-numeric amountText throws NumberFormatException before any
            // dialog is built.
            double maxInvest =
                    Double.parseDouble(amountText);
            double availableBalance = entity.getData().getAvailableExperience();
            String balanceText = activity.formatAmount(availableBalance);
            activity.prepareDialog();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.activity);
            // Stored on the activity so DismissDialogListener and ExperienceConfirmListener can
            // close it later.
            activity.dialog = dialogBuilder.create();
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.setView(new EditText(activity.activity));
            // show() comes before getWindow().setContentView. The findViewById lookups must follow
            // setContentView, since the views come from that layout.
            activity.dialog.show();
            Window window = activity.dialog.getWindow();
            window.setContentView(R.layout.layout_activity_tiyantoubiao_dialog);
            Button cancelButton = (Button) window.findViewById(R.id.cancel);
            Button okButton = (Button) window.findViewById(R.id.ok);
            TextView amountTextView = (TextView) window.findViewById(R.id.textview_jine);
            TextView profitTextView =
                    (TextView) window.findViewById(R.id.yuqishouyi_textview);
            amountTextView.setText(activity.amount + "元");
            // Same formula as the plus and minus listeners, computed once for the amount the
            // dialog opens with.
            double initialProfit = activity.amount * Double.parseDouble(rateText) * 0.01
                    * Double.parseDouble(periodText) / 365;
            profitTextView.setText(activity.formatAmount(initialProfit));
            ImageView plusButton = (ImageView) window.findViewById(R.id.plus_zheranglv);
            ImageView minusButton = (ImageView) window.findViewById(R.id.minus_zheranglv);
            ((TextView) window.findViewById(R.id.ketoutiyanjin_textview))
                    .setText(balanceText);
            plusButton.setOnClickListener(new IncreaseAmountListener(this, amountTextView, rateText, periodText, profitTextView));
            minusButton.setOnClickListener(new DecreaseAmountListener(this, amountTextView, rateText, periodText, profitTextView));
            cancelButton.setOnClickListener(new DismissDialogListener(this));
            okButton.setOnClickListener(new ExperienceConfirmListener(this, availableBalance, maxInvest, productId));
        }
    }
}
