/*
 * Lists a user's charity donations, each with a rounded image, class name, donation date,
 * introduction and amount. Image display is handed to the shared ImageLoader with options built
 * once in the constructor. The options show the back_bg colour while loading, for an empty URI and
 * on failure, and cache decoded images in memory and on disc. Rows reuse views through a
 * UserWealViewHolder stored as the view tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetUserWealListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class UserWealListAdapter extends BaseAdapter {

	private Context context;
	private List<GetUserWealListEntity.DataEntity.ListEntity> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	public UserWealListAdapter(Context context, List<GetUserWealListEntity.DataEntity.ListEntity> listP) { // 把数据传进来
		this.context = context;
		this.items = listP;
		// The process-wide loader must be initialised before displayImage is first called. RGB_565
		// decoding uses two bytes per pixel and drops alpha, and the rounded displayer uses a
		// 1-pixel corner radius.
		imageLoader = ImageLoader.getInstance();
		// 配置图片加载器的选项 	
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1))
				.build();
	}

	// 返回item的数量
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
		// The position doubles as the id, so ids follow list order rather than the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserWealViewHolder holder;
		// Views are found only when a row is first inflated. Later binds reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new UserWealViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_gongyi_userweallist, null);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.gy_ll_classlist_item);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_classimg);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_classname);
			holder.wealTime = (TextView) convertView.findViewById(R.id.tv_wealtime);
			holder.jianJie = (TextView) convertView
					.findViewById(R.id.tv_classjianjie);
			holder.wealAmount=(TextView)convertView.findViewById(R.id.tv_peoplecount);
			holder.divider = convertView.findViewById(R.id.invest_line); 
			convertView.setTag(holder);
		} else {
			holder = (UserWealViewHolder)convertView.getTag();
		}
		//先加载图片库在加载img
		imageLoader.displayImage(items.get(position).getImg(), holder.image, displayOptions, null);
		holder.name.setText(items.get(position).getClassName());
		// Keeps only the text before the first space, so a "date time" value shows just its date.
		// A value without a space is shown whole, and a null value throws.
		holder.wealTime.setText(items.get(position).getWealTime().split(" ")[0]);
		holder.jianJie.setText(items.get(position).getJianJie());
		// The amount goes straight to setText with no unit or prefix added.
		holder.wealAmount.setText(items.get(position).getWealAmount());
		
		return convertView;
	}

	public static final class UserWealViewHolder {

		public LinearLayout container;
		public TextView name; // 班级名
		public TextView wealTime; // 时间
		public TextView jianJie; // 简介
		public TextView wealAmount;
		public ImageView image;
		public View divider;
	}
}
