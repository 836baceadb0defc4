/*
 * Runs the countdown shown during a pattern lockout. Each tick writes the seconds left into the
 * unlock screen's name text. On finish it re-enables the pattern view and resets the error count
 * to 0, so the five tries start again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

class LockoutCountDownTimer extends CountDownTimer {
    final LockoutStartTask owner;

    LockoutCountDownTimer( LockoutStartTask owner, long millisInFuture, long countDownInterval ) {
        super( millisInFuture, countDownInterval );
        this.owner = owner;
    }

    @Override
    public void onTick( long millisUntilFinished ) {
        // One second is subtracted from the whole seconds left: 5400 ms shows 4, and once the
        // value reaches 0 the red draw prompt appears instead.
        int currentSecond = (int)( millisUntilFinished / 1000L ) - 1;
        if ( currentSecond > 0 ) {
            LockPatternUnlockActivity.userNameTextOf( this.owner.activity ).setText( new StringBuilder( String.valueOf( currentSecond ) ).append( "" ).toString() );
        } else {
            LockPatternUnlockActivity.userNameTextOf( this.owner.activity ).setText( "请绘制手势密码" );
            LockPatternUnlockActivity.userNameTextOf( this.owner.activity ).setTextColor( this.owner.activity.getResources().getColor( R.color.lockparrent_red ) );
        }
    }

    @Override
    public void onFinish() {
        LockPatternUnlockActivity.patternViewOf( this.owner.activity ).setEnabled( true );
        LockPatternUnlockActivity.setErrorCount( this.owner.activity, 0 );
    }
}
