/*
 * Failure callback for the add-address request that closes the loading dialog and then tells the
 * user the request went wrong.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 添加地址失败响应处理
 */
public class AddressAddErrorHandler implements ApiRequest.FailureCallback {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressAddErrorHandler(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onFailure() {
        // The loading dialog shown before the request is closed first, so only the alert remains
        // on screen.
        page.dismissLoading();
        CustomAlertDialog dialog = new CustomAlertDialog(page, "确定", "添加失败，请求出错。");
        dialog.show();
    }
}
