/*
 * Walks the coupon screens: usable red bags and their pull-to-refresh, merging red bags, claiming
 * a monthly rate coupon, and using an activated investment ticket. Each screen holds its lists in
 * support-library fragments that get their views only after the screen opens, so tab finds the
 * fragment of a given class, and every wait checks for both the fragment view and its list
 * adapter. The merge and ticket tests use fresh custody users, and the others use the demo
 * account.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.listview.ZrcAbsListView;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity;
import com.daldevan.anxindainew.ui.MyInvestTicketActivity;
import com.daldevan.anxindainew.ui.MyRedBagActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;
import com.daldevan.anxindainew.ui.fragment.MyHikeTicket_LingQuFragment;
import com.daldevan.anxindainew.ui.fragment.MyInvestTicket_JiHuoFragment;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/** J37 red bags, J38 merging them, J39 the monthly rate coupon, J40 using an investment ticket. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * Returns the view of the first fragment of this class that has one, or null while none has
     * been created. The waits treat null as not loaded yet.
     */
    private static View tab(android.support.v4.app.FragmentActivity screen, Class<? extends Fragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void usableRedBagsAreListed() {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        MyRedBagActivity bags = Reach.open(Reach.accountItem("我的优惠"));
        Wait.until("the usable red bags", () -> tab(bags, RedBag_BaseFragment.class) != null
                && ((ZrcListView) tab(bags, RedBag_BaseFragment.class).findViewById(R.id.list_view)).getAdapter() != null);
        ZrcListView list = tab(bags, RedBag_BaseFragment.class).findViewById(R.id.list_view);
        // At least two usable bags are expected, with the empty-state image hidden.
        assertTrue(list.getAdapter().getCount() >= 2);
        assertEquals(View.GONE, tab(bags, RedBag_BaseFragment.class).findViewById(R.id.imageview_nonum).getVisibility());

        // A pull reloads them and the refresh header ends with the app's success text.
        list.refresh();
        // The refresh counts as finished once the header's text becomes the success text.
        Wait.until("the refreshed red bags", () -> "加载成功".equals(ZrcAbsListView.getHeader(list).getText()));
    }

    @Test
    public void oneKeyMergeMakesOneRedBag() {
        // The user is fresh with custody and a balance of 0.
        AccountTests.freshUser(true, 0);
        MyRedBagActivity bags = Reach.open(Reach.accountItem("我的优惠"));
        RedbagCombineActivity combine = Reach.open(Reach.click(bags, R.id.rela_menu));
        ZrcListView list = combine.findViewById(R.id.list_view);
        Wait.until("the red bags", () -> list.getAdapter() != null);
        combine.findViewById(R.id.redbag_combine_key).performClick();
        // The latest alert dialog counts only once it holds btn_combine, because another dialog
        // may be the latest before the merge dialog appears.
        Wait.until("the merged amount", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_combine) != null);
        // Unlike the balance screen, this amount uses the full-width ￥ sign.
        assertEquals("￥30.00", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.txt_combine_money)).getText().toString());
        AccountTests.tap(R.id.btn_combine);
        // After the tap, the latest dialog is replaced by one that holds txt_combine with the
        // outcome.
        Wait.until("the merge", () -> ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.txt_combine) != null);
        assertEquals("合并成功", ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.txt_combine)).getText().toString());
    }

    @Test
    public void monthlyRateCouponIsClaimed() {
        LenderServer.start();
        LoggedIn.as(RuntimeEnvironment.getApplication(), "account_demo", "demo1234");
        ZhangHuYuEActivity balance = Reach.open(Reach.accountView(R.id.text_zhanghuyueNew));
        MyHikeTicketActivity coupons = Reach.open(Reach.click(balance, R.id.linearlayout_five));
        Wait.until("the coupons", () -> tab(coupons, MyHikeTicket_LingQuFragment.class) != null
                && ((ListView) tab(coupons, MyHikeTicket_LingQuFragment.class).findViewById(R.id.list_view)).getAdapter() != null);
        ListView list = tab(coupons, MyHikeTicket_LingQuFragment.class).findViewById(R.id.list_view);
        // The count is kept so the test can later check that claiming leaves the number of rows
        // unchanged.
        int before = list.getAdapter().getCount();
        assertEquals(View.GONE, tab(coupons, MyHikeTicket_LingQuFragment.class).findViewById(R.id.imageview_zanwu).getVisibility());
        // Row 0 is clicked through the list with a view that the adapter builds for that row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Wait.until("the claim", () -> "领取成功".equals(AccountTests.toast()));
        // The test waits until row 0's coupon reports state 4.
        Wait.until("the claimed coupon", () -> ((HikeTicketEntity.TicketData) list.getAdapter().getItem(0)).getState() == 4);
        // Claiming changes the coupon in place; it is neither removed nor duplicated.
        assertEquals(before, list.getAdapter().getCount());
    }

    @Test
    public void activatedTicketIsUsed() {
        // A fresh custody user.
        AccountTests.freshUser(true, 0);
        ZhangHuYuEActivity balance = Reach.open(Reach.accountView(R.id.text_zhanghuyueNew));
        MyInvestTicketActivity tickets = Reach.open(Reach.click(balance, R.id.linearlayout_four));
        Wait.until("the activated tickets", () -> tab(tickets, MyInvestTicket_JiHuoFragment.class) != null
                && ((ListView) tab(tickets, MyInvestTicket_JiHuoFragment.class).findViewById(R.id.list_view)).getAdapter() != null);
        ListView list = tab(tickets, MyInvestTicket_JiHuoFragment.class).findViewById(R.id.list_view);
        assertEquals(View.GONE, tab(tickets, MyInvestTicket_JiHuoFragment.class).findViewById(R.id.imageview_zanwu).getVisibility());
        // The click goes to the use button inside a view that the adapter builds for row 0, so the
        // adapter's own listener runs without the list being laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.myinvest_tiaojian).performClick();
        // Success shows up only as this dialog message, so the test waits for it.
        Wait.until("the answer", () -> AccountTests.dialog().equals("投资劵使用成功!可进入奖金详情查看"));
    }
}
