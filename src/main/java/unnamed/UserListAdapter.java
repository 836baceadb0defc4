/*
 * Lists saved login accounts, each row showing an avatar loaded through the shared universal image
 * loader and the user name. The skin type, read once when the adapter is built, picks the divider
 * colour and the row background. Both skin branches set both views, so recycled rows always take
 * the current colours.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.LoginListData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class UserListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; supplies the count, getItem and each row's image URL and name.
	 */
	public List<LoginListData> users;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;

	public UserListAdapter(Context context, List<LoginListData> users) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.users = users;
		this.context = context;
		// The cast needs an Activity context. The skin is read only here.
		SkinSettings settings = new SkinSettings((Activity) context);
		themeMode = settings.getSkinType();
		// loading_uesr_image is shown while loading, for an empty URL and on failure. The corner
		// radius of 200 rounds avatars into circles once the image is no more than 400 pixels
		// across.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_uesr_image)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.drawable.loading_uesr_image)
				.showImageOnFail(R.drawable.loading_uesr_image)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200))
				.build();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder viewHolder = null;
		// Inflate and look up views once; recycled rows get the holder from the tag.
		if (convertView == null) {
			viewHolder = new UserViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_login, null);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.user_img);
			viewHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.relative_list_all);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.textview_name);
			viewHolder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (UserViewHolder) convertView.getTag();
		}
		// The non-day branch uses black_second for the divider and grateblack for the container.
		if (themeMode == 0) {// 日间模式
			viewHolder.divider.setBackgroundColor(context.getResources()
					.getColor(R.color.line_color));
			viewHolder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_item_bg_whole));
		} else {
			viewHolder.divider.setBackgroundColor(context.getResources()
					.getColor(R.color.black_second));
			viewHolder.container.setBackgroundColor(context.getResources()
					.getColor(R.color.grateblack));

		}
		// Loads asynchronously into the avatar, showing the placeholder first. The shared
		// ImageLoader must have been given a configuration before this call.
		imageLoader.displayImage(users.get(position).getUser_img(),
				viewHolder.avatar, displayOptions, null);
		viewHolder.nameText.setText(users.get(position).getUser_name());
		return convertView;
	}

	int themeMode;

	DisplayImageOptions displayOptions;

	/**
	 * Caches the avatar, name, divider and container views for one row.
	 */
	public final class UserViewHolder {
		public ImageView avatar;
		public TextView nameText;
		public View divider;
		public RelativeLayout container;
	}
}
