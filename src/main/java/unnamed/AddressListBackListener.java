/*
 * Back button handler for the address list: it finishes with result code 1 and no Intent data,
 * then plays the back transition.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

/**
 * 关闭页面的点击监听器
 */
public class AddressListBackListener implements View.OnClickListener {

    final GoldMoneyMarketAddressListActivity page;

    public AddressListBackListener(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.setResult(1);
        page.finish();
        // overridePendingTransition is called right after finish so the exit uses these two
        // animations.
        page.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
