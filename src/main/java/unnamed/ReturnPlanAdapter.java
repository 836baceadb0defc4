/*
 * Shows a repayment plan as a flat list of loans grouped by pay date. The append methods flatten
 * each date group's loans into items and store a "count,money" summary for each date; getView
 * shows a date header on the first row and wherever the pay date changes, and fills it from that
 * summary. Clicking a row opens its detail through ReturnPlanClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ReturnPlanEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnPlanAdapter extends BaseAdapter {
    Context context;

    /**
     * Rows from all appended groups, in append order; the headers assume that loans sharing a pay
     * date sit next to each other.
     */
    public List<ReturnPlanEntity.DataBean.ListBean.LoanListBean> items;
    /**
     * Keyed by group date; a later group with the same date replaces the earlier summary.
     */
    public Map<String, String> summaryMap;

    /**
     * Starts empty; rows arrive only through appendPlans or appendPlansSafe.
     */
    public ReturnPlanAdapter(Context context, List<ReturnPlanEntity.DataBean.ListBean> list) {
        this.context = context;
        this.items = new ArrayList<>();
        this.summaryMap = new HashMap<>();
    }

    public void appendPlans(List<ReturnPlanEntity.DataBean.ListBean> source) {
        // A null source throws here; appendPlansSafe is the variant that accepts it.
        for (int i = 0; i < source.size(); i++) {
            ReturnPlanEntity.DataBean.ListBean listBean = source.get(i);
            items.addAll(listBean.getLoanList());
            // If a group has 3 loans and getLoanMoney gives 1500.00, this stores "3,1500.00",
            // later shown as "3笔,共1500.00元".
            summaryMap.put(listBean.getDate(), listBean.getLoanCount() + "," + listBean.getLoanMoney());
        }
        notifyDataSetChanged();
    }
    
    
    
    
    //数据源可能为空
    public void appendPlansSafe(List<ReturnPlanEntity.DataBean.ListBean> source) {
    	if (source != null) {
    		for (int i = 0; i < source.size(); i++) {
                ReturnPlanEntity.DataBean.ListBean listBean = source.get(i);
                items.addAll(source.get(i).getLoanList());
                summaryMap.put(listBean.getDate(), listBean.getLoanCount() + "," + listBean.getLoanMoney());
            }	
    	}
        // Notifies even when source is null, so the list redraws with the rows it already has.
        notifyDataSetChanged();
    }
    

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_returnplan_all, parent, false);
            viewHolder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
            viewHolder.tvRight = (TextView) convertView.findViewById(R.id.tv_right);
            viewHolder.dayIdView = (TextView) convertView.findViewById(R.id.returnpaln_day_id);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_returnplan_categroy);
            viewHolder.dayMoneyView = (TextView) convertView.findViewById(R.id.returnpaln_day_money);
            viewHolder.topLayout = (RelativeLayout) convertView.findViewById(R.id.rl_returnplan_top);
            viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_returnplan_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Row 0 always opens a group; later rows compare their pay date with the row above, and
        // that pay date must be non-null for the equals call.
        if (position == 0) {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
        } else {
            String payDate = items.get(position).getPayDate();
            String preDate = items.get(position - 1).getPayDate();
            if (!payDate.equals(preDate)) {
                viewHolder.topLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topLayout.setVisibility(View.GONE);
            }
        }
        ReturnPlanEntity.DataBean.ListBean.LoanListBean itemBean = items.get(position);
        if (!TextUtils.isEmpty(itemBean.getPayDate())) {
            viewHolder.tvLeft.setText(itemBean.getPayDate());
        } else {
            viewHolder.tvLeft.setText("");
        }
        // Each loan's pay date must be a key from its group, or get returns null and indexOf
        // throws. Splitting at the first comma, "3,1500.00" gives count "3" and money "1500.00".
        String topDesc = summaryMap.get(itemBean.getPayDate());
        String count = topDesc.substring(0, topDesc.indexOf(","));
        String money = topDesc.substring(topDesc.indexOf(",") + 1, topDesc.length());
        viewHolder.tvRight.setText(count + "笔,共" + money + "元");
        // Sets the default icon first, so a recycled row never keeps the previous row's icon when
        // the type name matches none of the cases below.
        viewHolder.imageView.setImageResource(R.drawable.icon_returnplan_zhouzhuan);
        if (!TextUtils.isEmpty(itemBean.getBorrowId())) {
            viewHolder.dayIdView.setText(itemBean.getBorrowId());
        } else {
            viewHolder.dayIdView.setText("");
        }
        // The type name must be non-null; names that match no case keep the default icon.
        String borrowTypeName = itemBean.getBorrowTypeName();
        if (borrowTypeName.equals("转")) {
            viewHolder.imageView.setImageResource(R.drawable.icon_returnplan_zhouzhuan);
        } else if (borrowTypeName.equals("债")) {
            viewHolder.imageView.setImageResource(R.drawable.icon_returnplan_zhaiquan);
        } else if (borrowTypeName.equals("抵")) {
            viewHolder.imageView.setImageResource(R.drawable.icon_returnplan_diya);
        }
        String amount = itemBean.getAmount();
        if (!TextUtils.isEmpty(amount)) {
            viewHolder.dayMoneyView.setText(amount + "元");
        } else {
            viewHolder.dayMoneyView.setText("");
        }
        // A fresh listener on each bind ties the click to this row's loan rather than to the loan
        // the recycled view showed before.
        viewHolder.itemLayout.setOnClickListener(new ReturnPlanClickListener(itemBean, this));
        return convertView;
    }

    class ViewHolder {
        public TextView tvLeft; //还款时间
        public TextView tvRight;  //多少笔
        private ImageView imageView; //标种类
        private TextView dayIdView;  //标编号
        private TextView dayMoneyView;   //金额
        private RelativeLayout topLayout;
        private RelativeLayout itemLayout;
    }
}
