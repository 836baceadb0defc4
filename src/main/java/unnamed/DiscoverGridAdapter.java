/*
 * Fills a grid with entries that each show an icon and a title, styled by a skin type read once
 * when the adapter is built. Every getView call inflates a new cell instead of reusing
 * convertView. It picks the background selector and text colour by that skin type, hides the dot
 * image, and binds the entry at that position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GridViewItemEntity;

import java.util.List;

/**
 * 发现的适配器
 *
 */

public class DiscoverGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	public List<GridViewItemEntity> items;
	public int themeMode = 0;

	public DiscoverGridAdapter(Context context, List<GridViewItemEntity> items) {
		super();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		// The skin type is fixed here, so a skin change shows only in a newly built adapter.
		themeMode = new SkinSettings((Activity) context).getSkinType();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;	
		if (inflater != null) {
			v = inflater.inflate(R.layout.discover_girdview_item, null);
			ImageView imageView = (ImageView) v.findViewById(R.id.image_top);
			ImageView dianImageView = (ImageView) v
					.findViewById(R.id.dian_imageview);
			TextView textView = (TextView) v.findViewById(R.id.textview_btm);
			RelativeLayout relativeLayout = (RelativeLayout) v
					.findViewById(R.id.relative1);
			// Skin type 0 gets imageview_faxian_girdview_selector and text_black. Any other value
			// gets bbs_list_bg_selector_night and text_hui.
			if (themeMode == 0) {
				relativeLayout
						.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
				textView.setTextColor(context.getResources().getColor(
						R.color.text_black));
			} else {
				relativeLayout
						.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
				textView.setTextColor(context.getResources().getColor(
						R.color.text_hui));
			}
			dianImageView.setVisibility(View.GONE);
			imageView.setImageResource(items.get(position).getDrawable());
			textView.setText(items.get(position).getTitle());
		}

		return v;
	}

}
