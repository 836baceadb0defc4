/*
 * Drives the app's forum screens under Robolectric and checks them against the topics, users and
 * gold balances held by LenderServer. Most tests follow the same path. They log a user in with
 * LoggedIn, optionally seed topics, comments or likes by posting straight to the server, then open
 * a screen either directly or from the intent the previous screen started. They then poll with
 * Wait.until, because the screens load their data asynchronously. Gold checks read a Store.User
 * before and after an action and compare the two values.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

import unnamed.SelectedPaths;

/**
 * The forum jobs J67-J78 through the app's own screens against the stand-in server. The server's
 * state lasts for the whole run, so each test works on its own topics or compares before and after.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /**
     * Every account these tests use shares one password, so only the name varies; the returned
     * Store.User is the server-side record whose gold and id later steps read.
     */
    private Store.User logIn(String name) {
        return LoggedIn.as(RuntimeEnvironment.getApplication(), name, "demo1234");
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, such as
     * delayed posts and fragment transactions; this is not a real-time sleep.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns "" rather than null when no toast has been shown, so a check like
     * "x".equals(toast()) fails or keeps polling instead of throwing. The text is read from
     * R.id.textview01, so this works only for toasts built on the app's custom toast view.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.textview01)).getText().toString();
    }

    /**
     * setup() runs the activity through create, start, resume and visible. Views are therefore
     * laid out and the screen's first requests are already sent when this returns.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds an explicit intent on the application context, the same kind of intent a screen would
     * start.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns the first attached fragment of the given type, including subclasses, as found in the
     * support fragment manager's list.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Failing with AssertionError turns a missing fragment into a readable test failure naming
        // the class, rather than a later NullPointerException.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Null-safe on purpose: adapters expose their list before any data arrives, and a null list
     * counts as "title not present" so Wait.until keeps polling.
     */
    private static boolean hasTitle(List<BbsHomeData> rows, String title) {
        if (rows != null) {
            for (BbsHomeData row : rows) {
                if (title.equals(row.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets up forum state the way the app's client does: a JSON POST to the forum host. */
    private static String post(String path, Store.User u, String body) throws Exception {
        // The request is built by hand: token is the user's id, password is the stored MD5 field,
        // and body is inserted raw, so callers must pass well-formed JSON text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://bbs.example" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Example with body {"tid":"7"}: the bytes sent are
            // {"token":"<id>","password":"<md5>","body":{"tid":"7"}}.
            out.write(("{\"token\":\"" + u.id + "\",\"password\":\"" + u.pwdMd5 + "\",\"body\":" + body + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response as one token; an empty response makes next() throw NoSuchElementException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /**
     * Same whole-stream read as post(), for plain GETs. Checked IOExceptions are wrapped so that
     * the method can be called inside Wait.until lambdas.
     */
    private static String get(String url) {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Creates a topic on forum 6 as u and returns its tid as a string, ready for the "tid" extra
     * that BBSPlateDetailsActivity reads.
     */
    private static String newTopic(Store.User u, String title) throws Exception {
        String answer = post("/Topics/PostTopics", u,
                "{\"forumid\":6,\"title\":\"" + title + "\",\"content\":\"一段足够长的帖子正文内容\"}");
        // (?s) lets .* cross line breaks, and the leading greedy .* makes the last "tid":<digits>
        // in the answer win. For example, {"code":0,"data":{"tid":1007}} gives "1007". If nothing
        // matches, the whole answer comes back unchanged.
        return answer.replaceAll("(?s).*\"tid\":(\\d+).*", "$1");
    }

    /**
     * Starts LenderServer before the activity so the main screen's first requests have somewhere
     * to go. It then switches to the tab at index 3 of tabs_rg.
     */
    private static TabBBSFragmentNew openForumTab() {
        LenderServer.start();
        MainTabFragmentActivity main = start(MainTabFragmentActivity.class, intent(MainTabFragmentActivity.class));
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(3)).performClick();
        // The tab switch commits the forum fragment through the looper; without idling, fragment()
        // below would not find it yet.
        idle(600);
        TabBBSFragmentNew tab = fragment(main, TabBBSFragmentNew.class);
        // Returns only after the hot-topic list holds rows, so callers can read the adapter or
        // click rows straight away.
        Wait.until("the hot topics", () -> TabBBSFragmentNew.getListAdapter(tab) != null
                && !TabBBSFragmentNew.getListAdapter(tab).bbsList.isEmpty());
        return tab;
    }

    @Test
    public void j67ForumTabShowsTheUserCardAndHotTopics() {
        logIn("demo");
        TabBBSFragmentNew tab = openForumTab();
        // The pinned rules topic is expected among the hot topics served to the tab.
        assertTrue(hasTitle(TabBBSFragmentNew.getListAdapter(tab).bbsList, "社区版规（新人必读）"));
        // The header card fills in after its own request returns, so the user's name is polled
        // rather than read once.
        Wait.until("the user card", () -> "demo".contentEquals(TabBBSFragmentNew.getHeaderUserName(tab).getText()));
        // None of the requests LenderServer recorded as cleartext may be the user-detail call; the
        // header data must arrive some other way.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.endsWith("/Users/SelectUsersDetail")));
        View shop = tab.getView().findViewById(R.id.bbs_shopcar);
        // A zero width or height would mean the layout squeezed the shop entry out even though it
        // exists.
        assertTrue("the gold shop entry gets room", shop.getWidth() > 0 && shop.getHeight() > 0);
        shop.performClick();
        // Clicking the shop entry must start the gold market screen; only the class name of the
        // started intent is compared.
        assertEquals(GoldMoneyMarketNewActivity.class.getName(),
                shadowOf(tab.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j68BoardTileShowsTheBoardsTopics() {
        logIn("demo");
        TabBBSFragmentNew tab = openForumTab();
        idle(100);
        // Clears intents started while the tab loaded, so the next read is the one from the grid
        // click.
        shadowOf(tab.activity).clearNextStartedActivities();
        ((android.widget.GridView) tab.getView().getRootView().findViewById(R.id.gridView))
                .performItemClick(null, 3, 3);
        // Tile position 3 must open the board list with activity_type 4; the list screen is then
        // started from that exact intent.
        Intent next = shadowOf(tab.activity).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("activity_type", 0));
        BBSListActivity board = start(BBSListActivity.class, next);
        BaseBbsListFragment list = fragment(board, BaseBbsListFragment.class);
        Wait.until("the board's topics", () -> BaseBbsListFragment.getAdapter(list) != null
                && hasTitle(BaseBbsListFragment.getAdapter(list).bbsList, "分散投资的几点心得"));
        // A list with zero height would show no rows even with a filled adapter.
        assertTrue("the board's list gets room", BaseBbsListFragment.getListView(list).getHeight() > 0);
        BaseBbsListFragment.getListView(list).performItemClick(new View(board), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of this board is the topic with tid "1003", which the row click must pass on.
        assertEquals("1003", shadowOf(board).getNextStartedActivity().getStringExtra("tid"));
    }

    @Test
    public void iosButtonListsTheIosBoard() {
        TabBBSFragmentNew tab = openForumTab();
        tab.getView().findViewById(R.id.bbs_ios).performClick();
        // The iOS button's intent is started directly; the check is that it lists a topic only
        // that board holds.
        BBSListActivity board = start(BBSListActivity.class, shadowOf(tab.activity).getNextStartedActivity());
        BaseBbsListFragment list = fragment(board, BaseBbsListFragment.class);
        Wait.until("the iOS board's topics", () -> BaseBbsListFragment.getAdapter(list) != null
                && hasTitle(BaseBbsListFragment.getAdapter(list).bbsList, "苹果客户端的手势密码很好用"));
    }

    @Test
    public void twoBoardsOpenEachItsOwnPinnedTopic() {
        LenderServer.start();
        BBSListActivity lobby = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 2));
        ZrcListView lobbyList = BaseBbsListFragment.getListView(fragment(lobby, BaseBbsListFragment.class));
        // The pinned topic is shown as a list header, so a header count above zero means it has
        // loaded.
        Wait.until("the lobby's pinned topic", () -> lobbyList.getAdapter() != null && lobbyList.getHeaderViewsCount() > 0);
        // A second board is opened after the first; the lobby's pinned header must still lead to
        // the lobby's own topic.
        BBSListActivity guide = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 9));
        ZrcListView guideList = BaseBbsListFragment.getListView(fragment(guide, BaseBbsListFragment.class));
        Wait.until("the guide's pinned topic", () -> guideList.getHeaderViewsCount() > 0);
        java.util.ArrayList<View> pinned = new java.util.ArrayList<>();
        // findViewsWithText collects every view at position 0 whose text equals the pinned title;
        // the first match is clicked.
        lobbyList.getAdapter().getView(0, null, lobbyList).findViewsWithText(pinned, "社区版规（新人必读）", View.FIND_VIEWS_WITH_TEXT);
        pinned.get(0).performClick();
        // "1001" is the lobby's pinned topic; getting another board's tid would mean the header
        // was bound to the wrong board.
        assertEquals("1001", shadowOf(lobby).getNextStartedActivity().getStringExtra("tid"));
    }

    @Test
    public void j69TopicShowsItsTextAndComments() {
        logIn("demo");
        TabBBSFragmentNew tab = openForumTab();
        List<BbsHomeData> hot = TabBBSFragmentNew.getListAdapter(tab).bbsList;
        int row = 0;
        // Finds the row of topic "1002" in the hot list. If that topic is missing, get() throws
        // IndexOutOfBoundsException instead of looping forever.
        while (!"1002".equals(hot.get(row).getTid())) {
            row++;
        }
        ZrcListView list = tab.getView().findViewById(R.id.bbslistview);
        // Example: with "1002" at index 2 of the data, position 3 is clicked.
        list.performItemClick(new View(tab.activity), row + 1, row + 1); // row 0 is the list's header
        // Runs the click handler's posted work so the topic screen's intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class, shadowOf(tab.activity).getNextStartedActivity());
        Wait.until("the topic and its comments", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null
                && BBSPlateDetailsActivity.getAdapter(topic) != null
                && BBSPlateDetailsActivity.getAdapter(topic).posts.size() >= 2);
        assertEquals("新手报到帖", BBSPlateDetailsActivity.getTopicBody(topic).getTitle());
        assertEquals("欢迎欢迎！", BBSPlateDetailsActivity.getAdapter(topic).posts.get(0).getMessage());
    }

    @Test
    public void j70CommentIsPostedAndAnEmptyOneRefused() throws Exception {
        Store.User u = logIn("account_demo");
        String tid = newTopic(u, "评论测试主题");
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class,
                intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the topic", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null);
        EditText box = BBSPlateDetailsActivity.getCommentEdit(topic);
        BBSPlateDetailsActivity.getCommentButton(topic).performClick();
        // An empty box must be refused locally with a toast; nothing is sent.
        assertEquals("评论不能为空", toast());

        box.requestFocus();
        // Puts focus in the shadow activity too, so getCurrentFocus() returns the box as it would
        // after real typing.
        shadowOf(topic).setCurrentFocus(box);
        box.setText("这是一条超过十个字的评论内容");
        BBSPlateDetailsActivity.getCommentButton(topic).performClick();
        // The new comment must come back at index 0, so the list is expected newest first.
        Wait.until("the new comment", () -> BBSPlateDetailsActivity.getAdapter(topic) != null
                && !BBSPlateDetailsActivity.getAdapter(topic).posts.isEmpty()
                && "这是一条超过十个字的评论内容".equals(BBSPlateDetailsActivity.getAdapter(topic).posts.get(0).getMessage()));
    }

    @Test
    public void j70ReplyToACommentJoinsItsThread() throws Exception {
        Store.User u = logIn("demo");
        String tid = newTopic(u, "楼中回复测试主题");
        // Seeds one comment through the server, so the topic opens with a comment whose reply
        // button can be pressed.
        post("/Topics/PostReply", u, "{\"tid\":\"" + tid + "\",\"content\":\"第一层的评论内容\"}");
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class,
                intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the comment", () -> BBSPlateDetailsActivity.getAdapter(topic) != null
                && !BBSPlateDetailsActivity.getAdapter(topic).posts.isEmpty());
        // The comment row is built outside any list; its reply button opens that comment's own
        // thread page.
        BBSPlateDetailsActivity.getAdapter(topic).getView(0, null, null).findViewById(R.id.bbs_detail_liuyanBtn).performClick();
        BbsMoreReplayActivity more = start(BbsMoreReplayActivity.class, shadowOf(topic).getNextStartedActivity());
        Wait.until("the comment's page", () -> BbsMoreReplayActivity.getBodyData(more) != null);
        BbsMoreReplayActivity.getListView(more).performItemClick(new View(more), 0, 0); // the comment itself, row 0
        // Runs the work queued by the row click, which selects the comment as the reply target,
        // before text is entered.
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = BbsMoreReplayActivity.getInputEdit(more);
        box.requestFocus();
        shadowOf(more).setCurrentFocus(box);
        box.setText("对这一楼的回复，超过十个字");
        BbsMoreReplayActivity.getCommentButton(more).performClick();
        // Lets delayed work after the send run on the looper clock before polling for the reply in
        // the thread.
        idle(3000);
        Wait.until("the reply in the thread", () -> BbsMoreReplayActivity.getReplies(more) != null
                && !BbsMoreReplayActivity.getReplies(more).isEmpty()
                && "对这一楼的回复，超过十个字".equals(BbsMoreReplayActivity.getReplies(more).get(0).getMessage()));
    }

    @Test
    public void j71LikeRaisesTheCount() throws Exception {
        Store.User u = logIn("account_demo");
        String tid = newTopic(u, "点赞测试主题");
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class,
                intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the topic", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null);
        BBSPlateDetailsActivity.getLikeButton(topic).performClick();
        // The like count lives in the topic body; polling waits for the server's answer to update
        // it.
        Wait.until("the like", () -> BBSPlateDetailsActivity.getTopicBody(topic).getZan() == 1);
        // The shown count carries a trailing space, so the exact text "1 " is compared.
        assertEquals("1 ", BBSPlateDetailsActivity.getLikeCountText(topic).getText().toString());

        BBSPlateDetailsActivity.getLikeButton(topic).performClick();
        // A second like by the same user is refused by the server, and the screen shows the
        // refusal toast.
        Wait.until("the second like's answer", () -> "您已经赞过了".equals(toast()));
    }

    /** A comment liked, and its row shown for another comment before the answer: the row keeps the other's state. */
    @Test
    public void likedCommentsRowNowShowingAnotherKeepsItsState() throws Exception {
        Store.User u = logIn("demo");
        String tid = newTopic(u, "评论点赞测试主题");
        post("/Topics/PostReply", u, "{\"tid\":\"" + tid + "\",\"content\":\"第一条评论的内容\"}");
        post("/Topics/PostReply", u, "{\"tid\":\"" + tid + "\",\"content\":\"第二条评论的内容\"}");
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class,
                intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the comments", () -> BBSPlateDetailsActivity.getAdapter(topic) != null
                && BBSPlateDetailsActivity.getAdapter(topic).posts.size() == 2);
        unnamed.CommentListAdapter comments = BBSPlateDetailsActivity.getAdapter(topic);
        // A row built for comment 0; the same view object is then rebound below, as a scrolling
        // list would reuse it.
        View row = comments.getView(0, null, null);
        row.findViewById(R.id.bbs_detail_dianzan).performClick();
        // Rebinding happens after the like request is sent but before its answer, so the answer
        // must not write into this view.
        comments.getView(1, row, null); // the list scrolled on and the row now shows the other comment
        Wait.until("the like", () -> "1".equals(comments.posts.get(0).getIszan()));
        // The like lands in comment 0's data: liked flag "1" and count "1".
        assertEquals("1", comments.posts.get(0).getZan());
        // The reused row now shows comment 1, which is unliked, so its count must stay "0" after
        // comment 0's answer.
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_zanNum)).getText().toString());
        // The like button on the reused row must still respond to clicks for the comment it now
        // shows.
        assertTrue(row.findViewById(R.id.bbs_detail_dianzan).hasOnClickListeners());
    }

    /**
     * Set by openReward so that a test can later send the reward screen's result back to this
     * topic screen. JUnit makes a new test instance for each test, so these fields do not carry
     * over between tests.
     */
    private BBSPlateDetailsActivity topic;
    private Intent rewardIntent;

    /**
     * Opens the topic, waits for its body, presses the reward area and starts the reward screen
     * from the intent it sent, keeping that intent for receiveResult.
     */
    private BbsRewardActivity openReward(String tid) {
        topic = start(BBSPlateDetailsActivity.class, intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the topic", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null);
        BBSPlateDetailsActivity.getRewardLayout(topic).performClick();
        rewardIntent = shadowOf(topic).getNextStartedActivity();
        return start(BbsRewardActivity.class, rewardIntent);
    }

    /**
     * Presses the confirm button of the most recent AlertDialog. If no dialog was shown,
     * getLatestAlertDialog() is null and this throws.
     */
    private static void confirmDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.btn_dialog_confirm).performClick();
    }

    @Test
    public void j72TipMovesGoldToTheAuthor() throws Exception {
        // The author is fetched from the store without logging in, so the topic belongs to a
        // different user than the tipper.
        Store.User author = LenderServer.start().store.byName("account_demo");
        String tid = newTopic(author, "打赏测试主题");
        Store.User u = logIn("demo");
        // Both balances are captured before the tip; the assertions below read the same objects
        // again, relying on the server changing these records.
        int gold = u.gold;
        int authorGold = author.gold;
        BbsRewardActivity reward = openReward(tid);
        BbsRewardActivity.getBtn3(reward).performClick();
        reward.findViewById(R.id.bbs_reward_submit).performClick();
        confirmDialog();
        // The reward screen finishes itself once the tip succeeds, so isFinishing() marks the
        // server's answer.
        Wait.until("the tip", reward::isFinishing);
        assertEquals("打赏成功", toast());
        // Example: if the tipper had 100 gold and the author 50, afterwards they hold 97 and 53.
        assertEquals(gold - 3, u.gold);
        assertEquals(authorGold + 3, author.gold);
        // Sends the reward screen's result back with result code 222, the signal on which the
        // topic screen shows itself as tipped.
        shadowOf(topic).receiveResult(rewardIntent, 222, null);
        Wait.until("the topic shown as tipped", () -> "已打赏".contentEquals(BBSPlateDetailsActivity.getRewardButtonText(topic).getText()));
        assertEquals("1人打赏", BBSPlateDetailsActivity.getRewardCountText(topic).getText().toString());
    }

    @Test
    public void tipBeyondTheUsersGoldIsRefused() throws Exception {
        String tid = newTopic(LenderServer.start().store.byName("account_demo"), "金币不足测试");
        Store.User u = logIn("newbie");
        int gold = u.gold;
        BbsRewardActivity reward = openReward(tid);
        // This account's gold is expected to be below the amount of the tenth-level button, so the
        // server refuses and no gold moves.
        BbsRewardActivity.getBtn10(reward).performClick();
        reward.findViewById(R.id.bbs_reward_submit).performClick();
        confirmDialog();
        Wait.until("the refusal", () -> "金币不足".equals(toast()));
        assertEquals(gold, u.gold);
    }

    @Test
    public void j73PublishedTopicAppearsOnItsBoardAndAnEmptyOneIsRefused() {
        logIn("demo");
        BBSListActivity stocks = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 12));
        stocks.findViewById(R.id.layout_bottom).performClick();
        // The publish choices open in a popup window, not an activity, so its list is found
        // through the latest popup's content view.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.btn_item).performClick(); // 发表文字
        BbsPublishActivity publish = start(BbsPublishActivity.class, shadowOf(stocks).getNextStartedActivity());
        publish.findViewById(R.id.publish).performClick();
        // Empty title and content are refused locally with a toast.
        assertEquals("输入不能为空！", toast());
        // The publish button ignores presses within 5 s of the last one; this waits on the wall
        // clock, not the looper clock, plus 100 ms of margin.
        long end = System.currentTimeMillis() + 5100;
        Wait.until("the button's 5 s between presses", () -> System.currentTimeMillis() > end);
        ((EditText) publish.findViewById(R.id.edittext_title)).setText("新发表的股市主题");
        ((EditText) publish.findViewById(R.id.edittext_content)).setText("今天的行情大家怎么看，欢迎讨论");
        publish.findViewById(R.id.publish).performClick();
        // BbsPublishActivity.sending is static and is read here as the sign that the publish
        // answer came back.
        Wait.until("the publish answer", () -> BbsPublishActivity.sending);

        // A fresh board screen reloads from the server, so the new topic must have been stored on
        // board 12.
        BBSListActivity board = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 12));
        BaseBbsListFragment list = fragment(board, BaseBbsListFragment.class);
        Wait.until("the new topic on its board", () -> BaseBbsListFragment.getAdapter(list) != null
                && hasTitle(BaseBbsListFragment.getAdapter(list).bbsList, "新发表的股市主题"));
    }

    /** A topic with one picture, at the address the upload answers, shows its row on the board. */
    @Test
    public void j73TopicWithOnePictureShowsOnItsBoard() throws Exception {
        Store.User u = logIn("demo");
        // Seeds the picture topic through the server with one image URL in imglist, bypassing the
        // upload step.
        post("/Topics/PostTopics", u, "{\"forumid\":12,\"title\":\"带一张图的股市主题\",\"content\":\"一段足够长的帖子正文内容\","
                + "\"imglist\":\"http://bbs.lender.example/attachment.aspx?attachmentid=1\"}");
        BBSListActivity board = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 12));
        BaseBbsListFragment list = fragment(board, BaseBbsListFragment.class);
        Wait.until("the topic on its board", () -> BaseBbsListFragment.getAdapter(list) != null
                && hasTitle(BaseBbsListFragment.getAdapter(list).bbsList, "带一张图的股市主题"));
        List<BbsHomeData> rows = BaseBbsListFragment.getAdapter(list).bbsList;
        int row = 0;
        // Locates the topic's row by title; the loop throws IndexOutOfBoundsException if the title
        // is absent, which the wait above rules out.
        while (!"带一张图的股市主题".equals(rows.get(row).getTitle())) {
            row++;
        }
        // Builds the row detached from any list to check its first image slot is visible for a
        // one-picture topic.
        View shown = BaseBbsListFragment.getAdapter(list).getView(row, null, null);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.bbs_item_img1).getVisibility());
    }

    /** The camera button on the publish page: the photo taken joins the topic's pictures. */
    @Test
    public void j73PhotoTakenOnThePublishPageJoinsItsPictures() throws Exception {
        logIn("demo");
        BBSListActivity stocks = start(BBSListActivity.class, intent(BBSListActivity.class).putExtra("activity_type", 12));
        stocks.findViewById(R.id.layout_bottom).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.btn_item).performClick(); // 发表文字
        // The controller is kept so that the page can be paused, stopped and restarted around the
        // camera result, as it would be while the camera app is in front.
        ActivityController<BbsPublishActivity> page = Robolectric.buildActivity(BbsPublishActivity.class,
                shadowOf(stocks).getNextStartedActivity()).setup();
        BbsPublishActivity publish = page.get();
        publish.findViewById(R.id.fatie_camera).performClick();
        Intent camera = shadowOf(publish).getNextStartedActivity();
        // The camera intent names the output file; a real 40x30 JPEG is written there so that the
        // page has an image to read when the result arrives.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        page.pause().stop();
        // RESULT_OK with null data: the photo is taken from the output path given earlier, not
        // from result data.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        page.restart().resume();
        GridView pictures = publish.findViewById(R.id.gv_gridview);
        Wait.until("the photo among the pictures", () -> pictures.getAdapter().getCount() == 2); // the photo and the add cell
        // SelectedPaths holds the chosen pictures in static fields, which outlive this test in the
        // same JVM; they are reset so later tests start with none selected.
        SelectedPaths.paths.clear();
        SelectedPaths.bitmaps.clear();
        SelectedPaths.index = 0;
    }

    @Test
    public void j74SearchOpensTheMatchingTopics() {
        logIn("demo");
        TabBBSFragmentNew tab = openForumTab();
        tab.getView().findViewById(R.id.edit_search).performClick();
        BbsSearchActivity search = start(BbsSearchActivity.class, shadowOf(tab.activity).getNextStartedActivity());
        EditText input = BbsSearchActivity.getSearchInput(search);
        input.setText("分散投资");
        input.requestFocus();
        // The keyboard's search action must start exactly one results screen; the assertNull below
        // checks that no second intent followed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分散投资", shadowOf(search).getNextStartedActivity().getStringExtra("search_text"));
        assertNull(shadowOf(search).getNextStartedActivity());
        // A hardware Enter arrives as a down and an up event. Sending both checks that only one of
        // them opens the results, not each.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertNull("hardware Enter opens the results once", shadowOf(search).getNextStartedActivity());
        assertEquals("分散投资", next.getStringExtra("search_text"));
        SearchListActivity results = start(SearchListActivity.class, next);
        Wait.until("the matching topic", () -> SearchListActivity.getListAdapter(results) != null
                && hasTitle(SearchListActivity.getListAdapter(results).bbsList, "分散投资的几点心得"));
    }

    @Test
    public void j75SignInEarnsGoldOncePerDay() {
        Store.User u = logIn("account_demo");
        // Example: a balance of 20 becomes 25 after the first sign-in and stays 25 after the
        // second attempt.
        int gold = u.gold;
        TabBBSFragmentNew tab = openForumTab();
        View sign = TabBBSFragmentNew.getSignButton(tab);
        sign.performClick();
        Wait.until("the sign-in answer", () -> toast().startsWith("签到成功"));
        assertEquals("签到成功 金币+5", toast());
        assertEquals(gold + 5, u.gold);
        sign.performClick();
        // The second sign-in on the same day is refused and adds no gold.
        Wait.until("the second answer", () -> "今天已签到".equals(toast()));
        assertEquals(gold + 5, u.gold);
    }

    @Test
    public void mySignCalendarShowsTheUsersGold() {
        Store.User u = logIn("demo");
        TabBBSFragmentNew tab = openForumTab();
        tab.getView().findViewById(R.id.btn_mySign).performClick();
        BbsSignInNewActivity calendar = start(BbsSignInNewActivity.class, shadowOf(tab.activity).getNextStartedActivity());
        // The calendar shows the user's gold followed by a space and a label, so the prefix
        // "<gold> " is matched.
        Wait.until("the month's sign-ins", () -> BbsSignInNewActivity.getGoldNumText(calendar).getText().toString().startsWith(u.gold + " "));
        // No request recorded as cleartext may carry this cmd value; the month's data has to
        // arrive another way.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> "monthsignininfoext".equals(r.p("cmd"))));
    }

    @Test
    public void topicSharedToTheWeChatCircleIsCounted() throws Exception {
        String tid = newTopic(logIn("demo"), "分享测试主题");
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class, intent(BBSPlateDetailsActivity.class).putExtra("tid", tid));
        Wait.until("the topic", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers an installed package so that the share path finds its target app present and
        // goes on to show the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The share button sits outside the views exposed by accessors, so it is found from the
        // root view of the like button.
        BBSPlateDetailsActivity.getLikeButton(topic).getRootView().findViewById(R.id.ll_fenxiang).performClick();
        confirmDialog();
        // Polls the server's praise endpoint until the topic's share count, wrapped in <sc>, reads
        // 1.
        Wait.until("the share counted", () -> get("https://bbs.example/pub/moblieBBSGetPraise.aspx?tid=" + tid).contains("<sc>1</sc>"));
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.endsWith("/pub2/UserInfo.aspx")));
    }

    /** My topics, one of them liked by another user: its row shows the like icon before the likers. */
    @Test
    public void j76MyTopicsListsTheUsersTopics() throws Exception {
        Store.User u = logIn("newbie");
        String tid = newTopic(u, "新人的第一个主题");
        // Another user likes the new topic through the server, so the owner's list has a liker to
        // show.
        post("/Users/UsersLike", LenderServer.start().store.byName("demo"), "{\"recordId\":\"" + tid + "\"}");
        TabBBSFragmentNew tab = openForumTab();
        tab.getView().findViewById(R.id.rlUserPhotoNew).performClick();
        BbsSignInActivity mine = start(BbsSignInActivity.class, shadowOf(tab.activity).getNextStartedActivity());
        MyBBSWDFTFragment topics = fragment(mine, MyBBSWDFTFragment.class);
        Wait.until("my topics", () -> MyBBSWDFTFragment.getAdapter(topics) != null
                && hasTitle(MyBBSWDFTFragment.getAdapter(topics).items, "新人的第一个主题"));
        // Finds the row by tid, not title, so that the row checked is exactly the topic just
        // liked.
        List<BbsHomeData> rows = MyBBSWDFTFragment.getAdapter(topics).items;
        int row = 0;
        while (!tid.equals(rows.get(row).getTid())) {
            row++;
        }
        View shown = MyBBSWDFTFragment.getAdapter(topics).getView(row, null, null);
        Spanned likers = (Spanned) ((TextView) shown.findViewById(R.id.tv_mytheme_itemZanList)).getText();
        // The likers text is spanned; its first ImageSpan must be the "liked" icon. If there is no
        // span at all, [0] throws ArrayIndexOutOfBoundsException.
        ImageSpan icon = likers.getSpans(0, likers.length(), ImageSpan.class)[0];
        assertEquals(R.drawable.bbs_zan_new_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j77NoticesListRepliesToMyTopic() throws Exception {
        Store.User me = logIn("account_demo");
        String tid = newTopic(me, "等待回复的主题");
        // The reply comes from a different user than the topic's author, which makes it a notice
        // for the author.
        post("/Topics/PostReply", LenderServer.start().store.byName("demo"),
                "{\"tid\":\"" + tid + "\",\"content\":\"来自演示用户的回复内容\"}");
        // The profile screen is started directly; logIn has already set the user it shows.
        BbsSignInActivity mine = start(BbsSignInActivity.class, intent(BbsSignInActivity.class));
        mine.findViewById(R.id.rela_menu).performClick();
        BbsReplyActivity notices = start(BbsReplyActivity.class, shadowOf(mine).getNextStartedActivity());
        MyBBSTZTXFragment replies = fragment(notices, MyBBSTZTXFragment.class);
        Wait.until("the reply notice", () -> MyBBSTZTXFragment.getAdapter(replies) != null
                && !MyBBSTZTXFragment.getAdapter(replies).items.isEmpty()
                && "来自演示用户的回复内容".equals(MyBBSTZTXFragment.getAdapter(replies).items.get(0).getMessage()));
    }

    @Test
    public void j78GoldHistoryListsEarnings() throws Exception {
        Store.User u = logIn("newbie");
        // A sign-in through the server gives the account one earning to list.
        post("/Users/SignIn", u, "{}");
        BbsSignInActivity mine = start(BbsSignInActivity.class, intent(BbsSignInActivity.class));
        mine.findViewById(R.id.rl_mygold).performClick();
        MyIncomeRecordActivity history = start(MyIncomeRecordActivity.class, shadowOf(mine).getNextStartedActivity());
        Wait.until("the gold history", () -> MyIncomeRecordActivity.getIncomeAdapter(history) != null
                && !MyIncomeRecordActivity.getIncomeAdapter(history).incomeList.isEmpty());
        // The newest entry is expected first, and its type must be the sign-in label.
        assertEquals("签到", MyIncomeRecordActivity.getIncomeAdapter(history).incomeList.get(0).getType());
    }

    @Test
    public void commentWhileLoggedOutAsksToLogIn() {
        // Nobody is logged in here, so sending the comment must lead to the login prompt instead
        // of a request.
        LenderServer.start();
        BBSPlateDetailsActivity topic = start(BBSPlateDetailsActivity.class,
                intent(BBSPlateDetailsActivity.class).putExtra("tid", "1002"));
        Wait.until("the topic", () -> BBSPlateDetailsActivity.getTopicBody(topic) != null);
        BBSPlateDetailsActivity.getCommentEdit(topic).setText("没有登录时写下的评论内容");
        BBSPlateDetailsActivity.getCommentButton(topic).performClick();
        // The dialog uses a custom view, so its text is searched across the whole decor view tree
        // rather than read from a message field.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(dialog.toString(), textIn(dialog, "您还没有登录，请登录后回复"));
        dialog.findViewById(R.id.ok).performClick();
        Intent login = shadowOf(topic).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets a tabid extra of "shequ", so it can return to the forum after
        // logging in.
        assertEquals("shequ", login.getStringExtra("tabid"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose content equals text. contentEquals
     * compares characters only, so styled or spanned text still matches.
     */
    private static boolean textIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (textIn(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
