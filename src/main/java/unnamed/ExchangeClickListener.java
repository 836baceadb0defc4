/*
 * Click handler for the exchange button on the new-detail screen. It runs only after a login check
 * passes and a detail is loaded. It then compares the user's total gold with the discount price.
 * If the gold is short, it disables the button and shows a not-enough-gold label. Otherwise it
 * packs the goods fields and the chosen count into string extras and opens the new-order screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewOrderActivity;

public class ExchangeClickListener implements View.OnClickListener {
    final GoldMoneyMarketNewDetailActivity activity;

    public ExchangeClickListener(GoldMoneyMarketNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The login check gets the static currentActivity, not the stored activity, and runs
        // first, so a user who is not logged in gets no effect even when the detail is loaded.
        if (new LoginChecker().checkLogin(GoldMoneyMarketNewDetailActivity.currentActivity, "0") && GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity) != null) {
            if (GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData() != null) {
                // The price goes through a string and back through Integer.valueOf, which throws
                // NumberFormatException unless that text is a plain integer in int range.
                String payGold = new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getDiscountPrice())).toString();
                // e.g. a discount price of 120 with 100 total gold takes this branch, while 100
                // with 100 goes on to the order screen.
                if (GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getTotalGold() < Integer.valueOf(payGold).intValue()) {
                    // Nothing in this listener re-enables the button, and a non-clickable view no
                    // longer delivers clicks here.
                    GoldMoneyMarketNewDetailActivity.getExchangeButton(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.btn_unpress));
                    GoldMoneyMarketNewDetailActivity.getExchangeButton(this.activity).setClickable(false);
                    GoldMoneyMarketNewDetailActivity.getExchangeButton(this.activity).setText("金币不足");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("shopName", GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getName());
                bundle.putString("discount_money", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getDiscountPrice())).toString());
                // If the price has a fraction, the int cast drops it, e.g. 99.9 is sent as "99".
                bundle.putString("money",new StringBuilder(String.valueOf((int) GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getPirce())).toString());
                bundle.putString("kucun", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getInventory())).toString());
                bundle.putString("image", GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getOrderPageImage());
                bundle.putString("goodsID", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getId())).toString());
                bundle.putString("FName", GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getFname());
                bundle.putString("typeId", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getTypeId())).toString());
                // goodsnum is the quantity text kept in range by MinusClickListener and
                // PlusClickListener.
                bundle.putString("goodsnum", GoldMoneyMarketNewDetailActivity.getCountView(this.activity).getText().toString());
                bundle.putString("vipPrivilegeDiscount", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getVipPrivilegeDiscount())).toString());
                bundle.putString("vipRichesDiscount", new StringBuilder(String.valueOf(GoldMoneyMarketNewDetailActivity.getDetailEntity(this.activity).getData().getVipRichesDiscount())).toString());
                // Every extra is a String, so the order screen has to parse numbers back out of
                // them.
                Intent intent = new Intent(this.activity, GoldMoneyMarketNewOrderActivity.class);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            }
        }
    }
}
