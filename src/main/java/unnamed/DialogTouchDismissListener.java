/*
 * Touch handler that closes a ShareDialog on any touch it receives and returns true, so the event
 * is consumed and goes no further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchDismissListener implements View.OnTouchListener {
    final ShareDialog dialog;

    DialogTouchDismissListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.dialog.dismiss();
        return true;
    }
}
