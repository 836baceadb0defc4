/* Stand-in lending server (see LenderServer): one HTTP answer. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Resp {
    final int status;
    final String contentType;
    final byte[] body;
    /** Extra response headers (such as Set-Cookie). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Resp(int status, String contentType, String body) {
        this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public Resp(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Resp xml(String xml) {
        return new Resp(200, "text/xml; charset=utf-8", xml);
    }

    /** Text made safe inside an XML element. */
    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static Resp text(String text) {
        return new Resp(200, "text/plain; charset=utf-8", text);
    }

    public static Resp html(String html) {
        return new Resp(200, "text/html; charset=utf-8", html);
    }

    static Resp of(Object o) {
        if (o instanceof Resp) {
            return (Resp) o;
        }
        if (o instanceof String) {
            String s = (String) o;
            // A String starting with "<" is sent as XML and any other String as plain text; every
            // other object becomes JSON through LenderServer.GSON.
            return s.startsWith("<") ? xml(s) : text(s);
        }
        return new Resp(200, "application/json; charset=utf-8", LenderServer.GSON.toJson(o));
    }
}
