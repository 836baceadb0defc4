/* Stand-in lending server (see LenderServer): users, login, registration, passwords, SMS codes, one-key and third-party login. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;

import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

/**
 * Login (UserApi.Login, legacy /pub/mobilelogin.aspx), registration (UserApi.CheckMobileExist,
 * Apijsonp.aspx (Cmd=getMobileCheckCode), UserApi.CheckMobileCode, UserApi.RegUser, legacy
 * /ajax/register.ashx?Cmd=getcheckcode and /pub/mobilereg.aspx); the picture code is Captcha's.
 * Start-up users come from stubs/server/data/users.json. A user has
 * MAX_TRIES wrong passwords in a row before the account is locked; the count is kept in
 * User.extra "loginTries".
 */
final class UserModule implements LenderServer.Module {
    static final int MAX_TRIES = 10;
    static final String WRONG_PASSWORD = "用户名或密码错误";
    static final String NO_SUCH_USER = "此用户不存在";
    static final String LOCKED = "您的账户名已被系统锁定，请您24小时之后重新登录！";

    @Override
    public void register(LenderServer s) {
        for (JsonElement e : Store.seed("users").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Store.User u = s.store.register(o.get("userName").getAsString(),
                    Store.md5(o.get("password").getAsString()), text(o, "mobile"));
            u.realName = text(o, "realName");
            u.idCard = text(o, "idCard");
            u.balance = o.has("balance") ? o.get("balance").getAsDouble() : 0;
            u.custody = o.has("custody") && o.get("custody").getAsBoolean();
            u.gold = o.has("gold") ? o.get("gold").getAsInt() : 0;
            u.drawPwdMd5 = o.has("drawPassword") ? Store.md5(o.get("drawPassword").getAsString()) : null;
        }
        s.api("UserApi", "Login", this::login);
        s.path("/pub/mobilelogin.aspx", this::legacyLogin);
        s.api("UserApi", "CheckMobileExist", this::checkMobileExist);
        s.path("/Apijsonp.aspx", this::sendSms);
        s.api("register", "getcheckcode", this::sendSms);
        s.api("UserApi", "CheckMobileCode", this::checkMobileCode);
        s.api("UserApi", "RegUser", this::regUser);
        s.path("/pub/mobilereg.aspx", this::legacyReg);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The login name; the app URL-encodes it before the form encoding, so it comes in encoded once more. */
    private static String loginName(Req r) throws Exception {
        String name = r.p("name", "");
        return name.contains("%") ? URLDecoder.decode(name, "UTF-8") : name;
    }

    /** Checks a login: null if it is right, else the message that tells why not. */
    private static String checkLogin(Store.User u, String pwdMd5) {
        if (u == null) {
            return NO_SUCH_USER;
        }
        int tries = triesLeft(u);
        if (tries <= 0) {
            return LOCKED;
        }
        if (pwdMd5 == null || !pwdMd5.equalsIgnoreCase(u.pwdMd5)) {
            u.extra.put("loginTries", tries - 1);
            return tries - 1 <= 0 ? LOCKED : WRONG_PASSWORD;
        }
        u.extra.put("loginTries", MAX_TRIES);
        return null;
    }

    private static int triesLeft(Store.User u) {
        Object t = u.extra.get("loginTries");
        return t == null ? MAX_TRIES : (Integer) t;
    }

    private Object login(Req r) throws Exception {
        Store.User u = r.server.store.byName(loginName(r));
        String wrong = checkLogin(u, r.p("pwd"));
        if (wrong != null) {
            return err(-1, wrong);
        }
        return ok(obj("userId", u.id, "userName", u.userName), "登录成功");
    }

    /** The old screens' login: XML logininfo with result, userid (0 if not logged in) and the tries left. */
    private Object legacyLogin(Req r) throws Exception {
        Store.User u = r.server.store.byName(loginName(r));
        String wrong = checkLogin(u, r.p("pwd"));
        String result = wrong == null ? "登陆成功！" : wrong;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><logininfo><result>" + result + "</result><userid>"
                + (wrong == null ? u.id : 0) + "</userid><leftcounts>" + (u == null ? MAX_TRIES : triesLeft(u))
                + "</leftcounts></logininfo>";
    }

    private Object checkMobileExist(Req r) {
        if (r.server.store.byName(r.p("phoneNum")) != null) {
            return err(-1, "该手机号已注册");
        }
        return ok(null, "该手机号可以注册");
    }

    /** Texts an SMS code to phoneNum when the picture code vcode is right; answers JSONP ("True") or ("False"). */
    private Object sendSms(Req r) {
        boolean sent = Captcha.check(r, r.p("vcode")) && r.has("phoneNum");
        if (sent) {
            r.server.store.issueSms(r.p("phoneNum"));
        }
        return r.p("callback", "") + "(\"" + (sent ? "True" : "False") + "\")";
    }

    private Object checkMobileCode(Req r) {
        if (!r.server.store.checkSms(r.p("phoneNum"), r.p("checkCode"))) {
            return err(-15, "短信验证码错误");
        }
        return ok(null, "验证成功");
    }

    /** Why phone + password (sent in plain text) with this SMS code can't register; null if they can. */
    private static String registerError(Req r, String phone, String code, String pwd) {
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) {
            return "手机号和密码不能为空";
        }
        if (r.server.store.byName(phone) != null) {
            return "该手机号已注册";
        }
        if (!r.server.store.checkSms(phone, code)) {
            return "短信验证码错误";
        }
        return null;
    }

    private Object regUser(Req r) {
        String phone = r.p("phoneNum");
        String wrong = registerError(r, phone, r.p("checkCode"), r.p("pwd"));
        if (wrong != null) {
            return err(wrong.startsWith("短信") ? -15 : -1, wrong);
        }
        Store.User u = r.server.store.register(phone, Store.md5(r.p("pwd")), phone);
        return ok(obj("userId", u.id, "userName", u.userName), "注册成功");
    }

    /** The old registration screen: XML result with msg and uid. */
    private Object legacyReg(Req r) {
        String phone = r.p("pn");
        String wrong = registerError(r, phone, r.p("cc"), r.p("pw"));
        int uid = wrong == null ? r.server.store.register(phone, Store.md5(r.p("pw")), phone).id : 0;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><result><msg>" + (wrong == null ? "注册成功" : wrong)
                + "</msg><uid>" + uid + "</uid></result>";
    }
}
