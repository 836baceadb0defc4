/*
 * Success callback for the update-address request, built like the add handler. It dismisses
 * loading, reads errorNo and on "0" shows a 修改成功 dialog; that dialog's confirm button, through
 * AddressEditSuccessListener, returns result code 2 and closes the page.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 地址修改请求响应处理
 */
public class AddressEditResponseHandler implements ApiRequest.SuccessCallback {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressEditResponseHandler(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        try {
            //关闭异步加载框
            page.dismissLoading();
            String errorNo = GoldMoneyMarketAddressEditActivity.getJsonField(page, response, "errorNo");
            // Only "0" and "-101" are handled; any other code leaves no dialog.
            if ("0".equals(errorNo)) {
                AddressEditSuccessListener listener = new AddressEditSuccessListener(this);
                CustomAlertDialog dialog = new CustomAlertDialog(page, "确定", "修改成功", listener);
                dialog.show();
            } else if ("-101".equals(errorNo)) {
                CustomAlertDialog dialog = new CustomAlertDialog(page, "确定", "修改失败，请稍后重试。");
                dialog.show();
            }
        } catch (Exception e) {
            // Exceptions from parsing or from showing the dialog are printed and otherwise
            // dropped.
            e.printStackTrace();
        }
    }
}
