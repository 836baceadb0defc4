/*
 * Stand-in lending server (see LenderServer): custody account, identity, profile, phone and bank cards.
 *
 * State: Store.User realName, idCard, mobile, custody; in User.extra "bank" (the bound card, the map
 * AccountModule keeps: account, bank, branch, province, city), "photo" (the avatar's address),
 * "bankApply" (the last card change sent for review) and "bankCancel" (a custody card's unbinding
 * under review). Pictures uploaded (avatars, card and ID photos) are kept in this module.
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.AccountModule.notLoggedIn;
import static standin.AccountModule.nz;
import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

final class IdentityModule implements LenderServer.Module {
    private static final String VERIFY_PATH = "/pub/mobileVerification.aspx";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final long SMS_INTERVAL_MS = 90000;

    private final List<byte[]> pictures = new ArrayList<>();
    /** When each number was last sent a code (UserApi.SendMobileCheckCode holds a second one back for 90 s). */
    private final Map<String, Long> lastSent = new ConcurrentHashMap<>();

    @Override
    public void register(LenderServer s) {
        s.api("UserCenter2016", "GetUserInfoBasic", this::userInfoBasic);
        s.api("UserCenterApi", "GetUserAuthenticate", this::authenticate);
        AccountModule.bankCommand("UserCreate", this::openCustody);
        // the older identity and phone checks (XML <verificationinfo><result>)
        s.path(VERIFY_PATH, this::verification);
        // phone
        s.api("UserCenter", "SendMsgCheckCode", r -> sendCode(r, false));
        s.api("UserApi", "SendMobileCheckCode", r -> sendCode(r, true));
        s.api("UserCenter", "MobileCheck", this::mobileCheck);
        // avatar
        s.path("/pub/moblieUploadImg.aspx", this::uploadAvatar);
        s.path("/pub/userphoto.aspx", this::photo);
        // bank cards
        s.api("UserCenter", "GetBankCardInfo2", this::bankCardInfo);
        s.api("UserCenter", "AddBankCardInfo", this::addBankCard);
        s.api("UserCenter", "CheckIdCard", this::checkIdCard);
        s.api("NoToken", "UploadBankImg", this::uploadBankImage);
        s.api("UserCenter", "UpdateBankCardInfo2", this::changeBankCard);
        s.api("UserCenter2016", "CancelBankCard", this::cancelBankCard);
    }

    /** The bound card (after AccountModule has laid out the user's start-up data), or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> bank(Store.User u) {
        AccountModule.acctOf(u);
        return (Map<String, String>) u.extra.get("bank");
    }

    /** 18 digits (the last may be X) whose last one is the ISO 7064 MOD 11-2 check of the others. */
    static boolean validIdCard(String id) {
        if (id == null || !id.toUpperCase().matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    /** Why this user can't take this real name and ID number; null if they can. */
    private static String identityError(Req r, Store.User u, String realName, String idCard) {
        if (realName == null || realName.trim().isEmpty() || !validIdCard(idCard)) {
            return "身份证号码与姓名不符";
        }
        for (Store.User other : r.server.store.users()) {
            if (other != u && idCard.equalsIgnoreCase(other.idCard)) {
                return "该身份证已被认证";
            }
        }
        return null;
    }

    /** Why this user can't bind this mobile number; null if they can. */
    private static String mobileError(Req r, Store.User u, String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return "手机号码格式不正确";
        }
        Store.User owner = r.server.store.byName(mobile);
        return owner != null && owner != u ? "该手机号已被绑定" : null;
    }

    // ---- profile ---------------------------------------------------------------------------------

    private Object userInfoBasic(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> b = bank(u);
        return ok(obj("userName", u.userName, "userVip", AccountModule.VIP_NAMES[AccountModule.acctOf(u).vipType],
                "realName", nz(u.realName), "telphone", nz(u.mobile), "photo", nz((String) u.extra.get("photo")),
                "bankAccount", b == null ? "未绑定" : b.get("account")));
    }

    /** What the user has done so far, each 1 or 0, in the order the app's guide asks for them. */
    private Object authenticate(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        boolean charged = false;
        for (AccountModule.Recharge c : AccountModule.acctOf(u).recharges) {
            charged |= c.state == 1;
        }
        return ok(obj("Mobile", nz(u.mobile).isEmpty() ? 0 : 1, "IdCard", nz(u.idCard).isEmpty() ? 0 : 1,
                "bank", bank(u) == null ? 0 : 1, "Charged", charged ? 1 : 0,
                "Invested", AccountModule.investments(u).isEmpty() ? 0 : 1,
                "SafeQuestion", u.extra.containsKey("questions") ? 1 : 0, "Email", 0, "newbieExperience", 0));
    }

    private Object uploadAvatar(Req r) {
        if (!r.has("ct")) {
            return null;
        }
        Store.User u = r.user();
        if (u == null) {
            return "<root><result>请先登录</result></root>";
        }
        int id = keep(r.p("ct"));
        if (id == 0) {
            return "<root><result>图片格式不正确</result></root>";
        }
        String url = "http://www.lender.example/pub/userphoto.aspx?id=" + id;
        u.extra.put("photo", url);
        return "<root><result>上传成功</result><ct1>" + url + "</ct1></root>";
    }

    private Object photo(Req r) {
        synchronized (pictures) {
            int id = r.i("id", 0);
            return id < 1 || id > pictures.size() ? new Resp(404, "text/plain", "no such picture")
                    : new Resp(200, "image/jpeg", pictures.get(id - 1));
        }
    }

    /** Keeps a picture sent in base64; its number (from 1), or 0 if it is not base64. */
    private int keep(String base64) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64);
            synchronized (pictures) {
                pictures.add(data);
                return pictures.size();
            }
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    // ---- custody account and identity -------------------------------------------------------------

    /** The bank's page that opens the custody account: opens it only when the bank pays (AccountModule.bankPays). */
    private String openCustody(Req r, Store.User u, boolean paid) throws Exception {
        String realName = r.p("realName", "").trim();
        String idCard = r.p("idCard", "").trim();
        String wrong = u.custody ? "您已开通存管账户" : identityError(r, u, realName, idCard);
        if (wrong != null) {
            return "result=-3&resultName=error&message=" + java.net.URLEncoder.encode(wrong, "UTF-8");
        }
        if (paid) {
            u.custody = true;
            u.realName = realName;
            u.idCard = idCard.toUpperCase();
        }
        return AccountModule.result(paid, 0);
    }

    private Object verification(Req r) {
        String ct = r.p("ct", "").toLowerCase();
        if (!ct.equals("idcardcheck") && !ct.equals("getcheckcode") && !ct.equals("mobilecheck")) {
            return null;
        }
        Store.User u = r.user();
        String result;
        if (u == null) {
            result = "请先登录";
        } else if (ct.equals("idcardcheck")) {
            result = !nz(u.idCard).isEmpty() ? "您已通过身份认证" : identityError(r, u, r.p("realname"), r.p("idcard"));
            if (result == null) {
                u.realName = r.p("realname").trim();
                u.idCard = r.p("idcard").trim().toUpperCase();
                result = "验证通过";
            }
        } else if (ct.equals("getcheckcode")) {
            result = mobileError(r, u, r.p("phoneNum"));
            if (result == null) {
                r.server.store.issueSms(r.p("phoneNum"));
                result = "发送成功";
            }
        } else {
            result = mobileError(r, u, r.p("phoneNum"));
            if (result == null && !r.server.store.checkSms(r.p("phoneNum"), r.p("checkcode"))) {
                result = "验证码错误";
            }
            if (result == null) {
                u.mobile = r.p("phoneNum");
                result = "完成安全验证";
            }
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><verificationinfo><result>" + result
                + "</result></verificationinfo>";
    }

    // ---- phone -------------------------------------------------------------------------------------

    /** An SMS code to phoneNum; the user API one holds a second code to the same number back for 90 s. */
    private Object sendCode(Req r, boolean interval) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String mobile = r.p("phoneNum");
        String wrong = mobileError(r, u, mobile);
        if (wrong != null) {
            return err(-1, wrong);
        }
        Long last = lastSent.get(mobile);
        if (interval && last != null && System.currentTimeMillis() - last < SMS_INTERVAL_MS) {
            return err(-100, "短信发送时间间隔不超过90秒");
        }
        lastSent.put(mobile, System.currentTimeMillis());
        r.server.store.issueSms(mobile);
        return ok(null, "验证码已发送");
    }

    private Object mobileCheck(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String mobile = r.p("phoneNum");
        String wrong = mobileError(r, u, mobile);
        if (wrong != null) {
            return err(-1, wrong);
        }
        if (!r.server.store.checkSms(mobile, r.p("checkCode"))) {
            return err(-15, "短信验证码错误");
        }
        u.mobile = mobile;
        return ok(null, "手机绑定成功");
    }

    // ---- bank cards ----------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private Object bankCardInfo(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> b = bank(u);
        if (b == null) {
            return err(-1, "未绑定银行卡");
        }
        Map<String, String> apply = (Map<String, String>) u.extra.get("bankApply");
        return ok(obj("applyState", apply == null ? "1" : apply.get("applyState"),
                "remark", apply == null ? "" : nz(apply.get("remark")), "bankAccount", b.get("account"),
                "bankGeneralName", b.get("bank")));
    }

    private Object addBankCard(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        String account = r.p("bankAccount", "").replace(" ", "");
        if (nz(u.realName).isEmpty()) {
            return err(-1, "请先进行身份认证");
        }
        if (bank(u) != null) {
            return err(-1, "您已绑定银行卡");
        }
        if (!account.matches("\\d{15,19}")) {
            return err(-1, "银行卡号不正确");
        }
        Map<String, String> b = new ConcurrentHashMap<>();
        b.put("account", account);
        u.extra.put("bank", b);
        return ok(null, "绑定成功");
    }

    private Object checkIdCard(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        return r.p("idCard", "").trim().equalsIgnoreCase(nz(u.idCard)) && !nz(u.idCard).isEmpty()
                ? ok(null, "验证成功") : err(-1, "您填写的身份证和已绑定的不一致");
    }

    private Object uploadBankImage(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        int id = r.p("imageData", "").isEmpty() ? 0 : keep(r.p("imageData"));
        if (id == 0) {
            return err(-1, "图片格式不正确");
        }
        return ok(obj("url", "http://www.lender.example/pub/userphoto.aspx?id=" + id));
    }

    /** A new card with the photos, sent for review; one application at a time. */
    @SuppressWarnings("unchecked")
    private Object changeBankCard(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, String> apply = (Map<String, String>) u.extra.get("bankApply");
        if (apply != null && "0".equals(apply.get("applyState"))) {
            return err(-2, "已有待审核资料，请等待审核");
        }
        if (bank(u) == null) {
            return err(-1, "未绑定银行卡");
        }
        String account = r.p("bankAccount", "").replace(" ", "");
        if (!account.matches("\\d{15,19}") || r.p("bankName", "").isEmpty()) {
            return err(-1, "银行卡信息不正确");
        }
        apply = new ConcurrentHashMap<>();
        for (String k : new String[] {"province", "city", "bankType", "bankName", "img1", "img2", "img3", "img4"}) {
            if (r.p(k, "").isEmpty()) {
                return err(-1, "请补全银行卡资料");
            }
            apply.put(k, r.p(k));
        }
        apply.put("account", account);
        apply.put("applyState", "0");
        u.extra.put("bankApply", apply);
        return ok(null, "已提交成功，请等待审核");
    }

    /** A custody card's unbinding, sent for review when the name, ID number and mobile are the user's. */
    private Object cancelBankCard(Req r) {
        Store.User u = r.user();
        if (u == null) {
            return notLoggedIn();
        }
        if (bank(u) == null) {
            return err(-1, "未绑定银行卡");
        }
        if (u.extra.containsKey("bankCancel")) {
            return err(-1, "您的解绑申请已在审核中，请耐心等待。");
        }
        if (!r.p("realName", "").trim().equals(nz(u.realName)) || !r.p("idCard", "").trim().equalsIgnoreCase(nz(u.idCard))
                || !r.p("mobile", "").equals(nz(u.mobile))) {
            return err(-1, "身份信息与绑定信息不一致");
        }
        u.extra.put("bankCancel", Boolean.TRUE);
        return ok(null, "解绑申请已提交，请耐心等待审核");
    }
}
