/*
 * Hides the given TextView when run; PraiseCallback posts it with a 600 ms delay, so the praise
 * icon disappears shortly after its animation starts.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class HideViewRunnable implements Runnable {
    final PraiseCallback owner;
    private final TextView view;

    HideViewRunnable(PraiseCallback owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
