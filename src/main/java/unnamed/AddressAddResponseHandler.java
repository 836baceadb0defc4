/*
 * Success callback for the add-address request: it closes the loading dialog, reads errorNo from
 * the JSON reply and shows a dialog for the result. On "0" the dialog's confirm button runs
 * AddressAddSuccessListener, which closes the edit page.
 */
package unnamed;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 地址添加请求响应处理
 */
public class AddressAddResponseHandler implements ApiRequest.SuccessCallback {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressAddResponseHandler(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String response) {
        try {
            //关闭异步加载框
            page.dismissLoading();
            String errorNo = GoldMoneyMarketAddressEditActivity.getJsonField(page, response, "errorNo");
            // Only "0" and "-101" show a dialog; any other errorNo leaves the page with no
            // message.
            if ("0".equals(errorNo)) {
                AddressAddSuccessListener listener = new AddressAddSuccessListener(this);
                CustomAlertDialog dialog = new CustomAlertDialog(page, "确定", "添加成功", listener);
                dialog.show();
            } else if ("-101".equals(errorNo)) {
                CustomAlertDialog dialog = new CustomAlertDialog(page, "确定", "添加失败，请稍后重试。");
                dialog.show();
            }
        } catch (Exception e) {
            // Loading was already dismissed before parsing, so an exception here only prints its
            // trace.
            e.printStackTrace();
        }
    }
}
