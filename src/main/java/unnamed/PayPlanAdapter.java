/*
 * Lists PayPlanListEntity rows, each showing a date cut from the ctime string and an amount with a
 * fixed currency suffix. In day mode alternate rows get different backgrounds. Views are reused
 * through a holder in each row's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.PayPlanListEntity;

import java.util.List;

public class PayPlanAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public List<PayPlanListEntity.list> items;
	int nightMode;

	/**
	 * The context must be an Activity, because it is cast for SkinSettings. The skin type is read
	 * only here.
	 */
	public PayPlanAdapter(final Context context,
			List<PayPlanListEntity.list> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		SkinSettings instance = new SkinSettings((Activity) context);// 设置是否是夜间
		nightMode = instance.getSkinType();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PayPlanViewHolder holder;
		if (convertView == null) {
			holder = new PayPlanViewHolder();
			convertView = inflater.inflate(
					R.layout.listview_item_chognzhijilu, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.textview_date);
			holder.amountText = (TextView) convertView.findViewById(R.id.textview_amount);
			holder.rowContainer = (RelativeLayout) convertView.findViewById(R.id.relativelayout_item);
			convertView.setTag(holder);
		} else {
			holder = (PayPlanViewHolder) convertView.getTag();
		}
		String createdAtText = items.get(position).getCtime();// 获取时间String串
		// Keeps the text before the first "T"; for example, "aaaTbbb" becomes "aaa", and a value
		// with no "T" stays whole. A null ctime throws inside the try, the stack trace is printed,
		// and setText receives null.
		try {
			String[] split = createdAtText.split("T");// 对string串进行切割分为两个数组，第一个为正常时间

			String string = split[0];
			createdAtText = string;
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.dateText.setText(createdAtText);

		// String concatenation turns a null amount into the text "null" before the suffix.
		holder.amountText.setText(items.get(position).getAmount() + "元");
		// Only day mode (skin type 0) sets the even and odd selectors. In night mode a reused row
		// keeps the background it already had.
		if (nightMode == 0) {

			if (position % 2 == 0) {
				holder.rowContainer
						.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				holder.rowContainer
						.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		return convertView;
	}

	public long getItemId(int position) {
		return 0;
	}

	public static class PayPlanViewHolder {

		public TextView dateText;
		public TextView amountText;
		public RelativeLayout rowContainer;
	}
}
