/*
 * Drives the gesture lock screen by reacting to finished patterns according to the activity's lock
 * type. The type routes to verifying a stored pattern, setting a new one with a confirm draw,
 * verifying and then setting, or plain unlocking. All branches share the activity's mutable fields
 * maxAttempts, patternEnabled and feedbackEnabled, and they update views through the activity's
 * static getters. A mismatch on the confirm draw installs LockPatternResetGestureListener, which
 * clears the saved pattern and restarts setup.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.LockPatternActivity;
import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SplashActivityNew;
import com.daldevan.anxindainew.ui.InvestListActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;

import java.util.List;

/**
 * Listener for MyLockPatternView pattern events.
 *
 * onPatternStart: cancels the activity's pending task if it is still running.
 * onPatternDetected: evaluates the pattern based on lock type.
 *   - login / setlock: sets a new gesture password with a confirm step.
 *   - getlock: verifies stored pattern and turns the gesture lock off, shows forgot/other-account options.
 *   - modlock: verifies stored pattern, then sets a new one.
 *   - other types: verifies the pattern and opens the main screen on success.
 * onPatternCleared / onPatternCellAdded: noop.
 */
public class LockPatternEventListener implements MyLockPatternView.OnPatternListener {

    /**
     * Shared with LockPatternResetGestureListener, which reaches the activity through this field.
     */
    final LockPatternActivity activity;

