/*
 * Save button handler for the edit page. It trims the three text inputs and checks them in a fixed
 * order: empty fields, phone format, then whether a region was chosen. The first failed check
 * shows a short centred toast. When every check passes it shows loading and calls updateAddress or
 * createAddress, chosen by the page's tag info.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 保存地址的点击监听器
 */
public class AddressEditSaveListener implements View.OnClickListener {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressEditSaveListener(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {

        // Values are trimmed, so input made only of spaces counts as empty.
        String receiverInput = GoldMoneyMarketAddressEditActivity.getReceiverInput(page).getText().toString().trim();
        String phoneInput = GoldMoneyMarketAddressEditActivity.getPhoneInput(page).getText().toString().trim();
        String addressInput = GoldMoneyMarketAddressEditActivity.getAddressInput(page).getText().toString().trim();

        if (receiverInput.equals("") || phoneInput.equals("") || addressInput.equals("")) {
            ExclamationToast toast = new ExclamationToast(page, Gravity.CENTER, true, "输入不能为空");
            toast.showShort();
        } else if (!page.isValidPhone(phoneInput)) {
            ExclamationToast toast = new ExclamationToast(page, Gravity.CENTER, true, "请检查手机号码是否正确");
            toast.showShort();
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("省份选择")
                || GoldMoneyMarketAddressEditActivity.getCity(page).equals("城市选择")) {
            ExclamationToast toast = new ExclamationToast(page, Gravity.CENTER, true, "请检查所在地区是否已选择");
            toast.showShort();
        } else {
            //修改
            if ("bianji".equals(GoldMoneyMarketAddressEditActivity.getTagInfo(page))) {
                // An edit sends the id of the address held by the page as the only extra argument;
                // a tag that is neither bianji nor xinzeng sends nothing and shows no loading
                // dialog.
                String addressID = GoldMoneyMarketAddressEditActivity.getAddressDetail(page).getId();
                page.showLoading();
                page.updateAddress(receiverInput, phoneInput, GoldMoneyMarketAddressEditActivity.getProvince(page),
                        GoldMoneyMarketAddressEditActivity.getCity(page), addressInput, addressID);
            } else if ("xinzeng".equals(GoldMoneyMarketAddressEditActivity.getTagInfo(page))) {
                //新增
                page.showLoading();
                page.createAddress(receiverInput, phoneInput, GoldMoneyMarketAddressEditActivity.getProvince(page),
                        GoldMoneyMarketAddressEditActivity.getCity(page), addressInput);
            }
        }
    }
}
