/*
 * Resolves an Html image src, given as a resource id number, to a drawable whose bounds are its
 * intrinsic width and height divided by 1.8.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

class ContextImageGetterSecond implements Html.ImageGetter {
    private final Context context;

    ContextImageGetterSecond(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A non-integer src throws here; a 72×18 drawable gets bounds 40×10 (72/1.8 = 40, 18/1.8 =
        // 10), truncated toward zero.
        int resId = Integer.parseInt(source);
        Drawable drawable = ContextCompat.getDrawable(this.context, resId);
        drawable.setBounds(0, 0, (int) (((double) drawable.getIntrinsicWidth()) / 1.8d), (int) (((double) drawable.getIntrinsicHeight()) / 1.8d));
        return drawable;
    }
}
