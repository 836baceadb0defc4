/*
 * Tests the charity screens reached from the Discover tab, using ShopTest's text, type and
 * clickItem helpers and Reach.next. home waits for the charity home's totals and class rows.
 * project goes on from there into a class and then opens one project, located by id through row.
 * donate types an amount and presses the donate button. The test user's balance and the project
 * totals checked come from the shared LenderServer store, so the donation tests use fresh users
 * with known balances.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.ShopTest.clickItem;
import static com.daldevan.anxindainew.ShopTest.text;
import static com.daldevan.anxindainew.ShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.GetUserWealListEntity;
import com.daldevan.anxindainew.entity.GetWealListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;
import com.daldevan.anxindainew.ui.gongyi.GongYiUserWealActivity;
import com.daldevan.anxindainew.ui.gongyi.ProjectMarchActivity;
import com.daldevan.anxindainew.ui.gongyi.PublicWelfareDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/** J82–J84: charity projects, donating, my donations. */
@RunWith(RobolectricTestRunner.class)
public class CharityTest {

    /**
     * Started once for the class, so all its tests share one store. The home totals are therefore
     * checked only as lower bounds.
     */
    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    /** Main ▸ Discover ▸ 安心公益: the charity home, once its totals and classes are in. */
    static Activity home() {
        Activity home = Reach.open(DiscoverTest.discoverItem(7));
        ZrcListView list = (ZrcListView) home.findViewById(R.id.gy_list_view);
        // Three adapter rows with one header: position 0 is the totals header, and positions 1 and
        // 2 are the class rows that project() and the tests click.
        Wait.until("the totals and classes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3
                && list.getHeaderViewsCount() == 1);
        return home;
    }

