/*
 * Html.fromHtml calls getDrawable for each img tag; the source text is parsed as an int and loaded
 * through the adapter's context.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * The inline badge of a topic author's reply in the comment list: the img source is a drawable
 * resource id, drawn at about 77% of its own size.
 */
class MasterTagHandler implements Html.ImageGetter {
    final CommentListAdapter owner;

    MasterTagHandler(CommentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A source that is not a number throws NumberFormatException.
        Drawable d = ContextCompat.getDrawable(owner.context, Integer.parseInt(source));
        // Dividing by 1.3 shrinks each side, e.g. 39x26 px becomes 30x20.
        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() / 1.3), (int) (d.getIntrinsicHeight() / 1.3));
        return d;
    }
}
