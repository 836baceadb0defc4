/*
 * Handles the reply that comes before loading records. On errorNo "0" it stores the reply's
 * message field as the activity's token and then asks the activity to load the records.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

/** Stores the returned message and reloads the records on success. */
public class RecordQueryCallback implements ApiRequest.SuccessCallback {
    final GoldMoneyMarketRecordActivity act;
    public RecordQueryCallback(GoldMoneyMarketRecordActivity act) {
        this.act = act;
    }
    @Override
    public void onSuccess(String responseStr) {
        try {
            String errorNo = GoldMoneyMarketRecordActivity.parseField(act, responseStr, "errorNo");
            if ("0".equals(errorNo)) {
                String token = GoldMoneyMarketRecordActivity.parseField(act, responseStr, "message");
                // The token is stored before requestRecords is called. Any other errorNo skips
                // both steps and keeps the old token.
                GoldMoneyMarketRecordActivity.setToken(act, token);
                act.requestRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
