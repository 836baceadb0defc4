/*
 * Turns each img src in the praise-list HTML into a drawable. The src text is parsed as a resource
 * id, so a non-numeric src throws, and the drawable is bounded to a 15 dp square whatever its own
 * shape.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

class EmojiImageGetter implements Html.ImageGetter {
    final BbsHomeAdapter owner;
    private final Context activity;

    EmojiImageGetter(BbsHomeAdapter owner, Context activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        int maxWidth = CommonUtils.dip2px(activity, 15);
        int maxHeight = maxWidth;
        int id = Integer.parseInt(source);
        Drawable d = ContextCompat.getDrawable(activity, id);
        if ((int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight()) * maxHeight == 0) {
            d.getIntrinsicWidth();
        }
        d.setBounds(0, 0, maxWidth, maxHeight);
        return d;
    }
}
