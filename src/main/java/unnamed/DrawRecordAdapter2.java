/*
 * Shows withdrawal records, one row per entity, with the amount, the time and a status label
 * mapped from a numeric state code. Rows are recycled through a holder kept as the view's tag.
 * While binding, getView also writes a cancel flag back onto the entity according to its state.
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
import com.daldevan.anxindainew.entity.ApplyDrawRecordEntity;

import java.util.List;

/**
 * 提现记录适配器
 * */
@SuppressLint("InflateParams")
public class DrawRecordAdapter2 extends BaseAdapter {

    /**
     * Caches the four row views found at inflation, so recycled rows skip the findViewById
     * lookups.
     */
    public class ViewHolder {
	private TextView amountText;
	private TextView dateText;
	private TextView stateText;
	private ImageView arrowImage;
    }

    private List<ApplyDrawRecordEntity.list> items;
    private Context context;

    public DrawRecordAdapter2(Context context,
	    List<ApplyDrawRecordEntity.list> items) {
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
	    LayoutInflater inflater = LayoutInflater.from(context);
	    convertView = inflater.inflate(R.layout.listview_item_draw_record,
		    null);
	    holder.amountText = (TextView) convertView
		    .findViewById(R.id.txt_invest_amount);
	    holder.dateText = (TextView) convertView
		    .findViewById(R.id.txt_date);
	    holder.stateText = (TextView) convertView
		    .findViewById(R.id.txt_draw_state);
	    holder.arrowImage = (ImageView) convertView
		    .findViewById(R.id.img_next);
	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	// The yuan sign is appended to the raw amount string, so an amount of "100" shows as 100元.
	holder.amountText.setText(items.get(position).getAmount() + "元");
	holder.dateText.setText(items.get(position).getAddtime());
	// Switching on a String calls its hashCode, so a null state throws NullPointerException. A
	// code outside "1" to "6" leaves the label, the colour and the cancel flag untouched.
	switch (items.get(position).getState()) {
	// State "1" is the only one that shows the arrow and sets the cancel flag to true. For
	// example, a record in state "1" reads 审核中 in the btn_hongbao_yellow colour.
	case "1":
	    holder.stateText.setText("审核中");
	    holder.arrowImage.setVisibility(View.VISIBLE);
	    items.get(position).setCancel(true);
	    holder.stateText.setTextColor(context.getResources().getColor(
			    R.color.btn_hongbao_yellow));
	    break;
	case "2":
	    holder.stateText.setText("提现中");
	    items.get(position).setCancel(false);
	    break;
	case "3":
	    holder.stateText.setText("提现成功");
	    items.get(position).setCancel(false);
	    break;
	case "4":
	    holder.stateText.setText("提现失败");
	    items.get(position).setCancel(false);
	    holder.stateText.setTextColor(context.getResources().getColor(
			    R.color.btn_hongbao_red));
	    break;
	case "5":
	    holder.stateText.setText("已取消");
	    items.get(position).setCancel(false);
	    break;
	case "6":
	    holder.stateText.setText("审核失败并退款");
	    items.get(position).setCancel(false);
	    holder.stateText.setTextColor(context.getResources().getColor(
			    R.color.btn_hongbao_red));
	    break;
	}
	return convertView;
    }
}
