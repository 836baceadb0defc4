package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class KindItemClickListener implements AdapterView.OnItemClickListener {
    final GoldMoneyMarketNew_KindActivity activity;

    public KindItemClickListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen index, marks it in the adapter, and calls notifyDataSetChanged so the
     * highlight is redrawn.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoldMoneyMarketNew_KindActivity.setCategoryIndex(this.activity, position);
        GoldMoneyMarketNew_KindActivity.getKindAdapter(this.activity).selectedPosition = position;
        GoldMoneyMarketNew_KindActivity.getKindAdapter(this.activity).notifyDataSetChanged();
    }
}
