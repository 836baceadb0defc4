/*
 * Shows red bag entries for combining, each row with its amount, description, id, expiry and a
 * check box. The check state comes from each item's delete flag, and a CombineCheckListener writes
 * changes back to that flag, so the selection survives row recycling. The list is taken from the
 * entity once, at construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.RedGagListEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RedBagCombineAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	public RedGagListEntity entity;
	public List<RedGagListEntity.list> list;

	public int screenWidth;

	/**
	 * The context must be an Activity, because it is cast for SkinSettings; screenWidth holds what
	 * getSkinType returns.
	 */
	public RedBagCombineAdapter(Context context, RedGagListEntity entity) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.entity = entity;
		this.list = entity.getData().getList();
		this.screenWidth = new SkinSettings((Activity) context).getSkinType();
	}

	@Override
	public int getCount() {
		// A null list from the entity gives an empty list view instead of a crash.
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final RedGagListEntity.list item = list.get(position);
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_redbag_combine, null);
			viewHolder.rateView = (TextView) convertView
					.findViewById(R.id.myredbag_rate);
			viewHolder.numberView = (TextView) convertView
					.findViewById(R.id.myredbag_bianhao);
			viewHolder.passTimeView = (TextView) convertView
					.findViewById(R.id.myredbag_passTime);
			viewHolder.conditionView = (TextView) convertView
					.findViewById(R.id.myredbag_tiaojian);
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.rl_item_redbag);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.combine_check);
			convertView.setTag(viewHolder);
		}
		double rate = list.get(position).getAmount();
		DecimalFormat decimalFormat = new DecimalFormat();
		// The pattern always prints two decimals and needs no integer digit, so 12.3 gives "12.30"
		// and 0.5 gives ".50"; separators follow the default locale.
		decimalFormat.applyPattern("#####.00");
		String p = decimalFormat.format(rate);

		viewHolder.rateView.setText(p);

		viewHolder.conditionView.setText(list.get(position).getDescription2());

		viewHolder.numberView.setText("ID:" + list.get(position).getId());

		String enddate = String
				.valueOf(list.get(position).getExpire().trim()).replace("T",
						" ");
		// Drops the last 8 characters after the T becomes a space: a 19-character expiry keeps its
		// first 11, and one shorter than 8 makes substring throw.
		enddate = enddate.substring(0, enddate.length() - 8);
		viewHolder.passTimeView.setText("有效期至：" + enddate);
		// The new listener is attached before setChecked below, so the recycled box's old
		// listener, tied to another item, cannot rewrite that item's flag; any call setChecked
		// triggers only writes this item's current flag back.
		viewHolder.checkBox.setOnCheckedChangeListener(new CombineCheckListener(item, this));
		if (this.list != null) {
			if (list.get(position).isDelete()) {
				viewHolder.checkBox.setChecked(true);
				viewHolder.layout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.hongbao_bg_select));
			} else {
				viewHolder.checkBox.setChecked(false);
				viewHolder.layout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.hongbao_bg));
			}
		}
		return convertView;
	}

	/**
	 * 格式化为货币形式
	 * 
	 * @param currency
	 *            金额
	 * @return 格式化后的货币字符串，currency 为 null 时返回空串
	 */
	protected String formatCurrency(Double currency) {
		String s = "";
		if (currency != null) {
			// BigDecimal keeps the exact binary value of the double, and the China currency format
			// rounds it to two decimals behind the yuan sign; NaN or infinity makes the
			// constructor throw.
			BigDecimal bigMs = new BigDecimal(currency);
			NumberFormat currencyInstance = NumberFormat
					.getCurrencyInstance(Locale.CHINA);
			s = currencyInstance.format(bigMs);
		}
		return s;
	}

	public class ViewHolder {
		public TextView rateView;
		public TextView conditionView;
		public TextView passTimeView;
		public TextView numberView;
		private CheckBox checkBox;
		public LinearLayout layout;
	}
}