    /** Charity home ▸ the class at this row ▸ the project with this id: the project's page as its row opens it. */
    static Activity project(int classRow, int id) {
        Activity home = home();
        clickItem((ZrcListView) home.findViewById(R.id.gy_list_view), classRow);
        // peekNextStartedActivity leaves the intent in place for next(home), which consumes it and
        // builds the class screen.
        Wait.until("the class opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity cls = next(home);
        ZrcListView projects = (ZrcListView) cls.findViewById(R.id.gy_list_view);
        // The class's totals come in as a list header, which may be added after the rows: its row is counted with it.
        Wait.until("the class's totals and projects", () -> projects.getHeaderViewsCount() == 1 && row(projects, id) > 0);
        // row returns an adapter position that counts the header, which is the position clickItem
        // expects.
        clickItem(projects, row(projects, id));
        Wait.until("the project opened", () -> shadowOf(cls).peekNextStartedActivity() != null);
        Activity p = next(cls);
        // The project page is taken as loaded once its raised-amount text is non-empty.
        Wait.until("the project", () -> !text(p, R.id.yichoukuan).isEmpty());
        return p;
    }

    /**
     * Scans adapter positions from 1, skipping the header at 0, and skips items that are not
     * project entities. It returns -1 while the adapter is null or the id is absent, and project's
     * "> 0" wait treats that as not loaded yet.
     */
    static int row(ZrcListView projects, int id) {
        for (int i = 1; projects.getAdapter() != null && i < projects.getAdapter().getCount(); i++) {
            Object item = projects.getAdapter().getItem(i);
            if (item instanceof GetWealListEntity.DataEntity.ListEntity && ((GetWealListEntity.DataEntity.ListEntity) item).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the amount field's text before pressing donate, so earlier plus/minus taps have no
     * effect on the amount given.
     */
    static void donate(Activity p, String amount) {
        type(p, R.id.editCount_gongyi, amount);
        p.findViewById(R.id.but_gongyi).performClick();
    }

    @Test
    public void theCharityHomeShowsTotalsAndClassesAndAClassItsProjects() {
        Activity home = home();
        ZrcListView list = (ZrcListView) home.findViewById(R.id.gy_list_view);
        // Position 0 is the header view that holds the totals.
        View head = list.getAdapter().getView(0, null, list);
        String money = ((TextView) head.findViewById(R.id.gy_tv_leijijuanchu)).getText().toString();
        String people = ((TextView) head.findViewById(R.id.gy_tv_aixinrenshi)).getText().toString();
        assertTrue(Double.parseDouble(money) >= 3800);
        assertTrue(Integer.parseInt(people) >= 3);

        clickItem(list, 1);
        Wait.until("the class opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity cls = next(home);
        // Class row 1 is expected to open this class, with its projects at positions 1 and 2 in
        // this order.
        assertEquals("助学圆梦", text(cls, R.id.text_view_title));
        ZrcListView projects = (ZrcListView) cls.findViewById(R.id.gy_list_view);
        Wait.until("the class's projects", () -> projects.getHeaderViewsCount() == 1 && projects.getAdapter().getCount() >= 3);
        assertEquals("山区小学图书角", ((GetWealListEntity.DataEntity.ListEntity) projects.getAdapter().getItem(1)).getProName());
        assertEquals("贫困学生助学金", ((GetWealListEntity.DataEntity.ListEntity) projects.getAdapter().getItem(2)).getProName());
    }

    @Test
    public void aDonationIsRecordedAndTheProjectsTotalsChange() {
        // A fresh user with 2000 can afford the 1500 given below, and its records and totals
        // contain only this donation.
        Store.User u = AccountTests.freshUser(false, 2000);
        Activity p = project(2, 21);
        // Project 21 starts with 300.0 raised, one donor and a default amount of 10.
        assertEquals("300.0", text(p, R.id.yichoukuan));
        assertEquals("1", text(p, R.id.textview_renshu));
        assertEquals("10", text(p, R.id.editCount_gongyi));
        // Plus adds 10 each time (10, 20, 30), and minus takes away 10 (30 to 20). From a typed 5,
        // minus gives 0 rather than -5, so the amount does not go below zero.
        p.findViewById(R.id.gongyi_jia).performClick();
        p.findViewById(R.id.gongyi_jia).performClick();
        assertEquals("30", text(p, R.id.editCount_gongyi));
        p.findViewById(R.id.invest_jian).performClick();
        assertEquals("20", text(p, R.id.editCount_gongyi));
        type(p, R.id.editCount_gongyi, "5");
        p.findViewById(R.id.invest_jian).performClick();
        assertEquals("0", text(p, R.id.editCount_gongyi));

        donate(p, "1500");
        // After the donation the field shows the amount with a thousands separator.
        assertEquals("1,500", text(p, R.id.editCount_gongyi));
        Wait.until("the donation", () -> AccountTests.dialog().equals("捐款成功，感谢您的爱心！"));
        // 1800.0 is the earlier 300.0 plus the 1500 given. The next checks expect 1200.0 and 60%,
        // and 1800 is 60% of 1800 + 1200.
        Wait.until("the new totals", () -> "1800.0".equals(text(p, R.id.yichoukuan)));
        assertEquals("2", text(p, R.id.textview_renshu));
        assertEquals("1200.0", text(p, R.id.textview_choukuan));
        assertEquals("60%", text(p, R.id.baifenbi2));
        // Read from the store's user object: 2000 minus 1500.
        assertEquals(500.0, u.balance, 0);

        p.findViewById(R.id.layout_juankuangjilu).performClick();
        Activity records = next(p);
        ListView rows = (ListView) records.findViewById(R.id.listView_alls);
        Wait.until("the donation records", () -> rows.getAdapter() != null);
        View first = rows.getAdapter().getView(0, null, rows);
        // The first record is expected to be this user's, with the amount in two decimals.
        assertEquals(u.userName, ((TextView) first.findViewById(R.id.income_name)).getText().toString());
        assertEquals("1500.00", ((TextView) first.findViewById(R.id.amount_money)).getText().toString());

        // The home screen's right text opens the user's own donations.
        Activity mine = Reach.open(Reach.click(home(), R.id.right_text));
        ZrcListView list = (ZrcListView) mine.findViewById(R.id.gy_list_view);
        // Two rows means the header plus this user's single donation.
        Wait.until("my donations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("敬老院冬衣捐赠", ((GetUserWealListEntity.DataEntity.ListEntity) list.getAdapter().getItem(1)).getProName());
        View head = list.getAdapter().getView(0, null, list);
        // The header's total is expected to be exactly the 1500 given, which holds only because
        // the user is fresh.
        assertEquals("1500.00", ((TextView) head.findViewById(R.id.gy_tv_aixinrenshi)).getText().toString());
    }

    @Test
    public void aProjectsPartiesReportNewsAndProgressOpenFromItsPage() {
        Activity p = project(1, 11);
        // Each click is followed by next(p), which consumes that click's intent before the next
        // click adds another.
        p.findViewById(R.id.layout_hezuofang).performClick();
        Activity executor = next(p);
        Wait.until("the executing party", () -> "希望助学基金会".equals(text(executor, R.id.txt_name)));
        p.findViewById(R.id.layout_zhixingfang).performClick();
        Activity initiator = next(p);
        Wait.until("the initiator", () -> "安心公益志愿者团队".equals(text(initiator, R.id.text_names)));
        p.findViewById(R.id.layout_meitibaodao).performClick();
        Activity media = next(p);
        ListView news = (ListView) media.findViewById(R.id.group_lists);
        Wait.until("the news", () -> news.getAdapter() != null);
        View item = news.getAdapter().getView(0, null, news);
        assertEquals("图书角项目启动", ((TextView) item.findViewById(R.id.textview_meiti_title)).getText().toString());
        p.findViewById(R.id.layout_jiexiang).performClick();
        Activity report = next(p);
        WebView reportView = (WebView) report.findViewById(R.id.post_webview);
        // The report arrives through loadDataWithBaseURL, so the test waits until the shadow has
        // recorded such a call.
        Wait.until("the final report", () -> shadowOf(reportView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>项目进行中，结项后公布报告。</p>", shadowOf(reportView).getLastLoadDataWithBaseURL().data);
        p.findViewById(R.id.layt_jinzhan).performClick();
        Activity march = next(p);
        assertEquals(ProjectMarchActivity.class, march.getClass());
        // The progress page is loaded as a URL built from the project id 11.
        assertEquals("https://m.lender.example/GongYi/ProjectJindu/?id=11&type=iphone",
                shadowOf((WebView) march.findViewById(R.id.jinzhan_webview)).getLastLoadedUrl());
    }

    @Test
    public void aFullProjectTakesNoDonationAndOneAboveTheBalanceShowsTheServersMessage() {
        // A balance of 50 is below the 100 given to project 11 further down.
        Store.User u = AccountTests.freshUser(false, 50);
        Activity full = project(1, 12);
        // Project 12 is already at 100%, and the donate button no longer responds to taps.
        assertEquals("100%", text(full, R.id.baifenbi2));
        donate(full, "100");
        assertFalse(full.findViewById(R.id.but_gongyi).isClickable());

        Activity p = project(1, 11);
        String before = text(p, R.id.yichoukuan);
        donate(p, "100");
        // 100 exceeds the balance of 50, and the server's refusal message is shown in a dialog.
        Wait.until("the refusal", () -> AccountTests.dialog().equals("账户余额不足，请先充值"));
        // After the refusal, the balance and the raised amount are unchanged and the amount field
        // is cleared.
        assertEquals(50.0, u.balance, 0);
        assertEquals("", text(p, R.id.editCount_gongyi));
        assertEquals(before, text(p, R.id.yichoukuan));
    }
}
