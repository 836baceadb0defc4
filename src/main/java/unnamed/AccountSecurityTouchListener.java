package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.AccountSecurityActivity;

public class AccountSecurityTouchListener implements View.OnTouchListener {
    final AccountSecurityActivity activity;

    public AccountSecurityTouchListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    // Consumes move events only.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every other action returns false, so taps still reach the view.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
