/*
 * Success callback on the detail page: when errorNo is "0" it stores the reply's message field as
 * the page token and calls refreshDetail; other codes and exceptions change nothing.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class GoldMoneyMarketDetailResponseHandler implements ApiRequest.SuccessCallback {

    final GoldMoneyMarketDetailActivity page;

    public GoldMoneyMarketDetailResponseHandler(GoldMoneyMarketDetailActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        try {
            String errorNo = GoldMoneyMarketDetailActivity.readJsonField(page, response, "errorNo");
            if ("0".equals(errorNo)) {
                // The token is set before refreshDetail is called, so the new value is already in
                // place when the refresh runs.
                GoldMoneyMarketDetailActivity.setToken(page,
                        GoldMoneyMarketDetailActivity.readJsonField(page, response, "message"));
                GoldMoneyMarketDetailActivity.refreshDetail(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
