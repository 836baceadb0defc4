/*
 * Lists transfer records from a list of ZhaiQuanRG_Entity.list, with type choosing how each row
 * reads. Type 2 shows the transfer amount and the discount rate as a percentage under 转让金额 and
 * 折让率. Any other type shows the subscribed amount and annual rate under 认购金额 and 年化利率. Views are
 * cached in a TransferedViewHolder when a row is inflated.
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
import com.daldevan.anxindainew.newentity.ZhaiQuanRG_Entity;

import java.util.List;

@SuppressLint("InflateParams")
public class TransferedAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    public List<ZhaiQuanRG_Entity.list> items = null;
    private Context context;
    /**
     * A value of 2 selects the transfer view; any other value selects the subscription view.
     */
    private int type;

    public TransferedAdapter(Context context, int type, List<ZhaiQuanRG_Entity.list> items) {
        this.context = context;
        this.type = type;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TransferedViewHolder holder;
        if (convertView == null) {
            holder = new TransferedViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_transfered, null);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.titleText1 = (TextView) convertView.findViewById(R.id.tv_transfetext1);
            holder.titleText2 = (TextView) convertView.findViewById(R.id.txt_transfetext2);
            holder.rateText = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.divider = convertView.findViewById(R.id.view1);
            convertView.setTag(holder);
        } else {
            holder = (TransferedViewHolder) convertView.getTag();
        }
        // Parsed on every bind whatever the type, so getDiscountRate must hold numeric text for
        // all rows or parseDouble throws.
        double discountRate = Double.parseDouble(items.get(position).getDiscountRate());
        holder.numText.setText(items.get(position).getBorrowId());
        holder.amountText.setText(items.get(position).getLoanTendererMoney());
        // Only the first row shows the divider; the GONE branch resets recycled rows.
        if (position == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Both branches set the amount, rate and titles, so a recycled row never keeps the other
        // type's labels.
        if (type == 2) {
            holder.amountText.setText(items.get(position).getBorrowAmount());
            // Shown as a percentage number: "0.25" gives 25.0, with no percent sign added.
            holder.rateText.setText(String.valueOf(discountRate * 100.0));
            holder.titleText1.setText("转让金额");
            holder.titleText2.setText("折让率");
        } else {
            holder.amountText.setText(items.get(position).getLoanTendererMoney());
            holder.rateText.setText(items.get(position).getBorrowInterestRate());
            holder.titleText1.setText("认购金额");
            holder.titleText2.setText("年化利率");
        }
        return convertView;
    }

    public static class TransferedViewHolder {
        private TextView numText;
        private TextView amountText;
        private TextView titleText1;
        private TextView titleText2;
        private TextView rateText;
        private View divider;
    }

}
