/*
 * Each run asks InputMethodManager to toggle the soft keyboard, with no show flags and
 * HIDE_NOT_ALWAYS as the hide flag. It runs on whatever timer thread schedules it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

import java.util.TimerTask;

/**
 * 定时任务：切换软键盘的显示状态
 */
public class ShowKeyboardTask6 extends TimerTask {
    final InvesDetialNewActivity2 activity;

    public ShowKeyboardTask6(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
