/*
 * Each list entry is one row holding a left and a right good, so getCount counts rows, not goods.
 * getView reuses rows through a GoodsRowHolder kept in the view's tag and binds both halves every
 * time. The holder hides an empty half and sets up the tap that opens a good.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 金币商城分类列表: two goods per row with their stock where it is known; a row with an odd last
 * good leaves its right half empty. Tapping a good opens its detail screen.
 */
public class GoldMarketDoubleAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Public and kept by reference, not copied. Callers add rows to it and then call
	 * notifyDataSetChanged.
	 */
	public List<GoldMarket_doubleListEntity> data;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GoldMarketDoubleAdapter(Activity activity, List<GoldMarket_doubleListEntity> data) {
		this.activity = activity;
		this.data = data;
		// While an image loads, when it fails, or when it has no address, the cell shows the
		// back_bg colour. RGB_565 uses 2 bytes per pixel instead of 4, and images are cached in
		// memory and on disk.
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
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_goldmarket_double, parent, false);
			holder = new GoodsRowHolder(convertView);
			// The holder is stored on the view, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (GoodsRowHolder) convertView.getTag();
		}
		GoldMarket_doubleListEntity row = data.get(position);
		// Both sides are bound on every call, so a recycled row never keeps the goods of the row
		// it showed before.
		holder.bindLeft(activity, imageLoader, displayOptions, row.getId_left(), row.getImage_left(),
				row.getName_left(), row.getFname_left(), row.getPrice_left(), row.getInventory_left());
		holder.bindRight(activity, imageLoader, displayOptions, row.getId_right(), row.getImage_right(),
				row.getName_right(), row.getFname_right(), row.getPrice_right(), row.getInventory_right());
		return convertView;
	}
}
