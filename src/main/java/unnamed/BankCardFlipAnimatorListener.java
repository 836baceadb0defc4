/*
 * Plays a one-time back-and-forth move on BankCardInfoActivity's move view. Each time an animation
 * ends, the stored start and end values are swapped. On the first end while pageState is 1, it
 * schedules BankCardFlipDelayedTask to play the reverse move 3 seconds later and sets pageState to
 * 2.
 */
package unnamed;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.view.View;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class BankCardFlipAnimatorListener implements Animator.AnimatorListener {

    final BankCardInfoActivity activity;

    public BankCardFlipAnimatorListener(BankCardInfoActivity bankCardInfoActivity) {
        activity = bankCardInfoActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        BankCardInfoActivity.getMoveView(activity).setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: start 0 and end 300 become start 300 and end 0, so the next run plays
        // backwards.
        int start = BankCardInfoActivity.getAnimStart(activity);
        BankCardInfoActivity.setAnimStart(activity, BankCardInfoActivity.getAnimEnd(activity));
        BankCardInfoActivity.setAnimEnd(activity, start);
        if (activity.pageState == 1) {
            BankCardInfoActivity.getMoveView(activity).postDelayed(new BankCardFlipDelayedTask(this), 3000);
            // Because pageState is now 2, the end of the reverse run swaps the values back but
            // schedules nothing more.
            activity.pageState = 2;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
