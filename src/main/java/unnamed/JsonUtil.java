/*
 * A Gson instance may be used from several threads at once, so one static instance serves every
 * conversion.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * JSON text from an object's fields, and back.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
