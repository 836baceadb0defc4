/*
 * Success callback for the address-list request. It hides the loading view, checks errorNo and
 * parses the reply. It then switches the page between the empty image and a list backed by a new
 * AddressListAdapter. A fresh adapter is created on every successful load and kept on the page,
 * where the item click listener reads it to refresh the list.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

import java.util.List;

/**
 * 地址列表请求响应数据处理
 */
public class AddressListResponseHandler implements ApiRequest.SuccessCallback {

    final GoldMoneyMarketAddressListActivity page;

    public AddressListResponseHandler(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Loading is hidden before errorNo is read, so even a failed or malformed reply stops
            // the loading display.
            GoldMoneyMarketAddressListActivity.getLoadingView(page).setVisibility(View.GONE);
            GoldMoneyMarketAddressListActivity.hideLoading(page);
            String errorNo = GoldMoneyMarketAddressListActivity.getJsonField(page, response, "errorNo");
            // A non-zero errorNo leaves the list, the empty image and the hint as they were.
            if ("0".equals(errorNo)) {
                AddressListEntity entity = page.parseAddressList(response);
                // Each level of the parsed entity is checked for null, and any null also leaves
                // the views unchanged.
                if (entity != null && entity.getData() != null && entity.getData().getAddresslist() != null) {
                    List<AddressListEntity.DetailData> data = entity.getData().getAddresslist();
                    // An empty list shows only the empty image.
                    if (data.size() == 0) {
                        GoldMoneyMarketAddressListActivity.getEmptyImage(page).setVisibility(View.VISIBLE);
                        GoldMoneyMarketAddressListActivity.getListView(page).setVisibility(View.GONE);
                        GoldMoneyMarketAddressListActivity.getEmptyHint(page).setVisibility(View.GONE);
                    } else {
                        // The adapter is stored on the page first, and the ListView is then given
                        // that same stored instance.
                        GoldMoneyMarketAddressListActivity.setAddressAdapter(page, new AddressListAdapter(page, data));
                        GoldMoneyMarketAddressListActivity.getListView(page).setVisibility(View.VISIBLE);
                        GoldMoneyMarketAddressListActivity.getEmptyImage(page).setVisibility(View.GONE);
                        GoldMoneyMarketAddressListActivity.getEmptyHint(page).setVisibility(View.GONE);
                        GoldMoneyMarketAddressListActivity.getListView(page)
                                .setAdapter(GoldMoneyMarketAddressListActivity.getAddressAdapter(page));
                    }
                }
            }
        } catch (Exception e) {
            // By this point the loading view is already hidden, so an exception only prints its
            // trace.
            e.printStackTrace();
        }
    }
}
