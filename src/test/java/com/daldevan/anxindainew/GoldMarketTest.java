/*
 * Checks the gold shop from the user's side against the test server, from the goods list through
 * one exchange to the exchange record. Each test gives a user a known amount of gold and drives
 * the screens by clicks and typed text. It waits for each asynchronous answer before asserting,
 * then reads the user's gold straight from the store's record. Screens are reached either through
 * the started-activity chain (next) or built directly from a hand-made Intent.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.ShopTest.text;
import static com.daldevan.anxindainew.ShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.GoldMoneyListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/** The older gold shop (GoldMoneyMarket{,Detail,Order,Record}Activity): browse, a good, its order, the record. */
@RunWith(RobolectricTestRunner.class)
public class GoldMarketTest {

    /**
     * Runs once for the class, so both tests share one server and its store.
     */
    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    @Test
    public void aGoodOfTheListIsOrderedToTheTypedAddressAndShowsInTheExchangeRecord() {
        // The user starts with 1000 gold. That is enough for two goods at 150 each, leaving the
        // 700 checked below.
        Store.User u = ShopTest.userWithGold(1000);
        Activity market = Robolectric.buildActivity(GoldMoneyMarketActivity.class).setup().get();
        ListView goods = (ListView) market.findViewById(R.id.list_view);
        // The list and the gold count load asynchronously, so the first item is read only after
        // the gold number has arrived.
        Wait.until("the goods and the gold", () -> "1000".equals(text(market, R.id.textview_gold_number)));
        assertEquals("蓝牙耳机", ((GoldMoneyListEntity.loans) goods.getAdapter().getItem(0)).getName());
        ShopTest.clickItem(goods, 0);
        // peekNextStartedActivity does not remove the started intent, so next(market) below can
        // still take it.
        Wait.until("the good opened", () -> shadowOf(market).peekNextStartedActivity() != null);
        Activity detail = next(market);
        Wait.until("the good", () -> "蓝牙耳机".equals(text(detail, R.id.tv_name)));
        assertEquals("150金币", text(detail, R.id.tv_moneyCount));

        detail.findViewById(R.id.btn_duihuan).performClick();
        Activity order = next(detail);
        Spinner city = (Spinner) order.findViewById(R.id.spinner_city);
        // The address form is shown only when the user has no saved address. Waiting for the first
        // district also makes sure the city spinner is filled before the fields are typed.
        Wait.until("the address form", () -> order.findViewById(R.id.ll_biaodan).getVisibility() == View.VISIBLE
                && "东城区".equals(city.getSelectedItem()));
        type(order, R.id.edit_number, "2");
        type(order, R.id.edit_receiver, "张三");
        type(order, R.id.edit_phone, "13912345678");
        type(order, R.id.edit_address, "长安街1号");
        order.findViewById(R.id.btn_commit).performClick();
        assertEquals("确认兑换蓝牙耳机 ×2？", AccountTests.dialog());
        AccountTests.tap(R.id.ok);
        Wait.until("the exchange", () -> AccountTests.dialog().equals("提交成功，是否查看兑换记录？"));
        // Two goods at 150 each take 300 from 1000, leaving 700.
        assertEquals(700, u.gold);

        AccountTests.tap(R.id.ok);
        // Confirming closes both the order and the detail screens and starts the record from the
        // order screen, so the record intent is taken from order.
        assertTrue(order.isFinishing() && detail.isFinishing());
        Activity record = next(order);
        ListView rows = (ListView) record.findViewById(R.id.list_view);
        Wait.until("the exchange record", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("蓝牙耳机 ×2", ((TextView) row.findViewById(R.id.order_name)).getText().toString());
        // The market screen, still open underneath, picks up the reduced gold.
        Wait.until("the gold in the list", () -> "700".equals(text(market, R.id.textview_gold_number)));
    }

    @Test
    public void theSavedAddressTakesTheOrderTooLittleGoldIsRefusedAndTheStockGoesDown() {
        Store.User u = ShopTest.userWithGold(100);
        // The address list is opened directly and starts with no addresses, which shows the empty
        // image.
        Activity addresses = Robolectric.buildActivity(GoldMoneyMarketAddressListActivity.class).setup().get();
        Wait.until("the empty list", () -> addresses.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
        addresses.findViewById(R.id.btn_add_address).performClick();
        ShopTest.addAddress(addresses, "李四");

        // The order screen is built with string extras, skipping the list and detail screens.
        // Price 150 and stock 20 are what the asserts below work from.
        Intent toOrder = new Intent(RuntimeEnvironment.getApplication(), GoldMoneyMarketOrderActivity.class)
                .putExtra("id", "101").putExtra("name", "蓝牙耳机").putExtra("price", "150")
                .putExtra("stock", "20").putExtra("typeId", "1");
        Activity order = Robolectric.buildActivity(GoldMoneyMarketOrderActivity.class, toOrder).setup().get();
        Wait.until("the saved address", () -> "李四".equals(text(order, R.id.user_name)));
        assertEquals("北京市西城区长安街1号", text(order, R.id.user_address));
        // With a saved address the typed form stays hidden and the order uses that address.
        assertEquals(View.GONE, order.findViewById(R.id.ll_biaodan).getVisibility());

        order.findViewById(R.id.btn_commit).performClick();
        AccountTests.tap(R.id.ok);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("提交失败"));
        // 100 gold is less than the 150 price, so the server refuses and the gold is unchanged.
        assertEquals(100, u.gold);

        // Raising the gold on the store's record lets the same screen retry without reopening.
        u.gold = 1000;
        order.findViewById(R.id.btn_commit).performClick();
        AccountTests.tap(R.id.ok);
        Wait.until("the exchange", () -> AccountTests.dialog().equals("提交成功，是否查看兑换记录？"));
        // Cancel declines to view the record, so the order screen stays open and its stock can be
        // read.
        AccountTests.tap(R.id.cancel);
        // One good was exchanged: stock 20 becomes 19, and 1000 − 150 leaves 850.
        assertEquals("19", text(order, R.id.goods_stock));
        assertEquals(850, u.gold);
    }
}
