/*
 * Adapter over a list that the caller owns and that is extended in place. Each row recycles its
 * view, loads the image through the shared image loader and fills four text fields from the item.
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
import com.daldevan.anxindainew.entity.GetWealListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * Lists the charity projects of one class: image, name, state, intro, and the amount raised so
 * far with its progress. Later pages are appended.
 */
public class WealListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list given to the constructor, not a copy; appendItems and getItems work on that same
	 * list.
	 */
	private List<GetWealListEntity.DataEntity.ListEntity> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public WealListAdapter(Context context, List<GetWealListEntity.DataEntity.ListEntity> items) {
		this.context = context;
		this.items = items;
		// The shared singleton; it must already be configured elsewhere before rows are shown.
		imageLoader = ImageLoader.getInstance();
		// The same colour is used while loading, for an empty URL and on failure, so a recycled
		// row never keeps the previous item's image. RGB_565 drops alpha to save memory, and both
		// caches are on.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
				.build();
	}

	public void appendItems(List<GetWealListEntity.DataEntity.ListEntity> more) {
		// Grows the caller's list too, then tells the list view to redraw.
		items.addAll(more);
		notifyDataSetChanged();
	}

	public List<GetWealListEntity.DataEntity.ListEntity> getItems() {
		// Returns the live list, so changes to it show after the next notify.
		return items;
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
		// The position stands in as the id; ids are not stable across appends.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, and every field is rewritten below, so nothing from the
		// previous item stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_gongyi_classlist, parent, false);
		}
		GetWealListEntity.DataEntity.ListEntity item = items.get(position);
		// Progress line example: wealAmount 1200, jindu "60%", peopleCount 35 give "已筹1200元（60%）
		// 共35个爱心人士".
		imageLoader.displayImage(item.getImg(), (ImageView) convertView.findViewById(R.id.img_classimg),
				displayOptions, null);
		((TextView) convertView.findViewById(R.id.tv_classname)).setText(item.getProName());
		((TextView) convertView.findViewById(R.id.tv_mujuan)).setText(item.getStateName());
		((TextView) convertView.findViewById(R.id.tv_classjianjie)).setText(item.getProJianjie());
		((TextView) convertView.findViewById(R.id.tv_peoplecount)).setText(
				"已筹" + item.getWealAmount() + "元（" + item.getJindu() + "） 共" + item.getPeopleCount() + "个爱心人士");
		return convertView;
	}
}
