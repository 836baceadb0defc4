/*
 * Lists recharge records as rows showing the add time, the pay amount with a currency suffix, and
 * a status label chosen from the pay state. Failed records also get a red status colour. Views are
 * reused through a holder in each row's tag.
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
import com.daldevan.anxindainew.entity.RechargeRecordEntity;

import java.util.List;

@SuppressLint("InflateParams")
public class RechargeRecordAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	public List<RechargeRecordEntity.list> records;
	/**
	 * Unlike the other adapters, this one reads no skin setting, so rows look the same in day and
	 * night mode.
	 */
	public RechargeRecordAdapter(final Context context,List<RechargeRecordEntity.list> records) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.records = records;
	}

	public int getCount() {
		return records.size();
	}

	
	public Object getItem(int position) {
		return records.get(position);
	}

	
	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		
	RechargeRecordViewHolder holder = null;
		
		if (convertView == null) {
			holder = new RechargeRecordViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_recharge_record,null);
			holder.dateText = (TextView) convertView.findViewById(R.id.txt_date);
			holder.amountText = (TextView) convertView.findViewById(R.id.txt_recharge_amount);
			holder.stateText = (TextView) convertView.findViewById(R.id.txt_recharge_state);
			convertView.setTag(holder);
		}else {
			holder = (RechargeRecordViewHolder) convertView.getTag();
		}
		RechargeRecordEntity.list mRechargeRecordEntity=records.get(position);
		
		// Writes the raw add time through EmptyLog before it is shown.
		EmptyLog.logMessage("shijian--"+mRechargeRecordEntity.getAddtime());
		holder.dateText.setText(mRechargeRecordEntity.getAddtime());
		// Concatenation renders a null amount as "null" before the suffix.
		holder.amountText.setText(mRechargeRecordEntity.getPayAmount()+"元");
				// Only the exact string "1" counts as success; any other value gets the failure
				// label and the btn_hongbao_red colour. A null pay state throws
				// NullPointerException.
				if(mRechargeRecordEntity.getPayState().equals("1")){
					holder.stateText.setText("充值成功");
				}else{
					holder.stateText.setText("充值失败");
					holder.stateText.setTextColor(context.getResources().getColor(R.color.btn_hongbao_red));
				}
		
		return convertView;
	}
	
	public static class RechargeRecordViewHolder {
		private TextView dateText;
		private TextView amountText;
		private TextView stateText;
	}

}
