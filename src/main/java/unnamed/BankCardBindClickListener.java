/*
 * Click handler for the bind button that acts only when the button reads "修改银行卡" (change bank
 * card). In that case it opens ChangeBankCardsActivity with the saved phone number, the activity's
 * tag and an "isChangeBankCard" marker.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.ChangeBankCardsActivity;

public class BankCardBindClickListener implements View.OnClickListener {

    final BankBindActivity activity;

    public BankCardBindClickListener(BankBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Labels are compared as exact strings, so the bind-prompt label and any other text fall
        // through without doing anything.
        if (!BankBindActivity.getBindButton(activity).getText().equals(
                "点击绑定银行卡")) {
            if (BankBindActivity.getBindButton(activity).getText().equals(
                    "修改银行卡")) {
                Bundle bundle = new Bundle();
                // An empty string is passed when no phone number has been saved.
                bundle.putString("telphone", BankBindActivity.getPrefs(activity).getString("telphone", ""));
                bundle.putString("tag", BankBindActivity.getTag(activity));
                bundle.putString("msgInfo", "isChangeBankCard");
                BankBindActivity.startPage(activity, ChangeBankCardsActivity.class, bundle);
            }
        }
    }
}
