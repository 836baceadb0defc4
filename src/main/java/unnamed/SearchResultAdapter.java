/*
 * Renders forum search hits, one row each with a cached holder, showing title, editor, reply and
 * view counts, time and a type icon. The icon comes from the identify code when present: 19, 20
 * and 21 map to three drawables and other codes hide it. Otherwise it comes from istop, where "1"
 * shows the top icon. The skin type read at construction picks day or night colors on each bind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class SearchResultAdapter extends BaseAdapter {

	public List<BbsHomeData> items;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	public int nightMode;
	private Activity activity;
	private String topFlag;
	private BbsHomeData currentItem;

	public SearchResultAdapter(Activity activity,
			List<BbsHomeData> items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.activity = activity;
		initSettings();
	}

	private void initSettings() {
		nightMode = new SkinSettings(activity).getSkinType();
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder = null;
		if (convertView != null) {
			holder = (SearchViewHolder) convertView.getTag();
		} else {
			holder = new SearchViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_search, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.usernameView = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.replyCountView = (TextView) convertView
					.findViewById(R.id.tv_return);
			holder.browseCountView = (TextView) convertView
					.findViewById(R.id.tv_browse);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.bbstype);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_all1);
			convertView.setTag(holder);
		}

		// currentItem and topFlag are fields overwritten on every bind, holding only the last row
		// bound.
		currentItem = items
				.get(position);

		holder.titleView.setText(currentItem.getTitle());
		// Editor and time are trimmed, so either being null throws NullPointerException.
		holder.usernameView.setText(currentItem.getEditer().trim());
		holder.replyCountView.setText(currentItem.getReplies());
		holder.browseCountView.setText(currentItem.getViews());
		holder.timeView.setText(currentItem.getAddtime().trim());
		String type = currentItem.getIdentify();
		topFlag = currentItem.getIstop();
		// Reset to visible on every bind because a recycled row may have hidden the icon for an
		// earlier item.
		holder.typeIcon.setVisibility(View.VISIBLE);
		if (type != null) {
			// identify must be numeric when present; anything else makes parseInt throw
			// NumberFormatException.
			int kind = Integer.parseInt(type);
			if (kind == 19) {
				holder.typeIcon.setImageResource(R.drawable.bbs_hot);
			} else if (kind == 20) {
				holder.typeIcon
						.setImageResource(R.drawable.bbs_perfect);
			} else if (kind == 21) {
				holder.typeIcon.setImageResource(R.drawable.bbs_price);
			} else {
				holder.typeIcon.setVisibility(View.GONE);
			}
		} else {
			// A non-null identify takes precedence: with identify "5" and istop "1" the first
			// branch hides the icon and the top icon is never shown.
			if (topFlag != null && topFlag.equals("1")) {
				holder.typeIcon
						.setImageResource(R.drawable.bbs_top);
			} else {
				holder.typeIcon.setVisibility(View.GONE);
			}
		}
		
		// A skin value of 0 selects the day background selector and title color; any other value
		// uses the grey_bg background color and the text_hui title color.
		if (nightMode == 0) {
			holder.rootLayout.setBackgroundResource(R.drawable.listview_item_bg_selector);
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_invest_black));
		} else {
			holder.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_bg));
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_hui));
		}

		return convertView;
	}

	public final class SearchViewHolder {
		private TextView usernameView;
		private TextView timeView;
		private TextView titleView;
		private TextView replyCountView;
		private TextView browseCountView;
		private ImageView typeIcon;
		private LinearLayout rootLayout;
	}

}
