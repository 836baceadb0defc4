/*
 * Measures the move view after layout and stores the start offset for its slide animation through
 * setAnimStart.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class ScrollToViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BankCardInfoActivity activity;

    public ScrollToViewLayoutListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    // Runs once: unregisters itself, then records the offset that places the view just above its top edge.
    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
        // deprecated removeGlobalOnLayoutListener; this check is what the NewApi suppression
        // relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BankCardInfoActivity.getMoveView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            BankCardInfoActivity.getMoveView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // For a view with top 120 and height 80, this stores -200.
        BankCardInfoActivity.setAnimStart(this.activity, -(BankCardInfoActivity.getMoveView(this.activity).getTop()
                + BankCardInfoActivity.getMoveView(this.activity).getHeight()));
    }
}
