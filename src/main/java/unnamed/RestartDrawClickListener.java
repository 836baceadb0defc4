/*
 * Click listener that returns the creation screen to FirstDraw, so the next detected pattern is
 * stored as a new first pattern rather than compared.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

public class RestartDrawClickListener implements View.OnClickListener {
    final LockPatternCreatActivity activity;

    public RestartDrawClickListener( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        LockPatternCreatActivity.moveToStage( this.activity, LockPatternCreatActivity.DrawStage.FirstDraw );
    }
}
