/*
 * Drives the gold shop screens under Robolectric against the server that LenderServer starts once
 * for the class. The tests cover the catalogue, category sorting and price filtering, gold
 * exchanges, delivery addresses and order cancellation. Each test makes a fresh account, usually
 * with a set gold balance, then walks from screen to screen with Reach.open and next, which take
 * the activity the previous screen started. Wait.until polls until asynchronous replies have
 * filled the views. The tests read Store.User fields such as gold directly to check the server's
 * bookkeeping, and sometimes change them mid-test to change what the server answers.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.daldevan.anxindainew.Reach.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/** J79–J81: the gold shop, exchanging gold for goods, delivery addresses and orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Runs once before any test in the class, so every test shares one server start; each test
     * makes its own fresh user instead of relying on data left by another.
     */
    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void back(Activity from, Activity to) {
        // receiveResult needs the request intent, so the finished screen's own intent stands in
        // for it, along with the result code and intent that screen set. The caller's
        // onActivityResult then runs as if the system had delivered the result, which separately
        // built activities do not get on their own.
        ShadowActivity s = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /**
     * The view is cast to TextView, so an id naming another view type throws ClassCastException
     * and an id that is not in the layout throws NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers as typing would, so screens that react to input see
     * the change.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * A fresh row view is built from the adapter because performItemClick needs one; the position
     * is also passed as the row id, and the list's item-click listener receives all three.
     */
    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Each row of these lists holds a pair of goods, left and right, so i counts rows, not goods;
     * the cast fails if the adapter holds any other type.
     */
    static GoldMarket_doubleListEntity row(ListView list, int i) {
        return (GoldMarket_doubleListEntity) list.getAdapter().getItem(i);
    }

    /**
     * The gold is overwritten after AccountTests.freshUser returns. The server answers from this
     * same User, so a later change to u.gold also changes the server's replies, as the test that
     * raises gold to 250 relies on.
     */
    static Store.User userWithGold(int gold) {
        Store.User u = AccountTests.freshUser(false, 0);
        u.gold = gold;
        return u;
    }

    /** Main ▸ Account ▸ 会员服务 ▸ 我的金币: the gold shop. */
    static Activity shop() {
        // Read from the inside out: the account item's screen is opened, the my-gold row on it is
        // clicked, and the screen that click started is opened and returned.
        return Reach.open(Reach.click(Reach.open(Reach.accountItem("会员服务")), R.id.rl_my_gold));
    }

    static Activity detail(String goodId) {
        // The detail screen is built directly with the good's id in the "id" extra, skipping the
        // shop, and its name filling in marks the server's detail reply as applied.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoldMoneyMarketNewDetailActivity.class).putExtra("id", goodId);
        Activity d = Robolectric.buildActivity(GoldMoneyMarketNewDetailActivity.class, i).setup().get();
        Wait.until("the good's detail", () -> !text(d, R.id.tv_name).isEmpty());
        return d;
    }

    /** The order screen of a good in the given quantity, reached from its detail screen. */
    static Activity order(String goodId, int pieces) {
        Activity d = detail(goodId);
        // The quantity starts at one, so pieces - 1 taps on the plus button reach the count
        // wanted; for example order("105", 3) taps twice, and a pieces value of 0 or 1 taps
        // nothing.
        for (int n = 1; n < pieces; n++) {
            d.findViewById(R.id.iv_jia).performClick();
        }
        // The exchange button starts the order screen only when its checks pass; with too little
        // gold it relabels itself instead, and next would then find no started activity.
        d.findViewById(R.id.btn_duihuan).performClick();
        return next(d);
    }

    @Test
    public void theShopShowsBannerCategoriesAndGoodsAndACategorySortsAndFilters() {
        AccountTests.freshUser(false, 0);
        Activity home = shop();
        ListView list = (ListView) home.findViewById(R.id.list_view);
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gold_top_girdview);
        ViewPager banner = (ViewPager) home.findViewById(R.id.viewPager);
        // The grid, banner and recommended list fill from separate replies, so the wait covers
        // every adapter and the list reaching three rows before any count is asserted.
        Wait.until("the shop's first page", () -> grid.getAdapter() != null && banner.getAdapter() != null
                && list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("蓝牙耳机", row(list, 1).getName_left());

        // The first category cell opens the category screen, whose title names that category.
        clickItem(grid, 0);
        Activity kind = next(home);
        ListView goods = (ListView) kind.findViewById(R.id.list_view);
        assertEquals("数码电子", text(kind, R.id.text_view_title));
        Wait.until("the category's goods", () -> goods.getAdapter() != null);
        assertEquals("蓝牙耳机", row(goods, 0).getName_left());
        assertEquals("移动电源", row(goods, 0).getName_right());
        assertEquals("智能手环", row(goods, 1).getName_left());

        // The first tap on the price header sorts by rising price. This wait watches the latest
        // dialog close, marking the sorted reply as applied, rather than a row's name; the second
        // tap flips to falling price.
        kind.findViewById(R.id.relativelayout_jiage).performClick();
        Wait.until("the goods by rising price", () -> !ShadowDialog.getLatestDialog().isShowing());
        kind.findViewById(R.id.relativelayout_jiage).performClick();
        Wait.until("the goods by falling price", () -> "智能手环".equals(row(goods, 0).getName_left()));

        // The right-hand title text opens the price filter. Bounds of 100 and 400 leave a single
        // row pairing 移动电源 and 蓝牙耳机, so those two fall in that range while 智能手环 does not.
        kind.findViewById(R.id.right_text).performClick();
        type(kind, R.id.edittext_front, "100");
        type(kind, R.id.edittext_behind, "400");
        kind.findViewById(R.id.confirm).performClick();
        Wait.until("the goods from 100 to 400 gold", () -> goods.getAdapter().getCount() == 1);
        assertEquals("移动电源", row(goods, 0).getName_left());
        assertEquals("蓝牙耳机", row(goods, 0).getName_right());

        // The fourth grid cell is not a category: it opens the user center, the screen the address
        // and cancel tests also use.
        clickItem(grid, 3);
        assertEquals(GoldMoneyMarketUserCenterActivity.class, next(home).getClass());
    }

    @Test
    public void thePriceHeaderFirstSortsFromTheLowestPriceUnderTheUpArrow() {
        AccountTests.freshUser(false, 0);
        Activity home = shop();
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gold_top_girdview);
        Wait.until("the categories", () -> grid.getAdapter() != null);
        clickItem(grid, 1);
        Activity kind = next(home);
        ListView goods = (ListView) kind.findViewById(R.id.list_view);
        // Before any price tap, 保温杯 leads the list, which is also where the falling sort ends, so
        // the waits below differ from one another only because the rising sort puts 折叠雨伞 first.
        Wait.until("the best-selling first", () -> goods.getAdapter() != null && "保温杯".equals(row(goods, 0).getName_left()));

        kind.findViewById(R.id.relativelayout_jiage).performClick();
        ImageView arrow = (ImageView) kind.findViewById(R.id.image_jiage_type);
        // The arrow is checked right after each tap and before the reply, so it changes on the
        // click itself; getCreatedFromResId tells which drawable resource the ImageView holds.
        assertEquals(R.drawable.jiage_img_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        Wait.until("the lowest price first", () -> "折叠雨伞".equals(row(goods, 0).getName_left()));
        kind.findViewById(R.id.relativelayout_jiage).performClick();
        assertEquals(R.drawable.jiage_img_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        Wait.until("the highest price first", () -> "保温杯".equals(row(goods, 0).getName_left()));
    }

    @Test
    public void goldBuysAGoodAndTheOrderShowsInTheExchangeRecord() {
        Store.User u = userWithGold(1000);
        Activity home = shop();
        ListView list = (ListView) home.findViewById(R.id.list_view);
        Wait.until("the recommended goods", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The click goes to goods_right inside a built row because each row holds two goods and
        // each half opens its own good's detail; the right half of the third row is the phone
        // card.
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.goods_right).performClick();
        Activity d = next(home);
        Wait.until("the detail of the phone card", () -> "话费充值卡10元".equals(text(d, R.id.tv_name)));
        assertEquals("财富会员折扣：9折", text(d, R.id.textview_zk_01));
        d.findViewById(R.id.iv_jia).performClick();
        assertEquals("2", text(d, R.id.tv_geshu));
        d.findViewById(R.id.btn_duihuan).performClick();
        Activity order = next(d);
        // Two pieces total 200 gold, the same amount later taken from 1000, leaving 800.
        assertEquals("200", text(order, R.id.heji_num));

        order.findViewById(R.id.btn_commit).performClick();
        // The server's success dialog is awaited before u.gold is read, so the balance check sees
        // the server's update.
        Wait.until("the exchange", () -> AccountTests.dialog().equals("提交成功，是否查看兑换记录？"));
        assertEquals(800, u.gold);
        // Tapping OK on the success dialog opens the exchange record in the user center.
        AccountTests.tap(R.id.ok);
        Activity center = next(order);
        ListView orders = (ListView) center.findViewById(R.id.list_view);
        // One exchange gives two rows because row 0 is the address entry used by the address test,
        // so the order sits at position 1; the gold label must also read 800.
        Wait.until("the exchange record and the gold", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2
                && "800".equals(text(center, R.id.textview_gold_number)));
        View first = orders.getAdapter().getView(1, null, orders);
        assertEquals("话费充值卡10元 ×2", ((TextView) first.findViewById(R.id.order_name)).getText().toString());
        assertEquals("待发货", ((TextView) first.findViewById(R.id.order_state)).getText().toString());

        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gold_top_girdview);
        Wait.until("the categories", () -> grid.getAdapter() != null);
        clickItem(grid, 2);
        Activity kind = next(home);
        ListView cards = (ListView) kind.findViewById(R.id.list_view);
        Wait.until("the phone card's stock", () -> cards.getAdapter() != null);
        // The phone card's category lists its stock, which reads 98 after this exchange of two.
        View cardRow = cards.getAdapter().getView(0, null, cards);
        assertEquals("库存：98", ((TextView) cardRow.findViewById(R.id.goods_inventory_left)).getText().toString());
    }

    @Test
    public void tooLittleGoldGreysTheButtonOrShowsTheServersMessage() {
        Store.User u = userWithGold(50);
        // At 50 gold the detail screen refuses on the spot: the button is relabelled and no order
        // screen is started.
        Activity poor = detail("105");
        poor.findViewById(R.id.btn_duihuan).performClick();
        assertEquals("金币不足", ((Button) poor.findViewById(R.id.btn_duihuan)).getText().toString());
        assertNull(shadowOf(poor).getNextStartedActivity());

        // At 250 gold the detail screen lets three pieces through to the order screen, so the
        // shortfall of 300 against 250 is reported by the server's reply, and no gold is taken.
        u.gold = 250;
        Activity order = order("105", 3);
        order.findViewById(R.id.btn_commit).performClick();
        Wait.until("the refusal", () -> AccountTests.dialog().equals("您的金币不足，兑换需要300金币，您现有250金币"));
        assertEquals(250, u.gold);
    }

    /** Adds an address in the edit screen the caller opened ("xinzeng") and hands the result back. */
    static void addAddress(Activity caller, String receiver) {
        // The caller must already have clicked whatever starts the edit screen; next takes that
        // started activity.
        Activity edit = next(caller);
        // The form fetches a token when it opens, and the save waits until that private field
        // holds one.
        Wait.until("the form's token", () -> !"".equals(tokenOf(edit)));
        type(edit, R.id.edit_receiver, receiver);
        type(edit, R.id.edit_phone, "13912345678");
        type(edit, R.id.edit_address, "长安街1号");
        Spinner province = (Spinner) edit.findViewById(R.id.spinner_province);
        // Picking the first province loads its cities asynchronously; the wait for the first city
        // to be selected shows that list has arrived, and index 1 then picks the second city.
        province.setSelection(0);
        Spinner city = (Spinner) edit.findViewById(R.id.spinner_city);
        Wait.until("the cities of the province", () -> "东城区".equals(city.getSelectedItem()));
        city.setSelection(1);
        // The city is read through the activity's static getCity rather than from the spinner, so
        // the wait confirms that the form's own stored value changed.
        Wait.until("the city picked", () -> "西城区".equals(GoldMoneyMarketAddressEditActivity.getCity((GoldMoneyMarketAddressEditActivity) edit)));
        edit.findViewById(R.id.btn_save).performClick();
        Wait.until("the address saved", () -> AccountTests.dialog().equals("添加成功"));
        AccountTests.tap(R.id.ok);
        // After the OK tap the edit screen has finished, and back delivers its result so the
        // caller can show the new address.
        assertTrue(edit.isFinishing());
        back(edit, caller);
    }

    static String tokenOf(Activity edit) {
        // Reads the private token field by reflection; a missing field or a refused access becomes
        // an AssertionError, so the test fails rather than carrying on.
        try {
            java.lang.reflect.Field f = GoldMoneyMarketAddressEditActivity.class.getDeclaredField("token");
            f.setAccessible(true);
            return (String) f.get(edit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aDeliveredGoodAsksForAnAddressThatTheOrderThenCarries() {
        Store.User u = userWithGold(1000);
        Activity order = order("101", 1);
        // The order screen checks for an address after it opens, and a fresh user has none, so the
        // no-address notice appears.
        Wait.until("the address check", () -> order.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.relative_address).performClick();
        addAddress(order, "张三");
        // The result handed back refills the order screen with the receiver and one address line
        // joining province, city and street.
        Wait.until("the new address", () -> "收货人：张三".equals(text(order, R.id.user_name)));
        assertEquals("收货地址：北京市西城区长安街1号", text(order, R.id.user_address));
        order.findViewById(R.id.btn_commit).performClick();
        Wait.until("the exchange", () -> AccountTests.dialog().equals("提交成功，是否查看兑换记录？"));
        // Good 101 costs 150 gold, shown by the drop from 1000 to 850.
        assertEquals(850, u.gold);
    }

    @Test
    public void addressesAreEditedAndDeletedInTheList() {
        // Zero gold is enough here because no exchange is made.
        userWithGold(0);
        Activity shop = shop();
        AdapterView<?> grid = (AdapterView<?>) shop.findViewById(R.id.gold_top_girdview);
        Wait.until("the categories", () -> grid.getAdapter() != null);
        clickItem(grid, 3);
        Activity center = next(shop);
        ListView orders = (ListView) center.findViewById(R.id.list_view);
        Wait.until("the user center", () -> orders.getAdapter() != null);
        // Row 0 of the user center's list is the address entry, and its address layout opens the
        // address list.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.layout_address).performClick();
        Activity list = next(center);
        // A fresh user's address list starts empty, shown by the no-data image.
        Wait.until("the empty list", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.btn_add_address).performClick();
        addAddress(list, "李四");
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        Wait.until("the new address", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        // The edit form opens filled from the row, so the receiver is there at once, while the
        // city spinner is set only after its city list loads.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.address_edit).performClick();
        Activity edit = next(list);
        assertEquals("李四", text(edit, R.id.edit_receiver));
        Wait.until("the form's token and city", () -> !"".equals(tokenOf(edit))
                && "西城区".equals(((Spinner) edit.findViewById(R.id.spinner_city)).getSelectedItem()));
        type(edit, R.id.edit_receiver, "王五");
        Spinner province = (Spinner) edit.findViewById(R.id.spinner_province);
        // The province is chosen by name through the adapter's position lookup, so the test does
        // not depend on its index; its cities then reload and the first is selected.
        province.setSelection(((ArrayAdapter<CharSequence>) province.getAdapter()).getPosition("内蒙古自治区"));
        Wait.until("the region's cities", () -> "呼和浩特市".equals(((Spinner) edit.findViewById(R.id.spinner_city)).getSelectedItem()));
        edit.findViewById(R.id.btn_save).performClick();
        Wait.until("the address changed", () -> AccountTests.dialog().equals("修改成功"));
        AccountTests.tap(R.id.ok);
        // back hands the edit result to the list, which reloads and shows the changed receiver.
        back(edit, list);
        Wait.until("the changed address", () -> "王五".equals(((AddressListEntity.DetailData)
                rows.getAdapter().getItem(0)).getRcvPerson()));

        // Deleting the only row empties the list, so the list view is hidden and the no-data image
        // shows again.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.address_delete).performClick();
        Wait.until("the list emptied", () -> list.findViewById(R.id.imageview_nonum).getVisibility() == View.VISIBLE
                && rows.getVisibility() == View.GONE);
    }

    @Test
    public void anOrderNotYetShippedIsCancelledAndItsGoldReturned() {
        Store.User u = userWithGold(500);
        Activity order = order("106", 1);
        order.findViewById(R.id.btn_commit).performClick();
        Wait.until("the exchange", () -> AccountTests.dialog().equals("提交成功，是否查看兑换记录？"));
        // Good 106 costs 120 gold: 500 falls to 380, and the cancel later returns the 120 that its
        // dialog names.
        assertEquals(380, u.gold);
        // A second detail screen for 106 shows the purchase limit reached after one piece.
        assertEquals("超过限购数量", ((Button) detail("106").findViewById(R.id.btn_duihuan)).getText().toString());
        AccountTests.tap(R.id.ok);
        Activity center = next(order);
        ListView orders = (ListView) center.findViewById(R.id.list_view);
        Wait.until("the exchange record", () -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);

        // The order is at position 1 because row 0 is the address entry.
        clickItem(orders, 1);
        // The order screen is started only after a reply, so the wait is on a started activity
        // appearing.
        Wait.until("the order opened", () -> shadowOf(center).peekNextStartedActivity() != null);
        Activity mine = next(center);
        Wait.until("the order", () -> "待发货".equals(text(mine, R.id.order_state)));
        mine.findViewById(R.id.btn_cancel_order).performClick();
        // The OK tap confirms the cancel prompt before the cancel goes to the server.
        AccountTests.tap(R.id.ok);
        Wait.until("the cancel", () -> AccountTests.dialog().equals("订单已取消，120金币已退回"));
        assertEquals(500, u.gold);
        Wait.until("the cancelled order", () -> "已取消".equals(text(mine, R.id.order_state)));
        assertEquals(View.GONE, mine.findViewById(R.id.btn_cancel_order).getVisibility());
        // back carries the cancel to the user center, which then shows the returned gold.
        back(mine, center);
        Wait.until("the gold back in the user center", () -> "500".equals(text(center, R.id.textview_gold_number)));
    }

    @Test
    public void theAddressFormRefusesEmptyFieldsABadPhoneAndAStaleForm() {
        userWithGold(0);
        // The edit form is built directly with tagInfo "xinzeng", the mode in which addAddress
        // fills a new address.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), GoldMoneyMarketAddressEditActivity.class)
                .putExtra("tagInfo", "xinzeng");
        Activity first = Robolectric.buildActivity(GoldMoneyMarketAddressEditActivity.class, add).setup().get();
        Wait.until("the form's token", () -> !"".equals(tokenOf(first)));
        // Empty fields are refused with a toast before any request goes out.
        first.findViewById(R.id.btn_save).performClick();
        assertEquals("输入不能为空", AccountTests.toast());
        type(first, R.id.edit_receiver, "赵六");
        type(first, R.id.edit_phone, "12345");
        type(first, R.id.edit_address, "人民路2号");
        first.findViewById(R.id.btn_save).performClick();
        // A five-digit phone number is also refused on the form itself.
        assertEquals("请检查手机号码是否正确", AccountTests.toast());

        // A second fresh account replaces the first while the form keeps the token fetched for the
        // first account, so this save reaches the server and is refused, and the form stays open.
        userWithGold(0);
        type(first, R.id.edit_phone, "13912345678");
        first.findViewById(R.id.btn_save).performClick();
        Wait.until("the refusal of the form of the account before", () -> AccountTests.dialog().equals("添加失败，请稍后重试。"));
        assertFalse(first.isFinishing());
    }
}
