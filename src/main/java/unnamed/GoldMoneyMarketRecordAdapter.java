/*
 * Binds one GoldOrderEntity.Order per row: its image, its name with the quantity, the gold, the
 * time and the state name. All five views are rewritten on a recycled row, so no field of an
 * earlier order stays behind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldOrderEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * The gold shop's exchange record: one order a row with the good, the gold paid and the state.
 */
public class GoldMoneyMarketRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and kept by reference; after changing it, call notifyDataSetChanged.
	 */
	public List<GoldOrderEntity.Order> orders;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GoldMoneyMarketRecordAdapter(Context context, List<GoldOrderEntity.Order> orders) {
		this.context = context;
		this.orders = orders;
		// Options shared by all rows: back_bg stands in while loading, on failure and for a
		// missing address. RGB_565 halves bitmap memory compared with ARGB_8888, and results are
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No holder is stored, so the views are found by id on every bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_gold_order, parent, false);
		}
		GoldOrderEntity.Order order = orders.get(position);
		imageLoader.displayImage(order.getImage(), (ImageView) convertView.findViewById(R.id.order_image),
				displayOptions, null);
		((TextView) convertView.findViewById(R.id.order_name)).setText(order.getGoodName() + " ×" + order.getNumber());
		((TextView) convertView.findViewById(R.id.order_gold)).setText(order.getGold() + "金币");
		((TextView) convertView.findViewById(R.id.order_time)).setText(order.getCtime());
		((TextView) convertView.findViewById(R.id.order_state)).setText(order.getStateName());
		return convertView;
	}
}
