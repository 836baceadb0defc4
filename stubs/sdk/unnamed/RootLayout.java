/* Part of the one-key mobile-number login SDK that the tree lacks: the root of its screens built in code. */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class RootLayout extends LinearLayout {
    public final Context context;
    public final int backgroundColor = Color.WHITE;

    public RootLayout(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
    }
}
