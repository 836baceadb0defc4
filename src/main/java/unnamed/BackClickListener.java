package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class BackClickListener implements View.OnClickListener {
    final GoldMoneyMarketNew_KindActivity activity;

    public BackClickListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * overridePendingTransition must follow finish so the back animation applies to this exit.
     */
    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
