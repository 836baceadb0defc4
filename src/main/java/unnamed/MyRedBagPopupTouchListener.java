/*
 * Dismisses the activity's popup on a touch of the view this is attached to, then sets the stored
 * popup to null so the next touch skips the dismiss.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagActivity;

/**
 * 我的红包 - 弹窗触摸消失监听器
 */
public class MyRedBagPopupTouchListener implements View.OnTouchListener {
    private final MyRedBagActivity activity;

    public MyRedBagPopupTouchListener(MyRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MyRedBagActivity.getPopupWindow(activity) != null && MyRedBagActivity.getPopupWindow(activity).isShowing()) {
            MyRedBagActivity.getPopupWindow(activity).dismiss();
            MyRedBagActivity.setPopupWindow(activity, null);
            // Both paths return false, so the touch is never consumed and the view still gets its
            // normal touch handling.
            return false;
        }
        return false;
    }
}
