/*
 * Stand-in for the Umeng share SDK's image (the SDK is not served by any registry), under the name
 * the app's code gives it: a picture given by link, resource or bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class ShareImage {
    public final String url;
    public final int resId;
    public final Bitmap bitmap;

    public ShareImage(Context context, String url) {
        this(url, 0, null);
    }

    public ShareImage(Context context, int resId) {
        this(null, resId, null);
    }

    public ShareImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap);
    }

    private ShareImage(String url, int resId, Bitmap bitmap) {
        this.url = url;
        this.resId = resId;
        this.bitmap = bitmap;
    }
}
