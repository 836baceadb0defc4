/*
 * Delayed runnable that plays the move animation with the start and end values as they stand when
 * it runs, which BankCardFlipAnimatorListener has already swapped.
 */
package unnamed;

import com.daldevan.anxindainew.BankCardInfoActivity;

class BankCardFlipDelayedTask implements Runnable {

    final BankCardFlipAnimatorListener owner;

    BankCardFlipDelayedTask(BankCardFlipAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BankCardInfoActivity.startMoveAnimation(owner.activity, BankCardInfoActivity.getAnimStart(owner.activity), BankCardInfoActivity.getAnimEnd(owner.activity));
    }
}
