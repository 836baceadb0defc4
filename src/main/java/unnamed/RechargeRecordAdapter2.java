/*
 * List adapter that shows recharge records as a date and an amount followed by 元, using recycled
 * rows and a view holder. The skin type, read once at construction, decides whether rows get
 * alternating striped backgrounds.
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
import com.daldevan.anxindainew.entity.YuEMXEntity;

import java.util.List;

public class RechargeRecordAdapter2 extends BaseAdapter {

	/**
	 * Read on every getCount and getView call; callers that change it must call
	 * notifyDataSetChanged.
	 */
	public List<YuEMXEntity.returns> records;
	private LayoutInflater inflater;
	private Context context;
	int displayMode;

	public static class RechargeViewHolder {
		public TextView dateText;
		public TextView amountText;
		public RelativeLayout background;
	}

	public RechargeRecordAdapter2(Context context, List<YuEMXEntity.returns> records) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.records = records;
		// SkinSettings needs the context to be an Activity; the skin is read only here, so a later
		// skin change is not picked up by this adapter.
		displayMode = new SkinSettings((Activity) context).getSkinType();

	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		RechargeViewHolder holder;
		if (view == null) {
			holder = new RechargeViewHolder();
			view = inflater.inflate(R.layout.listview_item_chognzhijilu, null);
			holder.dateText = (TextView) view.findViewById(R.id.textview_date);
			holder.amountText = (TextView) view.findViewById(R.id.textview_amount);
			holder.background = (RelativeLayout) view.findViewById(R.id.relativelayout_item);
			view.setTag(holder);

		} else {
			holder = (RechargeViewHolder)view.getTag();
		}

		String time = records.get(position).getTime();
		try {
			// Keeps the text before the first T; a value with no T is unchanged. A null time
			// throws, the exception is caught, and the time stays null.
			time=time.split("T")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.dateText.setText(time);
		holder.amountText.setText(records.get(position).getAmount() + "元");

		// Only skin 0 sets a background; in other skins rows keep the background from their
		// layout.
		if (displayMode == 0) {
			// Even positions get the banmaxian2 selector and odd positions the banmaxian selector,
			// which alternates the stripes.
			if (position % 2 == 0) {
				holder.background
						.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			}
			else {
				holder.background
						.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}

		return view;
	}
}
