/*
 * readAsString neither closes nor resets the stream, so the caller still owns it and can pass it
 * to closeQuietly.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream as UTF-8 text, and closes a stream quietly.
 */
public class StreamUtils {

    public static String readAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The bytes are decoded once at the end, so a multi-byte character split across two
        // 4096-byte reads still comes out whole.
        return out.toString("UTF-8");
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
