/*
 * Lists loan-side frozen entries (FrozenInfoEntity.LoanList) from the listview_item_frozen layout,
 * one row each with the name, time and amount. Rows are inflated only when none is offered for
 * recycling, and are found again through the holder set as their tag. In skin type 0 the row
 * background alternates by position.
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
import com.daldevan.anxindainew.entity.FrozenInfoEntity;

import java.util.List;

public class LoanFrozenAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<FrozenInfoEntity.LoanList> items;
	int themeMode;
	public LoanFrozenAdapter(Context context,
			List<FrozenInfoEntity.LoanList> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		// The skin type is read once here from the context cast to Activity. A non-Activity
		// context throws ClassCastException.
		themeMode = new SkinSettings((Activity) context).getSkinType();
	}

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_frozen, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.textview1);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.textview2);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.textview3);
			holder.rootLayout = (LinearLayout)convertView.findViewById(R.id.linearlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions take imageview_banmaxian2_selector and odd ones take
		// imageview_banmaxian_selector, so rows 0, 1 and 2 go banmaxian2, banmaxian, banmaxian2.
		// Other skin types set nothing here.
		if(themeMode == 0){
			if(position%2==0){
				holder.rootLayout.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			}else{
				holder.rootLayout.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		holder.nameText.setText(items.get(position).getName());
		holder.timeText.setText(items.get(position).getAddtime());
		// The amount text is bound unchanged, with no unit.
		holder.amountText.setText(items.get(position).getAmount());
		return convertView;
	}

	public final class ViewHolder {
		public TextView nameText;
		public TextView timeText;
		public TextView amountText;
		public LinearLayout rootLayout;
	}

}
