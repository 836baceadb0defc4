/*
 * Holds a response's key, bytes, headers, a BarcodeFormat value and a timestamp, plus optional
 * extras keyed by ExtraKey. Only headers and extras can change after construction, and toString
 * returns the key.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class CachedResponse {
    private final String key;
    private final byte[] data;
    private Header2[] headers;
    private final BarcodeFormat info;
    private Map<ExtraKey, Object> extras;
    private final long timestamp;

    public CachedResponse(String key, byte[] data, Header2[] headers, BarcodeFormat info) {
        // Stamps the entry with the current wall-clock time in milliseconds.
        this(key, data, headers, info, System.currentTimeMillis());
    }

    public CachedResponse(String key, byte[] data, Header2[] headers, BarcodeFormat info, long timestamp) {
        this.key = key;
        this.data = data;
        this.headers = headers;
        this.info = info;
        this.extras = null;
        this.timestamp = timestamp;
    }

    public final String getKey() {
        return this.key;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final Header2[] getHeaders() {
        return this.headers;
    }

    public final BarcodeFormat getInfo() {
        return this.info;
    }

    /**
     * Returns null until an extra has been added.
     */
    public final Map<ExtraKey, Object> getExtras() {
        return this.extras;
    }

    /**
     * The EnumMap is created on the first put, which is why getExtras is null before then.
     */
    public final void putExtra(ExtraKey key, Object value) {
        if (this.extras == null) {
            this.extras = new EnumMap(ExtraKey.class);
        }
        this.extras.put(key, value);
    }

    /**
     * When no extras exist yet, the given map is adopted as is rather than copied, so later
     * putExtra calls write into the caller's map. A null argument changes nothing.
     */
    public final void putExtras(Map<ExtraKey, Object> extras) {
        if (extras != null) {
            if (this.extras == null) {
                this.extras = extras;
                return;
            }
            this.extras.putAll(extras);
        }
    }

    /**
     * With no headers held, the argument is taken as is, even if null. Otherwise a non-empty
     * argument is appended after the existing ones, e.g. 2 held plus 3 given gives a new 5-element
     * array with the original 2 first. A null or empty argument leaves it unchanged.
     */
    public final void addHeaders(Header2[] headers) {
        if (this.headers == null) {
            this.headers = headers;
        } else if (headers != null && headers.length > 0) {
            Header2[] combined = new Header2[(this.headers.length + headers.length)];
            System.arraycopy(this.headers, 0, combined, 0, this.headers.length);
            System.arraycopy(headers, 0, combined, this.headers.length, headers.length);
            this.headers = combined;
        }
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        return this.key;
    }
}
