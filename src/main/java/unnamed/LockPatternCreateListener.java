/*
 * Drives the two-draw gesture creation flow. The first detected pattern is copied into the
 * activity's chosenCells and the stage moves to SecondDraw. Later patterns are compared with it to
 * reach RightDraw or WrongDraw. Starting or clearing a stroke cancels the activity's pending clear
 * runnable on the pattern view.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.lockpattern.MyLockPatternView;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听类
 */
public class LockPatternCreateListener implements MyLockPatternView.OnPatternListener {
    final LockPatternCreatActivity activity;

    public LockPatternCreateListener( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Cancelling the pending clear here keeps a delayed clear from wiping the stroke the user
        // has just begun.
        LockPatternCreatActivity.patternViewOf( this.activity ).removeCallbacks( LockPatternCreatActivity.clearRunnableOf( this.activity ) );
        this.showRecordingText();
    }

    @Override
    public void onPatternCellAdded( List<MyLockPatternView.Cell> pattern ) {
    }

    @Override
    public void onPatternDetected( List<MyLockPatternView.Cell> pattern ) {
        if ( pattern != null ) {
            // SecondDraw and WrongDraw both take the confirm branch, so after a mismatch the user
            // can redraw and be compared again without starting over.
            if ( LockPatternCreatActivity.stageOf( this.activity ) != LockPatternCreatActivity.DrawStage.SecondDraw
                    && LockPatternCreatActivity.stageOf( this.activity ) != LockPatternCreatActivity.DrawStage.WrongDraw ) {
                if ( LockPatternCreatActivity.stageOf( this.activity ) == LockPatternCreatActivity.DrawStage.FirstDraw ) {
                    LockPatternCreatActivity.resetLayoutOf( this.activity ).setVisibility( View.VISIBLE );
                    // A copy is kept so the stored first pattern is independent of the list object
                    // the view passes in.
                    this.activity.chosenCells = new ArrayList<>( pattern );
                    LockPatternCreatActivity.moveToStage( this.activity, LockPatternCreatActivity.DrawStage.SecondDraw );
                } else {
                    // Any other stage, such as RightDraw, only hides the reset layout and records
                    // nothing.
                    LockPatternCreatActivity.resetLayoutOf( this.activity ).setVisibility( View.GONE );
                }
            } else {
                LockPatternCreatActivity.resetLayoutOf( this.activity ).setVisibility( View.VISIBLE );
                if ( this.activity.chosenCells == null ) {
                    throw new IllegalStateException( "null chosen pattern in stage 'need to confirm" );
                }

                // List.equals compares element by element in order, so the same cells drawn in
                // another order lead to WrongDraw.
                if ( this.activity.chosenCells.equals( pattern ) ) {
                    LockPatternCreatActivity.moveToStage( this.activity, LockPatternCreatActivity.DrawStage.RightDraw );
                } else {
                    LockPatternCreatActivity.moveToStage( this.activity, LockPatternCreatActivity.DrawStage.WrongDraw );
                }
            }
        }
    }

    @Override
    public void onPatternCleared() {
        LockPatternCreatActivity.patternViewOf( this.activity ).removeCallbacks( LockPatternCreatActivity.clearRunnableOf( this.activity ) );
    }

    private void showRecordingText() {
        LockPatternCreatActivity.hintTextOf( this.activity ).setText( R.string.lockpattern_recording_inprogress );
    }
}
