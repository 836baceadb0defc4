/*
 * Click handler that empties the receiver, phone and address fields of the edit page; the province
 * and city choices are not reset.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 清空输入内容的点击监听器
 */
public class AddressEditClearListener implements View.OnClickListener {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressEditClearListener(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        //清除内容
        GoldMoneyMarketAddressEditActivity.getReceiverInput(page).setText("");
        GoldMoneyMarketAddressEditActivity.getPhoneInput(page).setText("");
        GoldMoneyMarketAddressEditActivity.getAddressInput(page).setText("");
        // The province adapter is only refreshed, so its selection and the stored province stay as
        // they were.
        GoldMoneyMarketAddressEditActivity.getProvinceAdapter(page).notifyDataSetChanged();
    }
}
