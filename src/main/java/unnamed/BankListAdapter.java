/*
 * Lists banks as rows showing a name and a remotely loaded logo. The rows are backed by the
 * caller's list, which is held by reference, so later changes appear on the next redraw. Logos are
 * fetched through the shared Universal Image Loader instance with one option set built in the
 * constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class BankListAdapter extends BaseAdapter{
	
	// Overwritten with the row's item on every getView call and read only within that call.
	private BankInfo currentItem;
	private LayoutInflater inflater;
	public List<BankInfo> items;
	protected int itemCount;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private Context context;


	public BankListAdapter(Context context, List<BankInfo> items) {

		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		initOptions();
	}

	// Built once per adapter and shared by every row: images are cached in memory and on disk,
	// EXIF orientation is applied, and the bitmap is drawn with a corner radius of 200.
	private void initOptions() {
		
		// 设置下载的图片是否缓存在内存中
		// 设置下载的图片是否缓存在SD卡中
		// 是否考虑JPEG图像EXIF参数（旋转，翻转）
		// 是否设置为圆角，弧度为多少
		displayOptions = new DisplayImageOptions.Builder()

				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)

				.displayer(new RoundedBitmapDisplayer(200)).build();

	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BankListViewHolder holder;
		// A recycled row keeps its holder in its tag, so inflation and findViewById run only when
		// a row is first created.
		if (convertView != null) {
			holder = (BankListViewHolder) convertView.getTag();
		} else {
			holder = new BankListViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_banklists,
					null);
			holder.bankImage = (ImageView)convertView.findViewById(R.id.imageView_item_bank);
			holder.titleText = (TextView) convertView.findViewById(R.id.textView_item_bank);
			convertView.setTag(holder);
		}

		currentItem = items.get(position);

		holder.titleText.setText(currentItem.getBankName());
		
		String url = currentItem.getBankImage();
		// Universal Image Loader binds the request to this ImageView, so on a recycled row this
		// url takes the place of whatever the row loaded before.
		imageLoader.displayImage(url, holder.bankImage, displayOptions,	null);

		return convertView;

	}
	
	public final class BankListViewHolder {
		public TextView titleText;
		public ImageView bankImage;
	}
	
	
}
