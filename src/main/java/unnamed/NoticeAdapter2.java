/*
 * Shows NoticeData entries as rows with an optional rounded image, a trimmed title, flattened
 * content, and a dot indicator. The title colour comes from whether the notice id appears in the
 * "readnotice" string held by AppPreferences. The dot comes from a separate boolean per id in the
 * "gonggaoid" SharedPreferences file. Rows are reused through a holder stored in the view tag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.NoticeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 公告的ListViewAdapter
 */

public class NoticeAdapter2 extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds a comma-delimited id string; getView looks for the notice id wrapped in commas.
	 */
	private AppPreferences readStore;// 用户存储阅读完成的公告到sharepreference
	DisplayImageOptions displayOptions;
	public List<NoticeData> notices;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public NoticeAdapter2(final Context context,
			 List<NoticeData> notices) {
		inflater = LayoutInflater.from(context);
		this.notices = notices;
		this.context = context;
		readStore=new AppPreferences(context);
		// Every load state shows loading_img. Downloaded images are cached in memory and on disk
		// and drawn with 6-pixel rounded corners.
		displayOptions = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.drawable.loading_img)
				// 设置加载的图片的解码方式为ARGB_8888,
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.loading_img)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.loading_img)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(6)).build();

	}

	
	public int getCount() {
		return notices.size();
	}


	public Object getItem(int position) {
		return notices.get(position);
	}


	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		if (convertView == null) {
			holder = new NoticeViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_notice, null);
			holder.dot = (ImageView) convertView.findViewById(R.id.dian);
			holder.image = (ImageView) convertView.findViewById(R.id.loanimg);
			holder.titleText = (TextView) convertView.findViewById(R.id.noticetitle);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.noticecontent);
			holder.rowContainer = (LinearLayout) convertView
					.findViewById(R.id.fist_lin);
			convertView.setTag(holder);

		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		//获取公告内容的显示图片
		String img=notices.get(position).getImg();
		// A null image or the literal "nophoto" hides the image view, so the row collapses instead
		// of showing the placeholder.
		if(img!=null&&!img.equals("nophoto")){
			imageLoader.displayImage(img, holder.image, displayOptions, null);
			holder.image.setVisibility(View.VISIBLE);
		}else{
			holder.image.setVisibility(View.GONE);
		}
		// Removes CRLF pairs, then lone newlines, then every space, so the content runs as one
		// unbroken line. A null content throws NullPointerException here.
		String content = notices.get(position).getContent()
				.replace("\r\n", "").replace("\n", "").replace(" ", "");
		CharSequence title = notices.get(position).getTitle();
		if (title != null) {
			// Titles longer than 28 characters are cut to their first 28; for example, a
			// 40-character title shows only characters 0 to 27. A null title is passed on
			// unchanged.
			if (title.length() > 28) {
				title = title.subSequence(0, 28);
			}
		}
		String noticeID =notices.get(position).getId();
		String notreadstring=readStore.getString("readnotice","");
		// For example, ",3,7," with id "7" matches ",7," and the title is coloured as read; with
		// id "1" the index is -1 and the title is coloured as unread.
		int index=notreadstring.indexOf(","+noticeID+",");
		// This dot is separate from read state. It shows only when the "gonggaoid" preferences
		// file holds true under this notice id.
		SharedPreferences noticestatus = context.getSharedPreferences("gonggaoid", Context.MODE_PRIVATE);
		boolean noticestatu =noticestatus.getBoolean(noticeID, false);
		if (noticestatu) {
			holder.dot.setVisibility(View.VISIBLE);
		} else {
			holder.dot.setVisibility(View.GONE);
		}
		//公告阅读标题颜色
		if(index>-1){
			holder.titleText.setTextColor(context.getResources().getColor(R.color.readtitle));
		}else{
			holder.titleText.setTextColor(context.getResources().getColor(R.color.noreadtitle));
		}
			holder.titleText.setText(title);
			holder.contentText.setText(content);
		return convertView;
	}

	public final class NoticeViewHolder {

		public ImageView dot;
		public TextView titleText;
		public TextView contentText;
		public ImageView image;
		public LinearLayout rowContainer;
	}

}
