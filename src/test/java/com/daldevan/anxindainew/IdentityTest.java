/*
 * Robolectric tests for the identity and account screens: real-name custody opening, identity
 * checks, personal info, avatar upload, phone binding and change, and binding, changing and
 * unbinding bank cards. Each test builds a fresh logged-in user through user(), and the small
 * helpers wrap the activity and view calls the tests repeat. Screens are reached through Reach,
 * and each next screen is opened from the Intent the previous one started. The tests act on the
 * user record held by LenderServer and assert on what they read back from it afterwards. The
 * bank's payment result comes from AccountModule.bankPays, which stays false unless a test turns
 * it on and back off.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldevan.anxindainew.cropper.CropImage;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import standin.AccountModule;
import standin.BankPage;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;
import unnamed.AppPreferences;

/** J45–J52: custody with real name, identity, profile, photo, phone, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * Shared counter that makes each user name and each picture Uri distinct within a run.
     */
    private static final AtomicInteger N = new AtomicInteger();

    /** Started inside the test, where the sandbox's Conscrypt is installed: the bank's https page needs it. */
    @Before
    public void server() {
        // Runs before every test, so the server exists before any helper reads
        // LenderServer.start().store or its cleartext list.
        LenderServer.start();
    }

    /** A new stand-in user with these details (null for none), logged in. */
    static Store.User user(String realName, String idCard, boolean withMobile) {
        // Counter plus nanoTime digits keeps names apart across tests, for example
        // "id_test3_41827".
        String name = "id_test" + N.incrementAndGet() + "_" + System.nanoTime() % 100000;
        // register gets the MD5 of the password while LoggedIn.as gets the plain text of the same
        // password. The phone part adds 10000000 to a remainder below 90000000, so for a
        // non-negative nanoTime it is eight digits: a remainder of 1234567 gives "13611234567",
        // eleven digits in all. A null mobile leaves the user unbound for the phone-binding tests.
        Store.User u = LenderServer.start().store.register(name, Store.md5("pw123456"),
                withMobile ? "136" + (10000000 + (int) (System.nanoTime() % 90000000)) : null);
        // Set after registering, directly on the server's record, so screens that load the profile
        // see these values.
        u.realName = realName;
        u.idCard = idCard;
        // The last user() call made is the one logged in, which identityOfAnotherUserIsRefused
        // depends on when it creates two users.
        return LoggedIn.as(RuntimeEnvironment.getApplication(), name, "pw123456");
    }

    /**
     * Puts a card map under the "bank" key of the user's extras, which is the same key giveCardOf
     * reads and the server fills in bindBankCard. The returned map is the one stored.
     */
    static Map<String, String> giveCard(Store.User u) {
        Map<String, String> card = new ConcurrentHashMap<>();
        card.put("account", "6222000055556666");
        card.put("bank", "招商银行");
        u.extra.put("bank", card);
        return card;
    }

    /**
     * Opens the activity an Intent names through Reach; the caller's declared type picks T.
     */
    static <T extends Activity> T open(Intent i) {
        return Reach.open(i);
    }

    /**
     * Builds the activity with an empty Intent and runs it through Robolectric's setup(), so it is
     * created, started and resumed before it is returned.
     */
    static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    /**
     * Takes the next started Intent off the activity's shadow queue, so each started screen is
     * read once; it returns null when nothing was started, as the last check of unbindRules
     * expects.
     */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Works for any TextView, including the EditText fields the tests type into.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Encodes an all-zero RGB image of the given size as a JPEG and serves it at a fresh content
     * Uri. The supplier returns a new stream on each open, so the bytes can be read more than
     * once.
     */
    static Uri picture(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        Uri uri = Uri.parse("content://media/external/images/media/" + N.incrementAndGet());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    /** Main ▸ Account ▸ the avatar: the personal info screen, once the profile is in. */
    static SelfInfoActivity selfInfo() {
        // The real-name field is empty until the profile has loaded, so a non-empty value such as
        // "未认证" marks the screen as ready.
        SelfInfoActivity info = Reach.open(Reach.accountView(R.id.userPhotoNew));
        Wait.until("the profile", () -> !text(info, R.id.tv_realName).isEmpty());
        return info;
    }

    /** Main ▸ Account ▸ 账户余额 ▸ 提现 without a real name ▸ 确定: the identity check the prompt opens. */
    static IdCardBindActivity idCardBind() throws Exception {
        // Tapping linearlayout_one on the balance screen for a user with no real name brings up
        // the prompt asserted on the next lines instead of the withdrawal.
        ZhangHuYuEActivity balance = Reach.open(Reach.accountView(R.id.text_zhanghuyueNew));
        click(balance, R.id.linearlayout_one);
        assertEquals("提现前必须进行实名认证，是否认证？", AccountTests.dialog());
        AccountTests.tap(R.id.ok);
        return open(next(balance));
    }

    /** J47 ▸ 实名 → J45: real name and ID, the bank's page (paid), 开通成功. */
    @Test
    public void openCustodyWithRealName() throws Exception {
        // No real name and no ID, so the personal info screen shows "未认证" and the real-name row
        // leads to RealNameAuthActivity.
        Store.User u = user(null, null, true);
        SelfInfoActivity info = selfInfo();
        assertEquals("未认证", text(info, R.id.tv_realName));
        click(info, R.id.rl_name_info);
        RealNameAuthActivity realName = open(next(info));
        type(realName, R.id.editName, "赵六");
        type(realName, R.id.editidcard, "110101199003071233");
        click(realName, R.id.btnbind);
        DepositActivity bank = open(next(realName));
        // Payment is turned on only around the bank page, and finally turns it off again even if
        // follow throws, so later tests start from the unpaid default.
        AccountModule.bankPays(true);
        try {
            // The WebView is the first child of the webview_relativelayout container.
            BankPage.follow((WebView) ((ViewGroup) bank.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        } finally {
            AccountModule.bankPays(false);
        }
        RegisterResultActivity result = open(next(bank));
        assertEquals("开通成功！", text(result, R.id.txt_result));
        // Both flags are read from the server's record of the user after the bank's page, not from
        // the screen.
        assertTrue(u.custody);
        assertEquals("110101199003071233", u.idCard);
    }

    /** J46: the older identity check records the real name and leads on to the next step (a card). */
    @Test
    public void verifyIdentity() throws Exception {
        Store.User u = user(null, null, true);
        IdCardBindActivity bind = idCardBind();
        type(bind, R.id.editName, "钱七");
        type(bind, R.id.editidcard, "110101198505124564");
        click(bind, R.id.btnbind);
        // The next-step dialog appears only after the server has answered, so the ID is checked on
        // the user after this condition holds.
        Wait.until("the next step", () -> AccountTests.dialogView(R.id.btn_next) != null);
        assertEquals("110101198505124564", u.idCard);
        // The identity check must not appear among the requests the server logs as cleartext.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobileVerification.aspx") && "idcardcheck".equals(r.p("ct"))));
        AccountTests.tap(R.id.btn_next);
        // Confirming the next step starts BankBindActivity and closes the identity screen.
        assertEquals(BankBindActivity.class.getName(), next(bind).getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    /** J47: photo, masked real name, user name, phone, VIP level and the bound card. */
    @Test
    public void viewPersonalInfo() throws Exception {
        Store.User u = user("孙八", "440304199201017891", true);
        giveCard(u);
        // With custody set, the bank row opens BankManagerActivity. Without it, the same row opens
        // BankBindActivity, as bindBankCard and changeBankCardWithPhotos show.
        u.custody = true;
        SelfInfoActivity info = selfInfo();
        // The two-character real name shows with its first character replaced by an asterisk and
        // its last one kept.
        assertEquals("*八", text(info, R.id.tv_realName));
        assertEquals(u.userName, text(info, R.id.tv_user_nickname));
        assertEquals(u.mobile, text(info, R.id.tv_phone_num));
        assertEquals("一般会员", text(info, R.id.tv_vip_level));
        click(info, R.id.rl_bank);
        assertEquals(BankManagerActivity.class.getName(), next(info).getComponent().getClassName());
    }

    /** J48: a picture from the album, cropped 3:2, uploaded: 更改头像成功！ and the server has the avatar. */
    @Test
    public void changeProfilePhoto() throws Exception {
        Store.User u = user(null, null, true);
        // Reach.click returns the Intent the avatar row starts, and that Intent opens the photo
        // screen.
        SetAccountPhotoActivity photo = open(Reach.click(selfInfo(), R.id.userPhoto_relativelayout));
        click(photo, R.id.rela_picture);
        // Choosing the album starts an activity for a result; the test answers it with a 300×300
        // picture instead of an album.
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(300, 300)));
        // The picked picture then makes the photo screen start the cropper for a result.
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        CropImage cropper = open(crop.intent);
        // The square 300×300 picture is cut to 3:2, keeping its 300 width, so the height becomes
        // 300 / 1.5 = 200.
        assertEquals(200, ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) cropper
                .findViewById(R.id.imageview)).getDrawable()).getBitmap().getHeight());
        click(cropper, R.id.sure);
        // The cropper finishes only after the upload. Its result is then handed back to the photo
        // screen by hand, which shows the toast and stores the server's "photo" entry.
        Wait.until("the upload", cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertEquals("更改头像成功！", AccountTests.toast());
        assertNotNull(u.extra.get("photo"));
    }

    /** J49: bind a phone with the code texted to it. */
    @Test
    public void bindPhone() throws Exception {
        // Created without a mobile, so the phone row opens PhoneBindActivity rather than the
        // change-number screen.
        Store.User u = user(null, null, false);
        PhoneBindActivity bind = open(Reach.click(selfInfo(), R.id.rl_phone));
        type(bind, R.id.editphone, "13512340001");
        click(bind, R.id.btngetyzm);
        // The code is read from the server's record of texts to that number, so the test types the
        // same code the server issued.
        Wait.until("the code", () -> LenderServer.start().store.lastSms("13512340001") != null);
        type(bind, R.id.edit_yzm, LenderServer.start().store.lastSms("13512340001"));
        click(bind, R.id.btnbind);
        // The screen finishes only once the success dialog's ok is tapped.
        Wait.until("the binding", () -> AccountTests.dialog().equals("手机绑定成功"));
        AccountTests.tap(R.id.ok);
        assertTrue(bind.isFinishing());
        assertEquals("13512340001", u.mobile);
    }

    /** J49: change the phone: a code to the old number, then one to the new number. */
    @Test
    public void changePhone() throws Exception {
        Store.User u = user(null, null, true);
        String old = u.mobile;
        ChangePhoneNumberActivity first = open(Reach.click(selfInfo(), R.id.rl_phone));
        // The first screen shows a dialog while it loads the bound number, and the request button
        // is pressed only after that dialog is gone.
        Wait.until("the bound number", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(first, R.id.bt_getsms_sms);
        Wait.until("the code to the old number", () -> LenderServer.start().store.lastSms(old) != null);
        // edittext_money is the code field on both change-number screens.
        type(first, R.id.edittext_money, LenderServer.start().store.lastSms(old));
        click(first, R.id.btnnext);
        Wait.until("the check", () -> AccountTests.dialog().equals("验证成功"));
        AccountTests.tap(R.id.ok);
        ChangePhoneNumberActivity2 second = open(next(first));
        type(second, R.id.edittext_phoneNumber, "13512340002");
        click(second, R.id.bt_getsms_sms);
        Wait.until("the code to the new number", () -> LenderServer.start().store.lastSms("13512340002") != null);
        type(second, R.id.edittext_money, LenderServer.start().store.lastSms("13512340002"));
        click(second, R.id.btnnext);
        Wait.until("the change", () -> AccountTests.dialogShown("手机号码更换成功"));
        assertEquals("13512340002", u.mobile);
        // As with the identity check, the old-number check must not be among the cleartext
        // requests.
        assertTrue(LenderServer.start().cleartext.stream().noneMatch(r -> r.path.endsWith("/mobileVerification.aspx") && "mobilecheck".equals(r.p("ct"))));
    }

    /** J50: without a card the bank screen goes straight to adding one; the card is bound. */
    @Test
    public void bindBankCard() throws Exception {
        Store.User u = user("周九", "310101198808083218", true);
        // With no card, BankBindActivity finishes at once and starts AddBankCardActivity, which is
        // read from its queue.
        BankBindActivity bank = open(Reach.click(selfInfo(), R.id.rl_bank));
        assertTrue(bank.isFinishing());
        AddBankCardActivity add = open(next(bank));
        type(add, R.id.et_realcardnum, "6222020200112233445");
        click(add, R.id.bt_next);
        // The first condition waits for the card in the server's record; the second waits for the
        // follow-up dialog, so the test ends only after the screen has reacted.
        Wait.until("the card", () -> u.extra.get("bank") != null);
        Wait.until("the next step", () -> AccountTests.dialogView(R.id.btn_next) != null);
        assertEquals("6222020200112233445", giveCardOf(u).get("account"));
    }

    /**
     * Reads back the map stored under "bank", whether it was put there by giveCard or by the
     * server.
     */
    @SuppressWarnings("unchecked")
    static Map<String, String> giveCardOf(Store.User u) {
        return (Map<String, String>) u.extra.get("bank");
    }

    /** J51: 修改银行卡 → the ID number and four photos are checked and uploaded, then the new card's screen opens. */
    @Test
    public void changeBankCardWithPhotos() throws Exception {
        Store.User u = user("吴十", "320102199506156541", true);
        giveCard(u);
        BankBindActivity bank = open(Reach.click(selfInfo(), R.id.rl_bank));
        // The list view and its adapter both exist only once the bound card has been loaded, so
        // the change button is pressed after that.
        Wait.until("the card", () -> bank.findViewById(R.id.list_view) != null
                && ((android.widget.ListView) bank.findViewById(R.id.list_view)).getAdapter() != null);
        click(bank, R.id.bt_bankbind);
        ChangeBankCardsActivity change = open(next(bank));
        int[] slots = {R.id.relative_camera1, R.id.relative_camera2, R.id.relative_camera3, R.id.relative_camera4};
        // Each of the four photo slots opens an AlertDialog; xiangce_linear_zipai in it starts a
        // pick for a result, answered with a 60×40 picture.
        for (int slot : slots) {
            click(change, slot);
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow()
                    .findViewById(R.id.xiangce_linear_zipai).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(change).getNextStartedActivityForResult();
            shadowOf(change).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(60, 40)));
        }
        // The ID number typed must be the user's own for the uploads to go ahead.
        type(change, R.id.edt_realcardnum, u.idCard);
        click(change, R.id.bt_nexts);
        // The screen finishes once all uploads are done. The Intent it started carries the
        // uploaded pictures' URLs under "info", one for each of the four slots.
        Wait.until("the uploads", change::isFinishing);
        Intent alter = next(change);
        List<String> urls = alter.getStringArrayListExtra("info");
        assertEquals(4, urls.size());
        assertEquals(AlterBankCardActivity.class.getName(), alter.getComponent().getClassName());
    }

    /** J52: 银行卡管理 ▸ 解绑 → name and ID → card and mobile: the server's message in a dialog. */
    @Test
    public void unbindCustodyCard() throws Exception {
        Store.User u = user("郑一", "110105199111112229", true);
        // Custody plus a card makes the bank row open BankManagerActivity, whose card name is
        // awaited before management is tapped.
        u.custody = true;
        giveCard(u);
        BankManagerActivity manager = open(Reach.click(selfInfo(), R.id.rl_bank));
        Wait.until("the card", () -> text(manager, R.id.tv_bank_name).equals("招商银行"));
        click(manager, R.id.tv_bank_management);
        // btn_sure confirms the prompt that management opens, and the confirmation is what starts
        // step one.
        AccountTests.tap(R.id.btn_sure);
        BankUnbindingOneActivity one = open(next(manager));
        type(one, R.id.editName, u.realName);
        type(one, R.id.editidcard, u.idCard);
        // Step one passes the checked name and ID on to step two, which asks for the card number
        // and the bound mobile.
        click(one, R.id.btn_next);
        BankUnbindingTwoActivity two = open(next(one));
        type(two, R.id.et_banknum, "6222000055556666");
        type(two, R.id.et_phone, u.mobile);
        click(two, R.id.btn_finish);
        Wait.until("the answer", () -> AccountTests.dialog().equals("解绑申请已提交，请耐心等待审核"));
        AccountTests.tap(R.id.ok);
        assertTrue(two.isFinishing());
        // The unbinding request is recorded under "bankCancel" in the user's extras; unbindRules
        // relies on that entry to get the under-review answer.
        assertTrue(u.extra.containsKey("bankCancel"));
    }

    /** J45's rules: empty, short and wrong ID numbers are refused on the screen; a bank that does not pay leaves 开通失败. */
    @Test
    public void realNameRulesAndUnpaidOpening() throws Exception {
        Store.User u = user(null, null, true);
        RealNameAuthActivity realName = open(Reach.click(selfInfo(), R.id.rl_name_info));
        // Checks made on the screen are asserted right after the click with no waiting; only the
        // server's answers are awaited.
        click(realName, R.id.btnbind);
        assertEquals("填写不能为空！", AccountTests.toast());
        type(realName, R.id.editName, "李雷");
        // Seventeen digits, one short of a full ID number.
        type(realName, R.id.editidcard, "11010119930909555");
        click(realName, R.id.btnbind);
        assertEquals("身份证号不正确!", AccountTests.toast());
        // Eighteen digits that differ from the accepted number on 324 only in the last digit, so
        // this case reaches the second, deeper check.
        type(realName, R.id.editidcard, "510107199309095557");
        click(realName, R.id.btnbind);
        assertEquals("请输入有效的身份证号!", AccountTests.toast());
        type(realName, R.id.editidcard, "510107199309095556");
        click(realName, R.id.btnbind);
        DepositActivity bank = open(next(realName));
        // bankPays stays false here, so the bank's page leads to the failure result and custody
        // stays off.
        BankPage.follow((WebView) ((ViewGroup) bank.findViewById(R.id.webview_relativelayout)).getChildAt(0));
        assertEquals("开通失败！", text(open(next(bank)), R.id.txt_result));
        assertFalse(u.custody);
    }

    /** J46's rule: an ID number another user has verified is refused with the server's words. */
    @Test
    public void identityOfAnotherUserIsRefused() throws Exception {
        // Created first so that this ID number is already verified; the second user() call leaves
        // u as the logged-in user.
        Store.User other = user("韩梅", "120101198612307771", true);
        Store.User u = user(null, null, true);
        IdCardBindActivity bind = idCardBind();
        type(bind, R.id.editName, "韩梅");
        type(bind, R.id.editidcard, other.idCard);
        click(bind, R.id.btnbind);
        Wait.until("the answer", () -> AccountTests.dialog().equals("该身份证已被认证"));
        // The refused ID is not stored on the user.
        assertEquals(null, u.idCard);
    }

    /** J49's rules: an empty number, a number bound to another user, a wrong code; a second code within 90 s. */
    @Test
    public void phoneCodeRules() throws Exception {
        Store.User u = user(null, null, false);
        // Opened directly with an empty Intent; the server uses the session of the user logged in
        // on the line before.
        PhoneBindActivity bind = open(PhoneBindActivity.class);
        click(bind, R.id.btngetyzm);
        assertEquals("手机号不能为空！", AccountTests.toast());
        // The demo user's number is already bound, so the server refuses to send a code.
        type(bind, R.id.editphone, LenderServer.start().store.byName("demo").mobile);
        click(bind, R.id.btngetyzm);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("该手机号已被绑定"));
        // The bind screen is opened again for the wrong-code case.
        bind = open(PhoneBindActivity.class);
        type(bind, R.id.editphone, "13512340003");
        click(bind, R.id.btngetyzm);
        Wait.until("the code", () -> LenderServer.start().store.lastSms("13512340003") != null);
        // Types a code sure to be wrong: "111111" when the real code is "000000", and "000000"
        // otherwise.
        type(bind, R.id.edit_yzm, "000000".equals(LenderServer.start().store.lastSms("13512340003")) ? "111111" : "000000");
        click(bind, R.id.btnbind);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("短信验证码错误"));
        assertEquals(null, u.mobile);

        ChangePhoneNumberActivity2 change = open(ChangePhoneNumberActivity2.class);
        type(change, R.id.edittext_phoneNumber, "13512340004");
        click(change, R.id.bt_getsms_sms);
        // The first request is answered with the "已发送!" toast, and a second request right after it
        // is refused with the 90-second dialog.
        Wait.until("the code", () -> AccountTests.toast().equals("已发送!"));
        click(change, R.id.bt_getsms_sms);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("短信发送时间间隔不超过90秒!"));
    }

    /** J52's rules: a malformed mobile stays on the screen, one that is not the user's is refused by the server,
     *  and once an unbinding is under review the card screen says so instead of starting another. */
    @Test
    public void unbindRules() throws Exception {
        // Custody and a card are set up as in unbindCustodyCard, so the server has bound details
        // to compare against.
        Store.User u = user("王二", "330106198702031116", true);
        u.custody = true;
        giveCard(u);
        // Opens step two directly, with the "name" and "idcard" extras that step one would
        // otherwise have passed.
        BankUnbindingTwoActivity two = open(new Intent(RuntimeEnvironment.getApplication(), BankUnbindingTwoActivity.class)
                .putExtra("name", u.realName).putExtra("idcard", u.idCard));
        type(two, R.id.et_banknum, "6222000055556666");
        // "1234" is refused on the screen with a toast, before anything is sent.
        type(two, R.id.et_phone, "1234");
        click(two, R.id.btn_finish);
        assertEquals("请输入正确的手机号", AccountTests.toast());
        // A well-formed number that is not the user's reaches the server, which answers in a
        // dialog.
        type(two, R.id.et_phone, "13912345678");
        click(two, R.id.btn_finish);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("身份信息与绑定信息不一致"));
        type(two, R.id.et_phone, u.mobile);
        click(two, R.id.btn_finish);
        // The third try, with the user's own mobile, is the one that records the request.
        Wait.until("the application", () -> u.extra.containsKey("bankCancel"));
        BankManagerActivity manager = open(BankManagerActivity.class);
        Wait.until("the card", () -> text(manager, R.id.tv_bank_name).equals("招商银行"));
        click(manager, R.id.tv_bank_management);
        AccountTests.tap(R.id.btn_sure);
        assertEquals("您的解绑申请已在审核中，请耐心等待。", AccountTests.dialog());
        // With a request already under review, management only shows the dialog and starts no
        // screen.
        assertEquals(null, next(manager));
    }
}
