/*
 * Stand-in lending server (see LenderServer): passwords, withdrawal password, security questions,
 * third-party login (UserConnect and the old mobileconnect page), one-key login (MobileNum.GetUser)
 * and the one-click login switch. Login and registration themselves are UserModule's.
 */
package standin;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers request handlers on the server for changing login and withdrawal passwords, resetting
 * them by SMS code, setting and checking security questions, logging in through a third-party
 * account, and one-key login by phone number. Each handler reads request parameters, looks users
 * up in the server's shared store, and answers with a LenderServer ok or err result or an XML
 * string. Third-party keys are bound to user ids in an in-memory map that only connectAuto and
 * connectBind fill, and the login handlers and the mobileconnect page then read it. A per-number
 * timestamp map holds back a second SMS code within 90 seconds, and the reset and withdrawal flows
 * share it.
 */
final class AuthModule implements LenderServer.Module {
    /** Third-party accounts ("qq:openId", "wei:unionId", "sina:uid") bound to user ids. */
    private final Map<String, Integer> bindings = new ConcurrentHashMap<>();
    /** When each number was last sent a code, to hold a second one back for 90 s. */
    private final Map<String, Long> lastSent = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(LenderServer s) {
        Captcha.register(s);
        // ---- login and withdrawal passwords -------------------------------------------------
        s.path("/pub/mobilechangepassword.aspx", r -> {
            Store.User u = r.server.store.byId(r.p("uid", ""));
            String newPwd = r.p("newpwd1", "");
            boolean draw = "Draw".equalsIgnoreCase(r.p("ct"));
            String result;
            if (u == null) {
                result = "用户不存在";
            } else if (newPwd.isEmpty()) {
                result = "新密码不能为空";
            } else if (!r.p("oldpwd", "").equalsIgnoreCase(draw ? drawPwd(u) : u.pwdMd5)) {
                result = "原密码错误";
            } else {
                if (draw) {
                    u.drawPwdMd5 = Store.md5(newPwd);
                } else {
                    u.pwdMd5 = Store.md5(newPwd);
                    u.extra.remove("passLevel");
                }
                result = "成功";
            }
            return "<changeinfo><result>" + result + "</result></changeinfo>";
        });
        // Forgotten login password: a code to the registered number (captcha checked), then the reset.
        s.api("NoToken", "SendResetPasswordCheckCode", r -> sendResetCode(r, -3));
        s.api("UserApi", "SendResetPasswordCheckCode", r -> sendResetCode(r, -1));
        s.api("UserApi", "ResetPasswordByMobile", r -> {
            Store.User u = r.server.store.byName(r.p("phoneNum"));
            if (u == null) {
                return LenderServer.err(-10501, "此手机号未被注册");
            }
            if (!r.server.store.checkSms(u.mobile, r.p("checkCode"))) {
                return LenderServer.err(-15, "短信验证码不正确");
            }
            if (r.p("pwd", "").isEmpty()) {
                return LenderServer.err(-1, "密码不能为空");
            }
            u.pwdMd5 = r.p("pwd").toLowerCase();
            u.extra.remove("passLevel");
            return LenderServer.ok(null, "修改成功");
        });
        // Forgotten withdrawal password: a code to the bound number, then the new password.
        s.api("UserCenter", "GetUserBindMobile", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            if (u.mobile == null || u.mobile.isEmpty()) {
                return LenderServer.err(-1, "未绑定手机");
            }
            return LenderServer.ok(LenderServer.obj("mobile", u.mobile));
        });
        s.api("UserCenter", "SendDrawPwdMsgCheckCode", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            if (u.mobile == null || u.mobile.isEmpty()) {
                return LenderServer.err(-1, "未绑定手机");
            }
            return sendCode(r, u.mobile);
        });
        s.api("UserCenter", "UpdateDrawPwdByMobile", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            if (!r.server.store.checkSms(u.mobile, r.p("checkCode"))) {
                return LenderServer.err(-15, "短信验证码不正确");
            }
            if (r.p("newPwd", "").isEmpty()) {
                return LenderServer.err(-1, "密码不能为空");
            }
            u.drawPwdMd5 = Store.md5(r.p("newPwd"));
            return LenderServer.ok(null, "修改成功");
        });

        // ---- security questions ---------------------------------------------------------------
        s.api("UserCenter", "InsertQuestion", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            String[] qa = {text(r, "question1"), text(r, "question2"), text(r, "answer1"), text(r, "answer2")};
            for (String v : qa) {
                if (v.isEmpty()) {
                    return LenderServer.err(-1, "问题和答案不能为空");
                }
            }
            u.extra.put("questions", qa);
            return LenderServer.ok(null, "密保设置成功");
        });
        s.api("UserCenter", "CheckSafeAnswer", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            String[] qa = (String[]) u.extra.get("questions");
            if (qa == null) {
                return LenderServer.err(-1, "尚未设置密保问题");
            }
            if (!qa[2].equals(text(r, "answer1")) || !qa[3].equals(text(r, "answer2"))) {
                return LenderServer.err(-2, "密保答案不正确");
            }
            return LenderServer.ok(null, "验证通过");
        });
        s.path("/pub/mobileVerification.aspx", r -> {
            if (!"getpersonalquestion".equalsIgnoreCase(r.p("ct"))) {
                return null;
            }
            Store.User u = r.user();
            String[] qa = u == null ? null : (String[]) u.extra.get("questions");
            // Two question slots, empty while the user has set none.
            return "<questions><question>" + (qa == null ? "" : qa[0]) + "</question><question>"
                    + (qa == null ? "" : qa[1]) + "</question></questions>";
        });

        // ---- third-party login ----------------------------------------------------------------
        s.api("UserConnect", "QqLogin", r -> connectLogin(r, "qq:" + r.p("openId", "")));
        s.api("UserConnect", "WeiLogin", r -> connectLogin(r, "wei:" + r.p("unionId", "")));
        s.api("UserConnect", "SinaLogin", r -> connectLogin(r, "sina:" + r.p("uid", "")));
        s.api("UserConnect", "QqAuto", r -> connectAuto(r, "qq:" + r.p("openId", "")));
        s.api("UserConnect", "WeiAuto", r -> connectAuto(r, "wei:" + r.p("unionId", "")));
        s.api("UserConnect", "SinaAuto", r -> connectAuto(r, "sina:" + r.p("uid", "")));
        s.api("UserConnect", "QqBind", r -> connectBind(r, "qq:" + r.p("openId", "")));
        s.api("UserConnect", "WeiBind", r -> connectBind(r, "wei:" + r.p("unionId", "")));
        s.api("UserConnect", "SinaBind", r -> connectBind(r, "sina:" + r.p("uid", "")));
        // The old screens' page: XML <userinfo>, userid 0 when the account is not bound yet.
        s.path("/pub/mobileconnect.aspx", r -> {
            String key = "qqlogin".equalsIgnoreCase(r.p("cmd")) ? "qq:" + r.p("openid", "") : "sina:" + r.p("uid", "");
            Store.User u = bound(r, key);
            if (u == null) {
                return "<userinfo><userid>0</userid><username>" + r.p("name", "") + "</username><pwd></pwd><passlevel>0</passlevel></userinfo>";
            }
            return "<userinfo><userid>" + u.id + "</userid><username>" + u.userName + "</username><pwd>" + u.pwdMd5
                    + "</pwd><passlevel>" + passLevel(u) + "</passlevel></userinfo>";
        });

        // The registration agreement that the register screens open in a page.
        s.path("/m/html/rule.htm", r -> Resp.html("<html><head><meta charset=\"utf-8\"><title>注册服务协议</title></head>"
                + "<body><h3>注册服务协议</h3><p>注册即表示您同意本平台的服务条款与隐私政策。</p></body></html>"));

        // ---- one-key login and the one-click switch -------------------------------------------
        s.api("MobileNum", "GetUser", r -> {
            Store.User u = r.server.store.byName(r.p("m"));
            if (u == null) {
                return LenderServer.err(-10501, "此手机号未注册");
            }
            if (Boolean.FALSE.equals(u.extra.get("oneClick"))) {
                return LenderServer.err(-101, "手机号一键登录功能已关闭");
            }
            return LenderServer.ok(LenderServer.obj("uid", OneKeyCipher.encrypt(String.valueOf(u.id)),
                    "m", r.p("m"), "sm", masked(u.mobile), "passLevel", passLevel(u),
                    "pwd", OneKeyCipher.encrypt(u.pwdMd5), "userName", u.userName));
        });
        s.api("UserCenter", "SetOneClickLogin", r -> {
            Store.User u = r.user();
            if (u == null) {
                return LenderServer.err(-10, "请重新登录");
            }
            boolean on = "1".equals(r.p("typeId"));
            u.extra.put("oneClick", on);
            return LenderServer.ok(null, on ? "一键登录已开启" : "一键登录已关闭");
        });
    }

    private Object sendResetCode(Req r, int badCaptcha) {
        if (!Captcha.check(r, r.p("vCode"))) {
            return LenderServer.err(badCaptcha, "图形验证码不正确");
        }
        Store.User u = r.server.store.byName(r.p("phoneNum"));
        if (u == null || u.mobile == null) {
            return LenderServer.err(-10501, "此手机号未被注册");
        }
        Object sent = sendCode(r, u.mobile);
        return sent;
    }

    /** Issues an SMS code to a number, at most one per 90 s (-100; the reset screen reads -2). */
    private Object sendCode(Req r, String mobile) {
        long now = System.currentTimeMillis();
        Long last = lastSent.get(mobile);
        if (last != null && now - last < 90_000) {
            return LenderServer.err(r.has("vCode") ? -2 : -100, "短信发送时间间隔不超过90秒");
        }
        lastSent.put(mobile, now);
        r.server.store.issueSms(mobile);
        return LenderServer.ok(null, "发送成功");
    }

    private Store.User bound(Req r, String key) {
        Integer id = bindings.get(key);
        return id == null ? null : r.server.store.byId(String.valueOf(id));
    }

    private Object connectLogin(Req r, String key) {
        Store.User u = bound(r, key);
        if (u == null) {
            return LenderServer.ok(LenderServer.obj("userId", "0", "userName", "", "pwd", "", "passLevel", "0"));
        }
        return LenderServer.ok(LenderServer.obj("userId", String.valueOf(u.id), "userName", u.userName,
                "pwd", u.pwdMd5, "passLevel", passLevel(u)));
    }

    /** A new account for a third-party sign-in; it has no password of its own yet (passLevel -2). */
    private Object connectAuto(Req r, String key) {
        Store.User u = bound(r, key);
        if (u == null) {
            String name = r.p("userName", "");
            if (name.isEmpty() || r.server.store.byName(name) != null) {
                name = "u" + Integer.toHexString(random.nextInt()).replace("-", "");
            }
            u = r.server.store.register(name, Store.md5(Long.toHexString(random.nextLong())), null);
            u.extra.put("passLevel", "-2");
            bindings.put(key, u.id);
        }
        return LenderServer.ok(LenderServer.obj("userId", String.valueOf(u.id), "userName", u.userName, "pwd", u.pwdMd5));
    }

    /** Binds a third-party sign-in to an existing account; on failure userId is "0" and userName holds the reason. */
    private Object connectBind(Req r, String key) {
        Store.User u = r.server.store.byName(r.p("userName"));
        if (u == null || !r.p("pwd", "").equalsIgnoreCase(u.pwdMd5)) {
            return LenderServer.ok(LenderServer.obj("userId", "0", "userName", "用户名或密码错误"));
        }
        bindings.put(key, u.id);
        return LenderServer.ok(LenderServer.obj("userId", String.valueOf(u.id), "userName", u.userName, "pwd", u.pwdMd5));
    }

    private static String passLevel(Store.User u) {
        Object level = u.extra.get("passLevel");
        return level == null ? "1" : level.toString();
    }

    private static String drawPwd(Store.User u) {
        return u.drawPwdMd5 != null ? u.drawPwdMd5 : u.pwdMd5;
    }

    /** A field the app URL-encodes once more before sending (questions and answers). */
    private static String text(Req r, String name) {
        try {
            return URLDecoder.decode(r.p(name, ""), "UTF-8").trim();
        } catch (Exception e) {
            return r.p(name, "").trim();
        }
    }

    private static String masked(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The encryption of the one-key answer's uid and pwd, which the app undoes with
     * DesCrypto.decryptFromHex(value, key): DES/ECB/PKCS5 with the first 8 bytes of the key, upper-case hex.
     */
    static final class OneKeyCipher {
        static final String KEY = "YOUR_CIPHER_KEY";

        static String encrypt(String plain) throws Exception {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] key = java.util.Arrays.copyOf(KEY.getBytes("UTF-8"), 8);
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "DES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : c.doFinal(plain.getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }
    }
}
