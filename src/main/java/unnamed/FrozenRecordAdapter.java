/*
 * Shows frozen records from a list of FrozenInfo2016Entity.list items, each row with the add time,
 * frozen name, name and amount. Rows are built once from listview_item_frozen_record and recycled
 * through a holder stored as the view tag, so only the text is rebound on reuse.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.FrozenInfo2016Entity;

import java.util.List;

/**
 * 冻结记录适配器
 * */
@SuppressLint("InflateParams")
public class FrozenRecordAdapter extends BaseAdapter {

    /**
     * Holds the four text views, so a recycled row is rebound without searching its view tree
     * again.
     */
    public class ViewHolder {
	private TextView addtimeText;
	private TextView frozenNameText;
	private TextView amountText;
	private TextView nameText;
    }

    private List<FrozenInfo2016Entity.list> items;
    private Context context;

    public FrozenRecordAdapter(Context context,
	    List<FrozenInfo2016Entity.list> items) {
	this.context = context;
	this.items = items;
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	ViewHolder holder;
	if (convertView == null) {
	    holder = new ViewHolder();
	    convertView = LayoutInflater.from(context).inflate(
		    R.layout.listview_item_frozen_record, null);
	    holder.addtimeText = (TextView) convertView
		    .findViewById(R.id.txt_addtime);
	    holder.frozenNameText = (TextView) convertView
		    .findViewById(R.id.txt_frozenName);
	    holder.amountText = (TextView) convertView
		    .findViewById(R.id.txt_amount);
	    holder.nameText = (TextView) convertView
		    .findViewById(R.id.txt_name);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	// The item is fetched once and reused for all four fields. It is the same object getItem
	// returns for this position.
	FrozenInfo2016Entity.list item = items.get(position);
	holder.frozenNameText.setText(item.getFrozenName());
	holder.nameText.setText(item.getName());
	// A unit is appended, so an amount of "2000.00" reads 2000.00元.
	holder.amountText.setText(item.getAmount() + "元");
	holder.addtimeText.setText(item.getAddtime());
	return convertView;
    }
}
