package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.ShopTest.clickItem;
import static com.daldevan.anxindainew.ShopTest.text;
import static com.daldevan.anxindainew.ShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;
import com.daldevan.anxindainew.ui.MyListBbsActivity;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;
import com.daldevan.anxindainew.ui.fragment.TabBBSGridFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/**
 * J90, the older forum client: a list of the legacy forum tab, a topic with its comments, a comment and a like; a new
 * topic; the other two topic pages of that client.
 */
@RunWith(RobolectricTestRunner.class)
public class OldForumTest {

    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    /** The digest list as the legacy forum tab opens it, and the first topic of it opened. */
    static Activity firstDigestTopic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListBbsActivity.class);
        intent.putExtra("activity_type", 111);
        FragmentActivity list = Robolectric.buildActivity(MyListBbsActivity.class, intent).setup().get();
        Wait.until("the digest topics", () -> list.findViewById(R.id.list_view) != null
                && ((ListView) list.findViewById(R.id.list_view)).getAdapter() != null);
        ListView topics = (ListView) list.findViewById(R.id.list_view);
        clickItem(topics, 0);
        Wait.until("the topic opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        Activity topic = next(list);
        Wait.until("the topic", () -> topic.findViewById(R.id.bbsName) != null
                && "社区版规（新人必读）".equals(text(topic, R.id.bbsName)));
        return topic;
    }

    /** The text of a row of the topic's list: row 0 is the topic, then its comments ("" past the end). */
    static String commentText(ListView comments, int i) {
        int row = comments.getHeaderViewsCount() + i;
        return row >= comments.getAdapter().getCount() - comments.getFooterViewsCount() ? ""
                : ((TextView) comments.getAdapter().getView(row, null, comments).findViewById(R.id.comment_textview))
                        .getText().toString();
    }

    @Test
    public void aDigestTopicIsReadCommentedOnAndLiked() {
        Store.User u = AccountTests.freshUser(false, 0);
        int gold = u.gold;
        Activity topic = firstDigestTopic();
        ListView comments = (ListView) topic.findViewById(R.id.listview);
        assertEquals("收到，支持版规。", commentText(comments, 1));

        shadowOf(topic).setCurrentFocus(topic.findViewById(R.id.editName));
        type(topic, R.id.editName, "写得很清楚");
        topic.findViewById(R.id.btn_comment).performClick();
        Wait.until("the comment", () -> "发表成功".equals(AccountTests.dialog()));
        assertEquals(gold + 1, u.gold);
        Wait.until("the comment in the list", () -> "写得很清楚".equals(commentText(comments, 3)));

        topic.findViewById(R.id.ll_dianzan).performClick();
        Wait.until("the like", () -> "操作成功".equals(AccountTests.toast()));
        assertEquals("(1)", text(topic, R.id.bbs_zan_num));
    }

    /** 发帖 on a board of the older client: empty fields are refused; a topic earns gold and shows on its board. */
    @Test
    public void aTopicIsPostedToItsBoard() {
        Store.User u = AccountTests.freshUser(false, 0);
        int gold = u.gold;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListBbsActivity.class).putExtra("activity_type", 2);
        Activity board = Robolectric.buildActivity(MyListBbsActivity.class, intent).setup().get();
        board.findViewById(R.id.right_text).performClick();
        Activity publish = next(board);
        publish.findViewById(R.id.ok).performClick();
        assertEquals("输入不能为空！", AccountTests.toast());

        type(publish, R.id.edittext_title, "旧版客户端的新主题");
        type(publish, R.id.edittext_content, "从旧版发帖页发表的内容");
        publish.findViewById(R.id.ok).performClick();
        Wait.until("the topic posted", () -> "发表成功".equals(AccountTests.dialog()));
        assertEquals(gold + 2, u.gold);

        FragmentActivity again = Robolectric.buildActivity(MyListBbsActivity.class, intent).setup().get();
        Wait.until("the topic on its board", () -> boardHas(again, "旧版客户端的新主题"));
    }

    static boolean boardHas(FragmentActivity board, String title) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseBbsListFragment && BaseBbsListFragment.getAdapter((BaseBbsListFragment) f) != null) {
                for (BbsHomeData row : BaseBbsListFragment.getAdapter((BaseBbsListFragment) f).bbsList) {
                    if (title.equals(row.getTitle())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The older forum tab (no screen hosts it: the test does), its view with this id clicked; the screen it starts. */
    static <T extends Activity> T fromOldTab(int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabBBSGridFragment()).commitNow();
        host.findViewById(id).performClick();
        return next(host);
    }

    @Test
    public void aBoardTileListsItsTopics() {
        FragmentActivity board = fromOldTab(R.id.tab_bbs_item_hope);
        Wait.until("the board's topics", () -> boardHas(board, "分散投资的几点心得"));
    }

    /** 发帖 of the older tab, with the faces the app's start loads: a face of the panel's fifth page is typed. */
    @Test
    public void thePublishScreensFifthFacePageTypesItsFace() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AccountTests.freshUser(false, 0);
        PublishActivity publish = fromOldTab(R.id.tab_bbs_publish);
        publish.findViewById(R.id.fatie_biaoqing).performClick();
        ((ViewPager) publish.findViewById(R.id.vp_contains)).setCurrentItem(5);
        publish.onItemClick(null, null, 0, 0); // the page's first face, as its grid hands a tap on
        assertEquals("[表情81]", text(publish, R.id.edittext_content));
    }

    @Test
    public void searchFindsATopicByAWordOfItsTitle() {
        Activity search = fromOldTab(R.id.tab_bbs_search_view);
        type(search, R.id.editName, "心得");
        search.findViewById(R.id.search).performClick();
        SearchListActivity found = next(search);
        Wait.until("the topic found", () -> SearchListActivity.getListAdapter(found) != null
                && "分散投资的几点心得".equals(SearchListActivity.getListAdapter(found).bbsList.get(0).getTitle()));
    }

    /** The oldest topic page: the topic and its first floor load, and a comment is posted (gold +1). */
    @Test
    public void theOldestTopicPageTakesAComment() {
        Store.User u = AccountTests.freshUser(false, 0);
        int gold = u.gold;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBsDetailActivity.class).putExtra("tid", "7002");
        Activity topic = Robolectric.buildActivity(BBsDetailActivity.class, intent).setup().get();
        Wait.until("the topic", () -> topic.findViewById(R.id.bbsName) != null
                && "如何修改登录密码？".equals(text(topic, R.id.bbsName)));
        shadowOf(topic).setCurrentFocus(topic.findViewById(R.id.editName));
        type(topic, R.id.editName, "支持");
        topic.findViewById(R.id.btn_comment).performClick();
        Wait.until("the comment", () -> "发表成功".equals(AccountTests.dialog()));
        assertEquals(gold + 1, u.gold);
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> "支持".equals(r.p("content"))));
    }

    /** The topic page opened at a floor (order) of a reply notice: the topic, then a like. */
    @Test
    public void aTopicOpenedAtAFloorIsLiked() {
        AccountTests.freshUser(false, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSDetailAboutTZListActivity.class)
                .putExtra("tid", "7003").putExtra("order", "1").putExtra("tcount", "1");
        Activity topic = Robolectric.buildActivity(BBSDetailAboutTZListActivity.class, intent).setup().get();
        Wait.until("the topic", () -> "春季签到活动开始啦".equals(text(topic, R.id.bbsName))
                && topic.findViewById(R.id.listview).getVisibility() == android.view.View.VISIBLE);
        topic.findViewById(R.id.ll_dianzan).performClick();
        Wait.until("the like", () -> "操作成功".equals(AccountTests.toast()));
    }

    /** 签到 of the older tab: the day's first sign-in shows the gold and the user's place that day; the second, the signed labels only. */
    @Test
    public void theDailySignInShowsItsGoldAndRankThenTheSignedLabels() throws Exception {
        Store.User earlier = AccountTests.freshUser(false, 0);
        String answer;
        try (InputStream in = new URL("http://bbs.lendingsite.example/tools/signInHandler.ashx?cmd=signin&axid=" + earlier.id)
                .openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String rank = "今日第" + (Integer.parseInt(answer.split("\\|")[3]) + 1) + "个签到";
        AccountTests.freshUser(false, 0);
        fromOldTab(R.id.layout_qdcs);
        Wait.until("the sign-in dialog", () -> AccountTests.dialog().contains("签到排名"));
        Dialog signed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("金币+5", ((TextView) signed.getWindow().findViewById(R.id.dialog_gold)).getText().toString());
        assertTrue(AccountTests.dialog().endsWith(rank));

        Activity again = fromOldTab(R.id.layout_qdcs);
        Wait.until("the signed labels", () -> rank.equals(text(again, R.id.textview_sign_rank)));
        assertEquals("已签到", text(again, R.id.textview_issign));
        assertSame(signed, ShadowAlertDialog.getLatestAlertDialog());
    }
}
