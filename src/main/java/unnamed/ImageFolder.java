/*
 * Holds one local photo album: its name, path, cover image and list of images.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * 本地相册类
 */
public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public List<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // Two folders are equal when their paths match, and TextUtils.equals treats two null
            // paths as equal. A non-ImageFolder argument throws ClassCastException, which is
            // caught, and the method falls back to identity comparison.
            return TextUtils.equals(other.path, path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
