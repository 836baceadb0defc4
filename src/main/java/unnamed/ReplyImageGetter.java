/*
 * Resolves img src values as drawable resource ids through the owning adapter's activity and
 * shrinks them by 1.3: a 26x26 icon is bounded to 20x20 px, with the cast truncating fractions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

class ReplyImageGetter implements Html.ImageGetter {
    final ReplyAdapter owner;

    ReplyImageGetter(ReplyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable d = ContextCompat.getDrawable(owner.activity, id);
        d.setBounds(0, 0,
                (int) (d.getIntrinsicWidth() / 1.3), (int) (d.getIntrinsicHeight()/ 1.3));
        return d;
    }
}
