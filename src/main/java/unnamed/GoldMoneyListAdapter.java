/*
 * Binds one GoldMoneyListEntity.loans per row from the public items list. Rows are recycled
 * through convertView, and every field is set again for each position, so nothing from an earlier
 * item remains. Images go through the shared ImageLoader with a back_bg placeholder.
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
import com.daldevan.anxindainew.entity.GoldMoneyListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * The goods of the gold shop's list (GoldMoneyMarketActivity): one good a row with its price in gold and its stock.
 */
public class GoldMoneyListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and held by reference; callers change it and then call notifyDataSetChanged for the
	 * list to update.
	 */
	public List<GoldMoneyListEntity.loans> items;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GoldMoneyListAdapter(Context context, List<GoldMoneyListEntity.loans> items) {
		this.context = context;
		this.items = items;
		// Built once per adapter: the same placeholder for loading, failure and a missing address,
		// the image stretched to fill the view, decoding as RGB_565 at half the memory of
		// ARGB_8888, and both memory and disk caches.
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
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// There is no view holder, so the views are looked up with findViewById on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_goldmoney, parent, false);
		}
		GoldMoneyListEntity.loans item = items.get(position);
		// ImageLoader must have been initialised before this runs, or displayImage throws. The
		// null argument means no loading listener.
		imageLoader.displayImage(item.getImage(), (ImageView) convertView.findViewById(R.id.goods_image),
				displayOptions, null);
		((TextView) convertView.findViewById(R.id.goods_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.goods_fname)).setText(item.getFname());
		((TextView) convertView.findViewById(R.id.goods_price)).setText(item.getPrice() + "金币");
		((TextView) convertView.findViewById(R.id.goods_inventory)).setText("库存：" + item.getInventory());
		return convertView;
	}
}
