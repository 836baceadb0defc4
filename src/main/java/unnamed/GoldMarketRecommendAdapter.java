package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 金币商城首页的推荐列表: two goods per row; a row with an odd last good leaves its right half
 * empty. Tapping a good opens its detail screen.
 */
public class GoldMarketRecommendAdapter extends BaseAdapter {

	private Activity activity;
	public List<GoldMarket_doubleListEntity> items;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GoldMarketRecommendAdapter(Activity activity, List<GoldMarket_doubleListEntity> items) {
		this.activity = activity;
		this.items = items;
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
		GoodsRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_goldmarket_double, parent, false);
			holder = new GoodsRowHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsRowHolder) convertView.getTag();
		}
		GoldMarket_doubleListEntity row = items.get(position);
		holder.bindLeft(activity, imageLoader, displayOptions, row.getId_left(), row.getImage_left(),
				row.getName_left(), row.getFname_left(), row.getPrice_left(), null);
		holder.bindRight(activity, imageLoader, displayOptions, row.getId_right(), row.getImage_right(),
				row.getName_right(), row.getFname_right(), row.getPrice_right(), null);
		return convertView;
	}
}
