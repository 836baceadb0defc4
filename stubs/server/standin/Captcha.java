/*
 * Stand-in lending server (see LenderServer): the picture codes (captchas) that guard the SMS-code
 * requests. GET /pub/checkcode.aspx picks a new code for the caller's session (cookie
 * CAPTCHA_COOKIE, set here when the caller has none) and answers it as a PNG; a later request with
 * the same cookie passes check() only with that code. Registered by AuthModule.
 */
package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class Captcha {
    public static final String PATH = "/pub/checkcode.aspx";
    public static final String CAPTCHA_COOKIE = "captcha_sid";

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static volatile String last;

    private Captcha() {
    }

    static void register(LenderServer s) {
        s.path(PATH, r -> {
            String sid = r.cookie(CAPTCHA_COOKIE);
            boolean fresh = sid == null || sid.isEmpty();
            if (fresh) {
                sid = Long.toHexString(random.nextLong());
            }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(sid, code);
            last = code;
            Resp resp = new Resp(200, "image/png", png(code));
            if (fresh) {
                resp.headers.put("Set-Cookie", CAPTCHA_COOKIE + "=" + sid + "; Path=/");
            }
            return resp;
        });
    }

    /**
     * Whether the request's session was last shown this code. The app fetches the picture from one
     * host and sends the typed code to another, where the session cookie doesn't go: a request
     * without the cookie is checked against the picture served last.
     */
    static boolean check(Req r, String code) {
        String sid = r.cookie(CAPTCHA_COOKIE);
        String shown = sid == null ? last : codes.get(sid);
        return code != null && code.equalsIgnoreCase(shown);
    }

    /** The code of the picture served last, as the user would read it off the screen. */
    public static String last() {
        return last;
    }

    private static byte[] png(String code) throws Exception {
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        g.drawString(code, 12, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
