package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

/**
 * A category in the filter drawer was chosen: it becomes the screen's category once the filter is
 * confirmed.
 */
public class ChooseItemClickListener implements AdapterView.OnItemClickListener {
	final GoldMoneyMarketNew_KindActivity activity;

	public ChooseItemClickListener(GoldMoneyMarketNew_KindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoldMoneyMarketNew_KindActivity.setPosition(activity, position);
		GoldMoneyMarketNew_KindActivity.getChooseAdapter(activity).setSelected(position);
	}
}
