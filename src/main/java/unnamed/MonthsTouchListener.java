package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.MoneyCounterActivity;

/**
 * Touching the calculator's term field brings up the keyboard: the calculator notes it, so that
 * calculating hides it again. The touch goes on to the field.
 */
public class MonthsTouchListener implements View.OnTouchListener {

    final MoneyCounterActivity activity;

    public MonthsTouchListener(MoneyCounterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MoneyCounterActivity.setSoftKeyboardShown(activity, true);
        return false;
    }
}