    public LockPatternEventListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<MyLockPatternView.Cell> pattern) {
    }

    /**
     * Stops a task that was scheduled before this touch so it cannot act on the screen while a new
     * pattern is being drawn; cancel(true) also allows interruption if the task is already
     * running.
     */
    @Override
    public void onPatternStart() {
        if (activity.delayTask != null && !activity.delayTask.isCancelled()) {
            activity.delayTask.cancel(true);
        }
    }

    @Override
    public void onPatternDetected(List<MyLockPatternView.Cell> pattern) {
        // Computed once before routing. A status of 1 is handled as a match and 0 as a mismatch;
        // any other value falls through every branch, so the screen is left unchanged. In setup
        // mode the first draw ignores this status because the pattern has not yet been saved.
        int _status = LockPatternActivity.getPatternHelper(activity).checkPattern(pattern);
        // login and setlock share the setup path; the fallback branch at the end handles every
        // type not named here, such as splash and pushReceiver.
        if (LockPatternActivity.getLockType(activity).equals("login")) {
            this.handleSetupPattern(pattern, _status);
        } else if (LockPatternActivity.getLockType(activity).equals("setlock")) {
            this.handleSetupPattern(pattern, _status);
        } else if (LockPatternActivity.getLockType(activity).equals("getlock")) {
            this.handleGetLock(_status);
        } else if (LockPatternActivity.getLockType(activity).equals("modlock")) {
            this.handleForgotMode(pattern, _status);
        } else if (_status == 1) {
            if (LockPatternActivity.getLockType(activity).equals("pushReceiver")) {
                // When isStart is true, a correct pattern from a push opens nothing and the lock
                // screen stays up.
                boolean isStart = activity.getIntent().getBooleanExtra("isStart", false);
                if (!isStart) {
                    // The main tab screen is started before the invest list so that the list sits
                    // above it and Back returns to the main tabs.
                    Intent mainIntent = new Intent(activity, MainTabFragmentActivity.class);
                    activity.startActivity(mainIntent);
                    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    activity.finish();

                    Intent intent = new Intent(activity, InvestListActivity.class);
                    intent.putExtra("k_choose", "0");
                    intent.putExtra("title_name", "抵押贷");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                }
            } else {
                Intent mainIntent = new Intent(activity, MainTabFragmentActivity.class);
                // Recording isdenglu before launching lets the main screen see the unlocked state.
                // The extra is added only when the splash prompt flag is set.
                LockPatternActivity.getPrefHelper(activity).putBoolean("isdenglu", true);
                try {
                    if (SplashActivityNew.hasShownPrompt == true) {
                        mainIntent.putExtra("main_tab_num", "account.appapi.anxin.com");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.startActivity(mainIntent);
                activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                activity.finish();
            }
        } else if (_status == 0) {
            // Wrong drawings share one counter with the other modes because maxAttempts lives on
            // the activity.
            LockPatternActivity.getPatternView(activity).setDisplayMode(MyLockPatternView.DisplayMode.Wrong);
            LockPatternActivity.getTitleText(activity).setText("密码错误，还可以输入" + activity.maxAttempts + "次");
            LockPatternActivity.startViewAnimation(activity, LockPatternActivity.getTitleText(activity));
            // The title shows the count before the decrement; with maxAttempts 5, the fifth miss
            // goes to login.
            activity.maxAttempts--;
            if (activity.maxAttempts <= 0) {
                Intent intent = new Intent(activity, LoginActivityNew.class);
                // This fallback is the only path that forwards pushReceiver as the tabid; the
                // other modes send only splash or hand.
                if (LockPatternActivity.getLockType(activity).equals("splash")) {
                    intent.putExtra("tabid", "splash");
                } else if (LockPatternActivity.getLockType(activity).equals("pushReceiver")) {
                    intent.putExtra("tabid", "pushReceiver");
                } else {
                    intent.putExtra("tabid", "hand");
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                activity.finish();
                new ExclamationToast(activity, Gravity.TOP, true, "手势密码输入错误次数过多，请重新登录帐号！").showShort();
            }
        }
    }

    /**
     * Used for modlock. While patternEnabled is true, the drawing is checked against the stored
     * pattern. A match clears the board and sets patternEnabled to false, so the next drawing goes
     * to handleSetupPattern as the first step of choosing a new pattern.
     */
    private void handleForgotMode(List<MyLockPatternView.Cell> pattern, int _status) {
        if (activity.patternEnabled) {
            LockPatternActivity.getLeftText(activity).setVisibility(View.VISIBLE);
            LockPatternActivity.getLeftText(activity).setText(Html.fromHtml("<u>忘记手势密码？</u>"));
            LockPatternActivity.getRightText(activity).setVisibility(View.VISIBLE);
            LockPatternActivity.getRightText(activity).setText(Html.fromHtml("<u>用其他账户登录</u>"));
            LockPatternActivity.getMidText(activity).setVisibility(View.GONE);
            // The forgot and other-account links stay visible during verification and are hidden
            // by handleSetupPattern once setup begins.
            if (_status == 1) {
                LockPatternActivity.getTitleText(activity).setText("请绘制手势图案");
                LockPatternActivity.getPatternView(activity).clearPattern();
                activity.patternEnabled = false;
            } else if (_status == 0) {
                LockPatternActivity.getPatternView(activity).setDisplayMode(MyLockPatternView.DisplayMode.Wrong);
                LockPatternActivity.getTitleText(activity).setText("密码错误，还可以输入" + activity.maxAttempts + "次");
                LockPatternActivity.startViewAnimation(activity, LockPatternActivity.getTitleText(activity));
                activity.maxAttempts--;
                // With maxAttempts 5, the fifth miss forces login.
                if (activity.maxAttempts <= 0) {
                    Intent intent = new Intent(activity, LoginActivityNew.class);
                    if (LockPatternActivity.getLockType(activity).equals("splash")) {
                        intent.putExtra("tabid", "splash");
                    } else {
                        intent.putExtra("tabid", "hand");
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    activity.finish();
                    new ExclamationToast(activity, Gravity.TOP, true, "手势密码输入错误次数过多，请重新登录帐号！").showShort();
                }
            }
        } else {
            this.handleSetupPattern(pattern, _status);
        }
    }

    /**
     * Used for getlock. A correct pattern stores ishandon as false, which turns the gesture lock
     * off, and then closes the screen. Wrong attempts count down exactly as in the other modes.
     */
    private void handleGetLock(int _status) {
        LockPatternActivity.getLeftText(activity).setVisibility(View.VISIBLE);
        LockPatternActivity.getLeftText(activity).setText(Html.fromHtml("<u>忘记手势密码？</u>"));
        LockPatternActivity.getRightText(activity).setVisibility(View.VISIBLE);
        LockPatternActivity.getRightText(activity).setText(Html.fromHtml("<u>用其他账户登录</u>"));
        LockPatternActivity.getMidText(activity).setVisibility(View.GONE);
        if (_status == 1) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "设置成功").showShort();
            LockPatternActivity.getPrefHelper(activity).putBoolean("ishandon", false);
            activity.finish();
            activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
        } else if (_status == 0) {
            LockPatternActivity.getPatternView(activity).setDisplayMode(MyLockPatternView.DisplayMode.Wrong);
            LockPatternActivity.getTitleText(activity).setText("密码错误，还可以输入" + activity.maxAttempts + "次");
            LockPatternActivity.startViewAnimation(activity, LockPatternActivity.getTitleText(activity));
            activity.maxAttempts--;
            if (activity.maxAttempts <= 0) {
                Intent intent = new Intent(activity, LoginActivityNew.class);
                if (LockPatternActivity.getLockType(activity).equals("splash")) {
                    intent.putExtra("tabid", "splash");
                } else {
                    intent.putExtra("tabid", "hand");
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                activity.finish();
                new ExclamationToast(activity, Gravity.TOP, true, "手势密码输入错误次数过多，请重新登录帐号！").showShort();
            }
        }
    }

    /**
     * A two-draw setup. While feedbackEnabled is true, the drawing is saved and the user is asked
     * to repeat it. The next drawing's status compares it with that saved pattern. On a match, the
     * lock is switched on and the user counts as logged in. On a mismatch, a reset link appears.
     */
    private void handleSetupPattern(List<MyLockPatternView.Cell> pattern, int _status) {
        LockPatternActivity.getLeftText(activity).setVisibility(View.GONE);
        LockPatternActivity.getRightText(activity).setVisibility(View.GONE);
        LockPatternActivity.getMidText(activity).setVisibility(View.INVISIBLE);
        // Clearing feedbackEnabled after saving makes the next call take the comparison branches
        // below.
        if (activity.feedbackEnabled) {
            LockPatternActivity.getPatternHelper(activity).saveLockPattern(pattern);
            LockPatternActivity.getTitleText(activity).setText("请再次绘制图案");
            LockPatternActivity.getPatternView(activity).clearPattern();
            activity.feedbackEnabled = false;
        } else if (_status == 1) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "设置手势密码成功").showShort();
            LockPatternActivity.getPrefHelper(activity).putBoolean("ishandon", true);
            LockPatternActivity.getPrefHelper(activity).putBoolean("isdenglu", true);
            // Only these two types open the main screen; for setlock and modlock, finishing
            // returns to the screen that started this one.
            if (LockPatternActivity.getLockType(activity).equals("splash") || LockPatternActivity.getLockType(activity).equals("login")) {
                Intent mainIntent = new Intent(activity, MainTabFragmentActivity.class);
                mainIntent.putExtra("main_tab_num", "account.appapi.anxin.com");
                activity.startActivity(mainIntent);
                activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            }
            activity.finish();
            activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
        } else if (_status == 0) {
            LockPatternActivity.getPatternView(activity).setDisplayMode(MyLockPatternView.DisplayMode.Wrong);
            LockPatternActivity.getTitleText(activity).setText("两次输入不一致");
            LockPatternActivity.startViewAnimation(activity, LockPatternActivity.getTitleText(activity));
            LockPatternActivity.getMidText(activity).setVisibility(View.VISIBLE);
            LockPatternActivity.getMidText(activity).setText(Html.fromHtml("<u>重新设置手势</u>"));
            // The reset listener receives this object so that it can reach the activity and set
            // feedbackEnabled back to true.
            LockPatternActivity.getMidText(activity).setOnClickListener(new LockPatternResetGestureListener(this));
        }
    }
}
