/*
 * Lists recharge history entries, each row showing an amount and a time. The amount's text and
 * colour depend on the entry's state: "-1" marks a refunded entry, and anything else is shown as a
 * credit. Rows are recycled through a holder kept as their tag, and in skin type 0 the backgrounds
 * alternate by row parity.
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
import com.daldevan.anxindainew.domain.PayHistoryData;

import java.util.List;

/**
 * 充值记录的适配器
 */

public class PayHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<PayHistoryData> payHistoryList;
	private Context context;
	int themeMode;

	public PayHistoryAdapter(Context context,
			List<PayHistoryData> payHistoryList) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.payHistoryList = payHistoryList;
		// The skin type is read once from the context, which must be an Activity or the cast
		// throws ClassCastException.
		themeMode = new SkinSettings((Activity) context).getSkinType();
	}

	@Override
	public int getCount() {
		return payHistoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return payHistoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_chognzhijilu,
					null);
			holder.amountText = (TextView) convertView.findViewById(R.id.textview_amount);
			holder.timeText = (TextView) convertView.findViewById(R.id.textview_date);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// equals is called on the state, so a null state throws NullPointerException. State "-1"
		// with amount "50" shows 50(已退款) in green, and any other state shows +50 in red.
		if (payHistoryList.get(position).getState().equals("-1")) {
			holder.amountText.setText(payHistoryList.get(position).getAmount()
					+ "(已退款)");
			holder.amountText.setTextColor(context.getResources().getColor(
					R.color.green));
		} else {
			holder.amountText.setText("+"
					+ payHistoryList.get(position).getAmount());
			holder.amountText.setTextColor(context.getResources().getColor(
					R.color.red));
		}
		holder.timeText.setText(payHistoryList.get(position).getAddtime());

		// Even rows take banmaxian2 and odd rows take banmaxian. Other skin types keep the
		// background from the layout.
		if (themeMode == 0) {
			if (position % 2 == 0) {
				holder.rootLayout
						.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				holder.rootLayout
						.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView amountText;
		public TextView timeText;
		public RelativeLayout rootLayout;
	}
}
