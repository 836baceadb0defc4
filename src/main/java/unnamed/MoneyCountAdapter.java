/*
 * Displays a schedule where each row is a map from string keys ("yuefen", "yueshoubenxi",
 * "yueshoubenjin", "yueshoulixi", "daishoubenxi") to display text. Each key feeds one TextView.
 * The skin type is read once when the adapter is built, and skin 0 gives alternating row
 * backgrounds. Views are cached per row in a holder kept in the tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class MoneyCountAdapter extends BaseAdapter {

	/**
	 * This constructor leaves rows null, so rows must be assigned before the list asks for a
	 * count, or getCount throws NullPointerException.
	 */
	public MoneyCountAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Casting requires an Activity context. The skin is captured only once.
		SkinSettings settings = new SkinSettings((Activity) context);
		themeMode = settings.getSkinType();
	}

	/**
	 * Package-private, so same-package code can set it after the one-argument constructor.
	 */
	List<Map<String, String>> rows;

	public MoneyCountAdapter(Context context, List<Map<String, String>> rows) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.rows = rows;
		this.context = context;
		SkinSettings settings = new SkinSettings((Activity) context);
		themeMode = settings.getSkinType();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position, boxed as an Integer, not the row's map.
		return position;
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoneyCountViewHolder viewHolder = null;
		// Views are looked up once per inflated row and reused from the tag afterwards.
		if (convertView == null) {
			viewHolder = new MoneyCountViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_moneycount,null);

			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.linear_first_in);
			viewHolder.month = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.monthlyPrincipalInterest = (TextView) convertView
					.findViewById(R.id.text2);
			viewHolder.monthlyPrincipal = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.monthlyInterest = (TextView) convertView
					.findViewById(R.id.text4);
			viewHolder.remainingPrincipal = (TextView) convertView.findViewById(R.id.text5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoneyCountViewHolder) convertView.getTag();
		}
		// Only skin 0 gets stripes: even rows use banmaxian2 and odd rows use banmaxian. Other
		// skins leave the layout's background.
		if (themeMode == 0) {

			if (position % 2 == 0) {
				viewHolder.container.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				viewHolder.container.setBackgroundResource(R.drawable.imageview_banmaxian_selector);

			}
		}
		
		/** 月份 */
		viewHolder.month.setText(rows.get(position).get("yuefen"));

		/** 月收本息 */
		viewHolder.monthlyPrincipalInterest.setText(rows.get(position).get("yueshoubenxi"));

		/** 月收本金 */
		viewHolder.monthlyPrincipal.setText(rows.get(position).get("yueshoubenjin"));
		
		/** 月收利息 */
		viewHolder.monthlyInterest.setText(rows.get(position).get("yueshoulixi"));

		/** 待收本息 */
		viewHolder.remainingPrincipal.setText(rows.get(position).get("daishoubenxi"));

		return convertView;
	}

	private LayoutInflater inflater;

	private AppPreferences helper;

	private int themeMode;

	private Context context;

	public final class MoneyCountViewHolder {

		/** 月份 */
		public TextView month;

		/** 月收本息 */
		public TextView monthlyPrincipalInterest;
		/** 月收本金 */
		public TextView monthlyPrincipal;

		/** 月收利息 */
		public TextView monthlyInterest;

		/** 待收本息 */
		public TextView remainingPrincipal;

		/**
		 * Root container of the row; it receives the stripe background.
		 */
		public LinearLayout container;

	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions displayOptions;

}
