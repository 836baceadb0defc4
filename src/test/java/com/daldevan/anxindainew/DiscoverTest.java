/*
 * Robolectric tests that walk the Discover tab's screens against the LenderServer started before
 * each test. discoverItem opens the main screen, switches to tab 1 and taps a grid cell, returning
 * the intent it launched. start turns such an intent into a resumed activity. links and followLink
 * feed a page's hrefs through the WebView's client, and scan shows text as a QR code to the
 * scanner. Network loads finish asynchronously, so the tests poll with Wait.until before
 * asserting.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.HuoDongListActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.PublicNoticeActivityNew;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;
import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;
import com.daldevan.anxindainew.widget.MyGridView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.DiscoverModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;
import unnamed.CameraManager;
import unnamed.NoticeInfoAdapter;
import unnamed.QrCodeEncoder;

/** J60–J66 and J85: the Discover tab's promotions, H5 pages, invite, news, notices, help, QR login and sharing. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void server() {
        LenderServer.start();
    }

    /** Main ▸ Discover: a tap on the grid item at position starts the next screen; returns its intent. */
    static Intent discoverItem(int position) {
        // setup() takes the activity to resumed. Checking radio child 1 switches tabs, and idling
        // the main looper runs the posted work so the tab's view exists.
        MainTabFragmentActivity main = Robolectric.buildActivity(MainTabFragmentActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(1)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 in tabFragments matches radio child 1.
        View tab = main.tabFragments.get(1).getView();
        MyGridView grid = tab.findViewById(R.id.gridView);
        // The clicked view is null and the id equals the position.
        grid.performItemClick(null, position, position);
        // This gives the next started activity's intent and takes it off the queue. It returns
        // null if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass changes the given intent itself before building the activity.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A tap on a row of a pull-to-refresh list (positions count its header rows). */
    static void tapRow(ZrcListView rows, int position) {
        // A fresh row view from the adapter is passed as the clicked view. The looper then
        // advances 500 ms so click handling that was posted with a delay gets to run.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The links of an H5 page as the stand-in serves it. */
    static List<String> links(String page) throws Exception {
        String html;
        try (InputStream in = new URL(page).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the whole stream a single token. An empty page would make
            // next() throw.
            html = s.useDelimiter("\\A").next();
        }
        List<String> out = new ArrayList<>();
        // Only double-quoted hrefs are found. "&amp;" is decoded so query strings match what the
        // WebView would pass.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            out.add(m.group(1).replace("&amp;", "&"));
        }
        return out;
    }

    static void followLink(HuoDongActivity page, String link) {
        WebView web = page.findViewById(R.id.huodong_webview);
        // The link goes straight to the WebViewClient, the same path a tap in the page takes. The
        // return value is ignored.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promotionsListOpensThePromotionsPage() {
        // Grid positions are fixed by the Discover layout, and 2 is the promotions list.
        Intent open = discoverItem(2);
        assertEquals(HuoDongListActivity.class.getName(), open.getComponent().getClassName());
        HuoDongListActivity list = start(HuoDongListActivity.class, open);
        ZrcListView rows = list.findViewById(R.id.list_view);
        // At least three rows must load before the first row's title is checked.
        Wait.until("the promotions", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("新手专享 注册送礼包", ((TextView) first.findViewById(R.id.textview_title_huodong)).getText().toString());
        tapRow(rows, 1);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(HuoDongActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.lender.example/activity/Invite/Default.html", page.getStringExtra("image_url"));
    }

    @Test
    public void pageLinksReachTheTabsTheLoginAndTheShop() throws Exception {
        // The first link on this page leads back to the main screen with a tab extra and finishes
        // the page. Started with that intent, the main screen has radio child 0 checked.
        Intent open = discoverItem(0);
        assertEquals("http://m.lender.example/site/productintroduce.html", open.getStringExtra("image_url"));
        HuoDongActivity page = start(HuoDongActivity.class, open);
        assertEquals("产品介绍", ((TextView) page.findViewById(R.id.text_view_title)).getText().toString());
        followLink(page, links(open.getStringExtra("image_url")).get(0));
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(MainTabFragmentActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("invest.appapi.lendsite.example", tab.getStringExtra("main_tab_num"));
        assertTrue(page.isFinishing());
        MainTabFragmentActivity invest = start(MainTabFragmentActivity.class, tab);
        assertTrue(((RadioButton) ((RadioGroup) invest.findViewById(R.id.tabs_rg)).getChildAt(0)).isChecked());

        // Link 1 on the page behind the floating image must ask for login, tagged with the
        // "huodong" tabid.
        Intent toGift = Reach.click(Reach.main(0), R.id.image_new_float);
        HuoDongActivity gift = start(HuoDongActivity.class, toGift);
        followLink(gift, links(toGift.getStringExtra("image_url")).get(1));
        Intent login = shadowOf(gift).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("huodong", login.getStringExtra("tabid"));

        AccountTests.freshUser(false, 0);
        Intent toVip = Reach.click(Reach.open(Reach.accountItem("会员服务")), R.id.rl_vip_power);
        HuoDongActivity vip = start(HuoDongActivity.class, toVip);
        // The first link on the member-service page opens the gold money market screen, checked by
        // class name only.
        followLink(vip, links(toVip.getStringExtra("image_url")).get(0));
        assertEquals("com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity",
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteShowsTheShareSheetWithTheInviteLink() throws Exception {
        // Position 6 is the invite page. Its first link must show a popup and fill shareContent
        // with the registration link and title.
        Intent open = discoverItem(6);
        assertEquals("邀请好友", open.getStringExtra("title_name"));
        HuoDongActivity page = start(HuoDongActivity.class, open);
        followLink(page, links(open.getStringExtra("image_url")).get(0));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("http://m.lender.example/user/reg.html", page.shareContent.webPageUrl);
        assertEquals("邀请好友一起投资", page.shareContent.title);
    }

    @Test
    public void newsListOpensTheArticleWithItsComments() {
        Intent open = discoverItem(9);
        DiscoverNewsActivity news = start(DiscoverNewsActivity.class, open);
        ViewPager pager = news.findViewById(R.id.pager);
        // Advancing 300 ms lets the pager create its fragments. Every fragment in the manager is
        // cast to BaseInfoFragmentNew, so any other type would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BaseInfoFragmentNew today = null;
        for (Fragment f : news.getSupportFragmentManager().getFragments()) {
            if ("23".equals(((BaseInfoFragmentNew) f).typeId)) {
                today = (BaseInfoFragmentNew) f;
            }
        }
        NoticeInfoAdapter topics = BaseInfoFragmentNew.getAdapter(today);
        // Exactly one topic must load. Its row is tapped at position 1, and the article id and the
        // unchanged pager page are checked.
        Wait.until("today's topics", () -> topics.getCount() == 1);
        tapRow(today.rootView.findViewById(R.id.list_view), 1);
        Intent article = shadowOf(news).getNextStartedActivity();
        assertEquals("201", article.getStringExtra("id"));
        assertEquals(0, pager.getCurrentItem());

        InfoDetailActivity detail = start(InfoDetailActivity.class, article);
        // The comment fragment appearing in comment_frame marks the article and comments as
        // loaded.
        Wait.until("the article and its comments", () -> detail.getSupportFragmentManager().findFragmentById(R.id.comment_frame) != null);
        InfoDetailListFragment comments = (InfoDetailListFragment) detail.getSupportFragmentManager().findFragmentById(R.id.comment_frame);
        ZrcListView floors = InfoDetailListFragment.getListView(comments);
        // Row 0 of the comment list is the article header and row 2 is the second floor, while the
        // comment adapter holds exactly two comments.
        View header = floors.getAdapter().getView(0, null, floors);
        assertEquals("今日话题：理财从记账开始", ((TextView) header.findViewById(R.id.bbsName)).getText().toString());
        View second = floors.getAdapter().getView(2, null, floors);
        assertEquals("2楼", ((TextView) second.findViewById(R.id.floor_num)).getText().toString());
        assertEquals(2, InfoDetailListFragment.getCommentAdapter(comments).getCount());
        detail.findViewById(R.id.rela_menu).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void noticesOpenTheNoticeText() {
        Intent open = discoverItem(8);
        assertEquals(PublicNoticeActivityNew.class.getName(), open.getComponent().getClassName());
        PublicNoticeActivityNew notices = start(PublicNoticeActivityNew.class, open);
        ZrcListView rows = notices.findViewById(R.id.list_view);
        // ListView.getCount includes header and footer rows, so more than three rows must be
        // present.
        Wait.until("the notices", () -> rows.getAdapter() != null && rows.getCount() > 3);
        tapRow(rows, 1);
        Intent notice = shadowOf(notices).getNextStartedActivity();
        assertEquals("1", notice.getStringExtra("type"));
        assertEquals("102", notice.getStringExtra("id"));

        InfoDetailActivity detail = start(InfoDetailActivity.class, notice);
        Wait.until("the notice text", () -> detail.getSupportFragmentManager().findFragmentById(R.id.comment_frame) != null);
        WebView text = detail.findViewById(R.id.webview);
        // The notice body is loaded with loadDataWithBaseURL, and only a substring of it is
        // checked.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("本周六凌晨2点至4点系统升级"));
    }

    @Test
    public void helpTopicShowsItsQuestionsAndAnswers() {
        // Position 3 is help. Topic cell 1 must carry id "3556" and show exactly two answers.
        Intent open = discoverItem(3);
        NewUserHelpActivity help = start(NewUserHelpActivity.class, open);
        GridView topics = help.findViewById(R.id.grid_view);
        topics.performItemClick(null, 1, 1);
        Intent topic = shadowOf(help).getNextStartedActivity();
        assertEquals("3556", topic.getStringExtra("id"));
        NewUserHelpDetailActivity detail = start(NewUserHelpDetailActivity.class, topic);
        ListView rows = detail.findViewById(R.id.list);
        Wait.until("the answers", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("如何投资？", ((TextView) first.findViewById(R.id.textview1)).getText().toString());
    }

    /** Shows the text as a QR code to the scanner's camera; returns the intent of the screen it opens (null: none). */
    static Intent scan(Intent open, String text) throws Exception {
        ScannerActivity scanner = start(ScannerActivity.class, open);
        // Clearing old toasts keeps an earlier toast from ending the wait. The wait ends on either
        // the scanner finishing or a new toast, and the result is null when no screen was started.
        ShadowToast.reset();
        CameraManager.showPicture(QrCodeEncoder.encodeAsBitmap(text, 250));
        Wait.until("the scan's answer", () -> scanner.isFinishing() || ShadowToast.getLatestToast() != null);
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scanningAsksALoggedOutUserToLogInFirst() {
        // Without a login, the scan cell opens the login screen instead of the scanner.
        assertEquals(LoginActivityNew.class.getName(), discoverItem(4).getComponent().getClassName());
    }

    @Test
    public void scanningThePcCodeLogsThePcSessionIn() throws Exception {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        Intent open = discoverItem(4);
        assertEquals(ScannerActivity.class.getName(), open.getComponent().getClassName());
        String code = DiscoverModule.newQrCode();
        // newQrCode registers a code with the server. The scan must open the confirm screen, and
        // pressing login must mark the code as logged in for the demo user.
        CaptureLoginActivity confirm = start(CaptureLoginActivity.class, scan(open, "http://www.company.example/QRCodeLogin/?code=" + code));
        confirm.findViewById(R.id.button_login).performClick();
        Wait.until("the PC login", confirm::isFinishing);
        assertEquals("logged in as demo", DiscoverModule.qrState(code));
        // None of the requests the server recorded in cleartext may be to mobileQRLogin.aspx with
        // cmd "checkcode".
        assertTrue(LenderServer.get().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobileQRLogin.aspx") && "checkcode".equals(r.p("cmd"))));
    }

    @Test
    public void aCancelledCodeFailsAndAnotherLinkOpensAsAPage() throws Exception {
        LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
        String code = DiscoverModule.newQrCode();
        // An empty intent is enough, because start sets the target class itself.
        CaptureLoginActivity confirm = start(CaptureLoginActivity.class, scan(new Intent(), "http://www.company.example/QRCodeLogin/?code=" + code));
        confirm.findViewById(R.id.button_cancel).performClick();
        Wait.until("the cancel", confirm::isFinishing);
        assertEquals("cancelled", DiscoverModule.qrState(code));

        // Scanning the cancelled code again opens no screen and shows a failure toast instead.
        assertEquals(null, scan(new Intent(), "http://www.company.example/QRCodeLogin/?code=" + code));
        assertEquals("登录失败，请重新扫描", LoginTest.toast());

        // A link that is not a login code opens as a page, with the link passed as image_url.
        Intent page = scan(new Intent(), "http://m.company.example/about");
        assertEquals(HuoDongActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.company.example/about", page.getStringExtra("image_url"));
    }

    @Test
    public void aPageSharesToEachPlatformAndHearsTheResult() throws Exception {
        HuoDongActivity page = start(HuoDongActivity.class, Reach.click(Reach.main(0), R.id.image_new_float));
        page.findViewById(R.id.rela_menu).performClick();
        WebView web = page.findViewById(R.id.huodong_webview);
        // The page's JavaScript bridge is looked up by its registered name and called by
        // reflection. setAccessible lets invoke work whatever the access of the bridge's class.
        Object bridge = shadowOf(web).getJavascriptInterface("anxinjiaohu");
        Method htmlCallShare = bridge.getClass().getMethod("htmlCallShare", String.class);
        htmlCallShare.setAccessible(true);
        // The JSON carries per-platform share data under "dict", fallback "defaultData", and
        // "callbackData" that is handed back to the page.
        htmlCallShare.invoke(bridge,
                "{\"dict\":{\"2\":{\"title\":\"新人礼包\",\"desc\":\"注册送礼\",\"imgUrl\":\"http://img.app.example/activity/1.png\","
                        + "\"link\":\"http://m.lender.example/activity/money3\"}},\"defaultData\":{\"title\":\"安心\",\"desc\":\"安心理财\","
                        + "\"imgUrl\":\"http://img.app.example/activity/1.png\",\"link\":\"http://m.lender.example/\"},\"callbackData\":{\"pid\":7}}");
        // The result reaches the page as a javascript: URL. The wait ends when one starting with
        // shareAppapiCallback has been loaded.
        Wait.until("the share results", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:shareAppapiCallback"));
        assertEquals("javascript:shareAppapiCallback({\"success\":true,\"sourceid\":5})", shadowOf(web).getLastLoadedUrl());
        // After sharing, the menu still opens its popup.
        page.findViewById(R.id.rela_menu).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
