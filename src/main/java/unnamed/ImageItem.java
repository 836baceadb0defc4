/*
 * Two items are equal when their paths are equal, so lists and sets treat the same file as one
 * item whatever its name or time.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 一张本地图片: its file path, display name and the time it was added to the media store.
 */
public class ImageItem {
    public String path;
    public String name;
    public long time;

    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null paths as equal, which matches hashCode giving 0 for a
        // null path.
        return o instanceof ImageItem && TextUtils.equals(((ImageItem) o).path, path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
