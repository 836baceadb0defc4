/*
 * Part of the one-key mobile-number login SDK that the tree lacks: images of its screen, read from
 * the host app's assets (null where the app ships none), and plain drawables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil {
    private AssetUtil() {
    }

    public static Bitmap loadBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    /** A box filled with fillColor inside a 1px line of strokeColor. */
    public static Drawable createBackground(int strokeColor, int fillColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(1, strokeColor);
        return d;
    }

    /** normalColor, and pressedColor while pressed. */
    public static Drawable createSelector(int normalColor, int pressedColor) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        d.addState(new int[0], new ColorDrawable(normalColor));
        return d;
    }
}
