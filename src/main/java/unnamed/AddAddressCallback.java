/*
 * Handles the server reply to adding an address. It prints the raw reply to standard output and
 * reads its errorNo field through the activity's parser. Any exception is caught and printed, so a
 * malformed reply never reaches the caller.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Handle submission of new address. */
public class AddAddressCallback implements ApiRequest.SuccessCallback {
    final GoldMoneyMarketOrderActivity act;
    public AddAddressCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onSuccess(String response) {
        try {
            System.out.println("新增地址string===" + response);
            String errorNo = GoldMoneyMarketOrderActivity.parseJsonField(act, response, "errorNo");
            if (!"0".equals(errorNo)) {
                if ("-101".equals(errorNo)) {
                    // noop
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
