/*
 * Records which choice was tapped in the kind list and redraws the list with that row marked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class ChooseItemClickListener implements AdapterView.OnItemClickListener {
    final GoldMoneyMarketNew_KindActivity activity;

    public ChooseItemClickListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen index, marks it in the adapter, and calls notifyDataSetChanged so the
     * highlight is redrawn.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoldMoneyMarketNew_KindActivity.setPosition(this.activity, position);
        GoldMoneyMarketNew_KindActivity.getChooseAdapter(this.activity).selectedPosition = position;
        GoldMoneyMarketNew_KindActivity.getChooseAdapter(this.activity).notifyDataSetChanged();
    }
}
