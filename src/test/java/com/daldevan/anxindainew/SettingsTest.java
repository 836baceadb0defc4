/*
 * Covers the settings screens: app preferences, notification channels, complaints and suggestions,
 * and the about screen, against a LenderServer started once for the class. Screens are opened from
 * the account page or discover items through Reach. Fragments inside tabbed screens are found by
 * their type. The stored notification settings are read back from the server as raw API text. Each
 * test makes its own user before opening any screen.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.InvestJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.ui.SetTongZhiSheZhiActivity;
import com.daldevan.anxindainew.ui.fragment.JKDTFragment;
import com.daldevan.anxindainew.ui.fragment.TZDTFragment;
import com.daldevan.anxindainew.ui.fragment.ZHDTFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LenderServer;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;
import unnamed.SkinSettings;

/** J56–J59: app preferences, notification settings, complaints and suggestions, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        // One server serves every test in the class and is started before the first one.
        LenderServer.start();
    }

    /**
     * Builds the screen with an empty intent, so it sees no extras, as if opened with nothing
     * passed.
     */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    /**
     * Returns the first attached fragment of the given class; it throws AssertionError when none
     * is attached yet, for example a pager page that has not been created.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    static String stored(Store.User u) {
        try {
            // Asks the UserCenterApi service for GetNoticeSettings with an empty body and returns
            // the raw reply. Checked exceptions become AssertionError, so the call fits inside a
            // Wait.until condition.
            return TransferTest.api(u, "UserCenterApi", "GetNoticeSettings", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static CheckBox box(Fragment f, int id) {
        // Works only once the fragment's view exists, because getView is read directly.
        return (CheckBox) f.getView().findViewById(id);
    }

    /** J56: sound, push and the night theme are switched and stored; the screen repaints at night. */
    @Test
    public void setPreferences() {
        // A fresh user, so every switch starts from its stored default.
        AccountTests.freshUser(true, 0);
        SetAccountNewActivity set = Reach.open(Reach.accountView(R.id.userSettingNew));
        AppPreferences prefs = new AppPreferences(set);
        set.findViewById(R.id.sound_checkbox).performClick();
        set.findViewById(R.id.push_checkbox).performClick();
        // The defaults of true mean that false proves each click wrote the switch off.
        assertFalse(prefs.getBoolean("issound", true));
        assertFalse(prefs.getBoolean("isPush", true));
        // Remembers the day skin, so the wait below can detect any change.
        int day = new SkinSettings(set).getSkinType();
        set.findViewById(R.id.yejian_checkbox).performClick();
        // The theme switch is polled for, not read at once.
        Wait.until("the night theme", () -> new SkinSettings(set).getSkinType() != day);
        assertTrue(prefs.getBoolean("isYejian", false));
        // At night the title bar must be painted with the night title colour.
        assertEquals(set.getResources().getColor(R.color.night_title_background),
                ((ColorDrawable) set.findViewById(R.id.relativeLayout_title).getBackground()).getColor());
        new SkinSettings(set).switchSkin();
    }

    /** J56: 新标提醒 without a bound phone asks to bind one (确定 opens binding); 自动投标 without custody offers it. */
    @Test
    public void promptsOfTheSettings() {
        // A user without a bound phone and without custody, as the two prompts below need.
        IdentityTest.user(null, null, false);
        SetAccountNewActivity set = Reach.open(Reach.accountView(R.id.userSettingNew));
        set.findViewById(R.id.xinbiaotixing).performClick();
        assertEquals("设置新标提醒前须进行手机绑定，是否绑定？", AccountTests.dialog());
        AccountTests.tap(R.id.ok);
        assertEquals(PhoneBindActivity.class.getName(), next(set).getComponent().getClassName());
        // The custody state comes from the server after the screen opens, so the click is repeated
        // on each poll until the custody prompt appears.
        Wait.until("the custody state", () -> {
            set.findViewById(R.id.zidongtoubiao).performClick();
            return AccountTests.dialog().equals("是否开通存管？");
        });
        AccountTests.tap(R.id.ok);
        // Confirming the custody prompt opens real-name authentication.
        assertEquals(RealNameAuthActivity.class.getName(), next(set).getComponent().getClassName());
    }

    /** J57: 设置 ▸ 通知设置 shows the stored channels by kind; a box ticked is stored and shown the next time. */
    @Test
    public void chooseNotifications() {
        Store.User u = AccountTests.freshUser(true, 0);
        SetAccountNewActivity set = Reach.open(Reach.accountView(R.id.userSettingNew));
        set.findViewById(R.id.tongzhishezhi).performClick();
        // The notification screen is built from the intent that the settings screen started.
        SetTongZhiSheZhiActivity notices = Robolectric.buildActivity(SetTongZhiSheZhiActivity.class, next(set)).setup().get();
        ZHDTFragment account = fragment(notices, ZHDTFragment.class);
        TZDTFragment invest = fragment(notices, TZDTFragment.class);
        // Both fragments fill their boxes from the server, so the test waits until a box of each
        // is ticked.
        Wait.until("the stored settings", () -> box(account, R.id.cb173).isChecked() && box(invest, R.id.cb51).isChecked());
        assertTrue(box(invest, R.id.cb43).isChecked());
        assertFalse(box(invest, R.id.cb42).isChecked());
        ((ViewPager) notices.findViewById(R.id.pager)).setCurrentItem(2);
        JKDTFragment loans = fragment(notices, JKDTFragment.class);
        Wait.until("the loan notices", () -> box(loans, R.id.cb63).isChecked());
        box(account, R.id.cb12).performClick();
        // Ticking the box is stored on the server; the reply must hold the entry with id 19 with
        // system and email both set to 1.
        Wait.until("the change stored", () -> stored(u).contains("{\"id\":19,\"system\":1,\"email\":1,"));

        // A newly opened screen must show the stored choice, including the box ticked above.
        SetTongZhiSheZhiActivity again = open(SetTongZhiSheZhiActivity.class);
        ZHDTFragment shown = fragment(again, ZHDTFragment.class);
        Wait.until("the stored settings", () -> box(shown, R.id.cb11).isChecked());
        assertTrue(box(shown, R.id.cb12).isChecked());
        assertFalse(box(shown, R.id.cb22).isChecked());
    }

    /**
     * Sends the feedback: the right title text asks for confirmation, and its positive button
     * submits. The test then waits for the screen to finish and checks the success toast.
     */
    static void submit(FeedbackActivity f) {
        f.findViewById(R.id.textview_right_text).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until("the answer", f::isFinishing);
        assertEquals("提交成功..", ShadowToast.getTextOfLatestToast());
    }

    /** J58: a complaint and a suggestion are sent after 确定; an empty one shows the app's message. */
    @Test
    public void sendComplaintAndSuggestion() {
        AccountTests.freshUser(true, 0);
        FeedbackActivity complaint = Reach.open(DiscoverTest.discoverItem(10));
        // Sending with empty content shows the app's message instead of submitting.
        complaint.findViewById(R.id.textview_right_text).performClick();
        assertEquals("投诉内容不能为空！", AccountTests.dialog());
        // The complaint is the first fragment in the manager's list; the suggestion at index 1
        // below relies on the same order.
        Fragment first = complaint.getSupportFragmentManager().getFragments().get(0);
        ((EditText) first.getView().findViewById(R.id.edittext_content)).setText("客服电话打不通");
        submit(complaint);

        FeedbackActivity suggestion = Reach.open(DiscoverTest.discoverItem(10));
        ((ViewPager) suggestion.findViewById(R.id.pager)).setCurrentItem(1);
        Fragment second = suggestion.getSupportFragmentManager().getFragments().get(1);
        ((EditText) second.getView().findViewById(R.id.edittext_content)).setText("希望增加夜间提醒");
        submit(suggestion);
    }

    /** J59: the about screen's links open the web site, the mobile site and the Weibo page. */
    @Test
    public void openAboutLinks() {
        OurVersionInfoActivity about = Reach.open(DiscoverTest.discoverItem(11));
        about.findViewById(R.id.btndiannao).performClick();
        // Each button starts a view intent whose data is the expected address.
        assertEquals("http://www.lender.example/", next(about).getDataString());
        about.findViewById(R.id.btnshouji).performClick();
        assertEquals("http://m.lender.example/", next(about).getDataString());
        about.findViewById(R.id.btnweibo).performClick();
        // The Weibo link is checked only by its action, not by its address.
        assertEquals(Intent.ACTION_VIEW, next(about).getAction());
    }
}
