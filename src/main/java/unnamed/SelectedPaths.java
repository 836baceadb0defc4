/*
 * All state is static, so every screen sees and changes the same lists and counter. decodeBitmap
 * is a separate helper: it reads only the image bounds first, then decodes once with a
 * power-of-two sample size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The images chosen for a new topic, shared by the image selector, the publish page and its
 * loader: the chosen file paths, the bitmaps decoded so far (bitmaps.get(i) is paths.get(i)) and
 * index, the number of paths already decoded.
 */
public class SelectedPaths {
    public static List<String> paths = new ArrayList<String>();
    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static int index = 0;

    /** Decodes an image file scaled down so that its longer side stays under 1000 pixels. */
    public static Bitmap decodeBitmap(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000 × 3000 image tries 1 (4000), 2 (2000), 4 (1000, still not under 1000)
        // and stops at 8, giving 500 × 375.
        while (Math.max(options.outWidth, options.outHeight) / sample >= 1000) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file leaves outWidth at -1, so the loop stops at 1 and this decode returns
        // null, which is reported as an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
