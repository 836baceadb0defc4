/* Stand-in lending server (see LenderServer): the state that several areas share (users, SMS codes). */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    /** A user of the platform. Areas keep their own per-user state in extra. */
    public static final class User {
        public int id;
        public String userName;
        /** MD5 hex (lower case) of the login password. */
        public String pwdMd5;
        public String mobile;
        public String realName;
        public String idCard;
        public double balance;
        public double frozen;
        /** Has opened the custody (存管) account. */
        public boolean custody;
        public int gold;
        public String drawPwdMd5;
        public final Map<String, Object> extra = new ConcurrentHashMap<>();
    }

    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();

    public synchronized User register(String userName, String pwdMd5, String mobile) {
        User u = new User();
        u.id = nextId.getAndIncrement();
        u.userName = userName;
        u.pwdMd5 = pwdMd5 == null ? null : pwdMd5.toLowerCase();
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    public User byId(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The user with this user name or mobile number, or null. */
    public User byName(String nameOrMobile) {
        if (nameOrMobile == null) {
            return null;
        }
        for (User u : users.values()) {
            if (nameOrMobile.equalsIgnoreCase(u.userName) || nameOrMobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public Iterable<User> users() {
        return users.values();
    }

    /** The user whose id and password MD5 match, or null. */
    public User auth(String uid, String pwdMd5) {
        User u = uid == null ? null : byId(uid);
        return u != null && pwdMd5 != null && pwdMd5.equalsIgnoreCase(u.pwdMd5) ? u : null;
    }

    /** Picks a new SMS code for a mobile number (the real server texts it). */
    public String issueSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code issued to a number, as the phone would have received it; null if none. */
    public String lastSms(String mobile) {
        return smsCodes.get(mobile);
    }

    public boolean checkSms(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Start-up data of a module: stubs/server/data/NAME.json. */
    public static JsonElement seed(String name) {
        Path p = Paths.get(System.getProperty("standin.data", "stubs/server/data"), name + ".json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + p, e);
        }
    }
}
