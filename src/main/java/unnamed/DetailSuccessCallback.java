/*
 * Success callback for the detail request. It parses the response into the activity's detail
 * entity. Only when that entity has data does it reveal the content, the exchange button and the
 * detail.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class DetailSuccessCallback implements ApiRequest.SuccessCallback {
    final GoldMoneyMarketDetailActivity activity;

    public DetailSuccessCallback(GoldMoneyMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            activity.dismissLoading();
            // 0 is View.VISIBLE, so a hint left over from an earlier failure is hidden.
            if (GoldMoneyMarketDetailActivity.getNoDataHint(this.activity).getVisibility() == 0) {
                GoldMoneyMarketDetailActivity.getNoDataHint(this.activity).setVisibility(View.GONE);
            }
            GoldMoneyMarketDetailActivity.setDetailEntity(this.activity, activity.parseDetail(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from parsing is caught and printed above, so this null check keeps a bad
        // response from revealing the content; the loading view is then left as it was.
        if (GoldMoneyMarketDetailActivity.getDetailEntity(this.activity) != null
                && GoldMoneyMarketDetailActivity.getDetailEntity(this.activity).getData() != null) {
            GoldMoneyMarketDetailActivity.getLoadingView(this.activity).setVisibility(View.GONE);
            GoldMoneyMarketDetailActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
            GoldMoneyMarketDetailActivity.getExchangeButton(this.activity).setVisibility(View.VISIBLE);
            activity.showDetail();
        }
    }
}
