/*
 * Item-click handler for the gold list: it takes the item at the clicked position from the
 * activity's adapter, stores its id under "id" and opens GoldMoneyMarketDetailActivity with that
 * bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.GoldMoneyMarketActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketDetailActivity;

public class GoldMarketItemClick implements ZrcListView.ItemClickCallback {

	final GoldMoneyMarketActivity activity;

	public GoldMarketItemClick(GoldMoneyMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();

		// Appending "" turns the id into a string whatever its numeric type; position is used
		// directly as an index into the adapter's items.
		bundle.putString("id", GoldMoneyMarketActivity.getAdapter(activity)
				.items.get(position).getId() + "");
		activity.openActivityWithExtras(GoldMoneyMarketDetailActivity.class,
				bundle);
	}
}
