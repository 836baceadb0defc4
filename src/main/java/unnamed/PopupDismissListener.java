/*
 * Click listener that closes the PopupWindow passed to its constructor, whichever view it is
 * attached to; the window must be non-null or onClick throws.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class PopupDismissListener implements View.OnClickListener {
    final InvesDetialNewActivity5 activity;
    private final PopupWindow window;

    public PopupDismissListener(InvesDetialNewActivity5 investDetailActivity, PopupWindow popupWindow) {
        this.activity = investDetailActivity;
        this.window = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.window.dismiss();
    }
}
