/*
 * Checks each drawn gesture on the unlock screen and either navigates onward or counts a failure.
 * A checkPattern result of 1 marks the pattern correct and launches the next screens, with the
 * push-receiver lock type handled apart from normal login. Any other result increments the
 * activity's error count and shows the tries left. After 2 seconds it then either clears the
 * pattern or, from the fifth failure on, runs the activity's lockout runnable. Starting or
 * clearing a stroke cancels a pending clear.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.InvestDetailKindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SplashActivityNew;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import java.util.List;

/**
 * 手势密码监听类
 */
public class LockPatternUnlockListener implements MyLockPatternView.OnPatternListener {
    final LockPatternUnlockActivity activity;

    public LockPatternUnlockListener( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPatternDetected( List<MyLockPatternView.Cell> pattern ) {
        if ( pattern != null ) {
            int verifyResult = LockPatternUnlockActivity.patternHelperOf( this.activity ).checkPattern( pattern );
            EmptyLog.logMessage( "isStart:0------------------" );
            if ( verifyResult == 1 ) {
                LockPatternUnlockActivity.patternViewOf( this.activity ).setDisplayMode( MyLockPatternView.DisplayMode.Correct );
                EmptyLog.logMessage( "isStart:1------------------" );
                // 密码和推送验证分开
                if ( LockPatternUnlockActivity.lockTypeOf( this.activity ).equals( "pushReceiver" ) ) {
                    // For push locks, isStart false means the main tab is opened first and the
                    // invest detail screen is started after it with invest_kchoose 0, so it opens
                    // on top; when isStart is true nothing is launched.
                    boolean booleanExtra = this.activity.getIntent().getBooleanExtra( "isStart", false );
                    EmptyLog.logMessage( "isStart:" + booleanExtra );
                    if ( !booleanExtra ) {
                        Intent toMainTab = new Intent( this.activity, MainTabFragmentActivity.class );
                        this.activity.startActivity( toMainTab );
                        this.activity.overridePendingTransition( R.layout.main_in, R.layout.main_out );
                        this.activity.finish();
                        Intent toInvest = new Intent( this.activity, InvestDetailKindActivity.class );
                        toInvest.putExtra( "invest_kchoose", 0 );
                        this.activity.startActivity( toInvest );
                        this.activity.overridePendingTransition( R.layout.main_in, R.layout.main_out );
                    }
                } else {
                    Intent mainIntent = new Intent( this.activity, MainTabFragmentActivity.class );
                    // Normal unlock records "isdenglu" as true before opening the main tab, which
                    // gets the main_tab_num extra only when SplashActivityNew.hasShownPrompt is
                    // set.
                    LockPatternUnlockActivity.prefsOf( this.activity ).putBoolean( "isdenglu", true );
                    try {
                        if ( SplashActivityNew.hasShownPrompt ) {
                            mainIntent.putExtra( "main_tab_num", "account.appapi.example" );
                        }
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }

                    this.activity.startActivity( mainIntent );
                    this.activity.overridePendingTransition( R.layout.main_in, R.layout.main_out );
                    this.activity.finish();
                }

                // This finish runs on every success path, including the push case with isStart
                // true that launches nothing.
                this.activity.finish();
            } else {
                LockPatternUnlockActivity.patternViewOf( this.activity ).setDisplayMode( MyLockPatternView.DisplayMode.Wrong );
                LockPatternUnlockActivity current = this.activity;
                LockPatternUnlockActivity.setErrorCount( current, LockPatternUnlockActivity.getErrorCount( current ) + 1 );
                // verifyResult is reused for the tries left: the third failure shows 5 - 3 = 2,
                // and the fifth shows 0 and also the 30-second toast; past five the message is
                // skipped.
                verifyResult = 5 - LockPatternUnlockActivity.getErrorCount( this.activity );
                if ( verifyResult >= 0 ) {
                    if ( verifyResult == 0 ) {
                        ( new ExclamationToast( this.activity, Gravity.BOTTOM, false, "您已5次输错密码，请30秒后再试" ) ).showShort();
                    }

                    LockPatternUnlockActivity.userNameTextOf( this.activity ).setText( "密码错误，还可以再输入" + verifyResult + "" );
                    LockPatternUnlockActivity.userNameTextOf( this.activity ).setTextColor( this.activity.getResources().getColor( R.color.lockparrent_red ) );
                    LockPatternUnlockActivity.userNameTextOf( this.activity ).startAnimation( LockPatternUnlockActivity.shakeAnimationOf( this.activity ) );
                }

                // At five or more failures the handler posts lockoutRunnable instead of the clear
                // runnable; both wait 2000 ms, so the wrong pattern stays visible briefly.
                if ( LockPatternUnlockActivity.getErrorCount( this.activity ) >= 5 ) {
                    LockPatternUnlockActivity.handlerOf( this.activity ).postDelayed( this.activity.lockoutRunnable, 2000L );
                } else {
                    LockPatternUnlockActivity.patternViewOf( this.activity ).postDelayed( LockPatternUnlockActivity.clearRunnableOf( this.activity ), 2000L );
                }
            }
        }
    }

    @Override
    public void onPatternCellAdded( List<MyLockPatternView.Cell> pattern ) {
    }

    @Override
    public void onPatternStart() {
        // Removing the delayed clear stops it from erasing a stroke drawn within 2 seconds of a
        // wrong attempt.
        LockPatternUnlockActivity.patternViewOf( this.activity ).removeCallbacks( LockPatternUnlockActivity.clearRunnableOf( this.activity ) );
        this.clearState();
    }

    private void clearState() {
    }

    @Override
    public void onPatternCleared() {
        LockPatternUnlockActivity.patternViewOf( this.activity ).removeCallbacks( LockPatternUnlockActivity.clearRunnableOf( this.activity ) );
    }
}
