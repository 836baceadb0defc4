/* Stand-in lending server (see LenderServer): one request, with its query and form fields merged. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final String host;
    /** Query string and url-encoded form fields; for multipart forms, the text fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Files of a multipart form, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;
    /** The Cookie request header ("" if none). */
    public final String cookies;
    public final LenderServer server;

    Req(HttpExchange ex, LenderServer server) throws IOException {
        this.server = server;
        method = ex.getRequestMethod();
        // The forum client sends its method path (e.g. "/Topics/SelectTopicsDetail") as an encoded
        // path parameter after the host, which arrives as "//Topics/...": repeated slashes count as one.
        path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "");
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct;
        String ck = ex.getRequestHeaders().getFirst("Cookie");
        cookies = ck == null ? "" : ck;
        parseQuery(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bo.write(buf, 0, n);
            }
            body = bo.toByteArray();
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")
                || (contentType.isEmpty() && body.length > 0 && !text().trim().startsWith("{"))) {
            parseQuery(text());
        } else if (contentType.startsWith("multipart/form-data")) {
            Multipart.parse(this);
        }
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body (the forum's POSTs), or an empty object. */
    public JsonObject json() {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(text());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public boolean has(String name) {
        return p(name) != null;
    }

    /** A field by name, matched without regard to case (the app mixes "Cmd" and "cmd"); null if absent. */
    public String p(String name) {
        String v = params.get(name);
        if (v != null) {
            return v;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** A cookie the client sent, or null. */
    public String cookie(String name) {
        for (String c : cookies.split(";")) {
            int eq = c.indexOf('=');
            if (eq > 0 && c.substring(0, eq).trim().equals(name)) {
                return c.substring(eq + 1).trim();
            }
        }
        return null;
    }

    public String p(String name, String def) {
        String v = p(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double d(String name, double def) {
        try {
            return Double.parseDouble(p(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user that uid + pwd (MD5 hex of the password) name, or null. */
    public Store.User user() {
        return server.store.auth(p("uid", p("userid")), p("pwd", p("password")));
    }
}
