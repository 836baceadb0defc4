package unnamed;

import android.text.Html;
import android.view.View;

import com.daldevan.anxindainew.LockPatternActivity;

/**
 * Listener for the reset-gesture text in the setup mode.
 * When clicked (after a failed confirm attempt), resets the pattern view
 * and asks the user to draw the gesture again.
 */
class LockPatternResetGestureListener implements View.OnClickListener {

    final LockPatternEventListener owner;

    LockPatternResetGestureListener(LockPatternEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // 重置手势
        LockPatternActivity.getPatternView(owner.activity).clearPattern();
        // The saved first drawing is discarded and feedbackEnabled set true. The next drawing is
        // then stored as a new first step rather than compared.
        LockPatternActivity.getPatternHelper(owner.activity).clearSavedPattern();
        owner.activity.feedbackEnabled = true;
        LockPatternActivity.getMidText(owner.activity).setVisibility(View.VISIBLE);
        LockPatternActivity.getTitleText(owner.activity).setText("请绘制手势图案");
        LockPatternActivity.getMidText(owner.activity).setText(Html.fromHtml("<u>设置手势密码</u>"));
    }
}
