/*
 * Reuses GoldMarketDoubleAdapter unchanged and only adds a second public name for the list.
 */
package unnamed;

import android.app.Activity;

import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;

import java.util.List;

/**
 * 金币商城首页的推荐列表: the rows of GoldMarketDoubleAdapter. Its goods carry no stock, so no
 * stock line shows.
 */
public class GoldMarketRecommendAdapter extends GoldMarketDoubleAdapter {

	/** The same list as data, under the name the home screen's load-more adds to. */
	public List<GoldMarket_doubleListEntity> items;

	public GoldMarketRecommendAdapter(Activity activity, List<GoldMarket_doubleListEntity> items) {
		super(activity, items);
		// This is the same object as data. Replacing items with a new list would leave the adapter
		// showing the old one, so rows must be added in place.
		this.items = items;
	}
}
