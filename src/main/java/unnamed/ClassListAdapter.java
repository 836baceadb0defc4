/*
 * Lists charity classes, each with a rounded thumbnail, name, donation status, introduction and
 * supporter count. Image display is handed to the shared ImageLoader with options built once in
 * the constructor. The options show the back_bg colour while loading, for an empty URI and on
 * failure, and cache decoded images in memory and on disc. Rows reuse views through a
 * ClassListViewHolder stored as the view tag.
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
import com.daldevan.anxindainew.entity.ClassListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

	private Context context;
	private List<ClassListEntity.DataEntity.ListEntity> items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	public ClassListAdapter(Context context, List<ClassListEntity.DataEntity.ListEntity> listP) { // 把数据传进来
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
		ClassListViewHolder holder;
		// Views are found only when a row is first inflated. Later binds reuse the holder from the
		// tag.
		if (convertView == null) {
			holder = new ClassListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_gongyi_classlist, null);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.gy_ll_classlist_item);
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_classimg);
			holder.className = (TextView) convertView
					.findViewById(R.id.tv_classname);
			holder.purpose = (TextView) convertView.findViewById(R.id.tv_mujuan);
			holder.description = (TextView) convertView
					.findViewById(R.id.tv_classjianjie);
			holder.peopleCount=(TextView)convertView.findViewById(R.id.tv_peoplecount);
			holder.divider = convertView.findViewById(R.id.invest_line); 
			convertView.setTag(holder);
		} else {
			holder = (ClassListViewHolder)convertView.getTag();
		}
		//先加载图片库在加载img
		imageLoader.displayImage(items.get(position).getImage(), holder.image,  
                displayOptions, null);  
		holder.className.setText(items.get(position).getClassName());
		holder.purpose.setText(items.get(position).getDonationState());
		holder.description.setText(items.get(position).getClassjianjie());
		// A count of 12 reads 共12个爱心人士 (12 supporters in total).
		holder.peopleCount.setText("共"+items.get(position).getPeopleCount()+"个爱心人士");
		
		return convertView;
	}

	public static final class ClassListViewHolder {

		public LinearLayout container;
		public TextView className; // 班级名
		public TextView purpose; // 募捐状态
		public TextView description; // 简介
		public TextView peopleCount;
		public ImageView image;
		public View divider;
	}
}
