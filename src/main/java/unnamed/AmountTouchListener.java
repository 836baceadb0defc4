/*
 * Sends two kinds of touch on to their screens. The constructor used decides whether a touch goes
 * to the calculator's keyboard flag or to the auto-bid form's radio button; onTouch only acts,
 * then lets the field handle the touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.MoneyCounterActivity;
import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;

/**
 * Touching the calculator's amount, term or rate field brings up the keyboard: the calculator notes
 * it, so that calculating hides it again. The touch goes on to the field.
 */
public class AmountTouchListener implements View.OnTouchListener {

    /**
     * Exactly one of activity and autoBid is set, by whichever constructor ran; the other stays
     * null.
     */
    final MoneyCounterActivity activity;
    final SetZiDongTouBiaoActivity autoBid;

    public AmountTouchListener(MoneyCounterActivity activity) {
        this.activity = activity;
        this.autoBid = null;
    }

    /** The auto-bid form: typing an amount per bid picks the fixed-amount option. */
    public AmountTouchListener(SetZiDongTouBiaoActivity autoBid) {
        this.activity = null;
        this.autoBid = autoBid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The auto-bid case is checked first, because the calculator constructor leaves autoBid
        // null and sends control on to the keyboard flag.
        if (autoBid != null) {
            SetZiDongTouBiaoActivity.getFixedAmountRadio(autoBid).setChecked(true);
            return false;
        }
        MoneyCounterActivity.setSoftKeyboardShown(activity, true);
        return false;
    }
}
