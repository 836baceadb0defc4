/*
 * Shows fund-turnover loan records, one row per entry in items. Each row is filled with the
 * record's id, rate, amount, principal-and-interest, date, term and state as they arrive. Views
 * are found once when a row is inflated, kept in a CapitalViewHolder stored as the view tag, and
 * reused when the list recycles that row. The operation column is hidden on every bind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetZiJinListEntity;

import java.util.List;

@SuppressLint("InflateParams")
public class CapitalTransferAdapter extends BaseAdapter {

	private Context context;
	public List<GetZiJinListEntity.list> items;
	private LayoutInflater inflater;

	@SuppressWarnings("static-access")
	public CapitalTransferAdapter(Context context, String type,
								  List<GetZiJinListEntity.list> items) { // 把数据传进来
		inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CapitalViewHolder holder;
		// Inflating with a null root means the item layout's own root layout_* attributes are not
		// applied to the row.
		if(view==null){
			holder = new CapitalViewHolder();
			view = inflater.inflate(R.layout.item_zijinzhouzhuan, null);
			holder.loanNo=(TextView)view.findViewById(R.id.jiekuanbianhao);// 借款编号
			holder.interestRate=(TextView)view.findViewById(R.id.nianhualilv);// 年化率
			holder.loanAmount=(TextView)view.findViewById(R.id.jiekuanjine);// 借款金额
			holder.overdueInterest=(TextView)view.findViewById(R.id.yuqibenxi);// 本息
			holder.publishDate=(TextView)view.findViewById(R.id.fabiaoriqi);// 发表日期
			holder.loanTerm=(TextView)view.findViewById(R.id.jiekuanqixian);// 借款期限
			holder.status=(TextView)view.findViewById(R.id.zhuangtai);// 状态
			holder.operation=(TextView)view.findViewById(R.id.caozuo);// 操作
			holder.operationText=(TextView)view.findViewById(R.id.caozuo_t);// 操作的文本
			view.setTag(holder);
		}else{
			// A recycled row already carries its holder, so no findViewById calls are repeated.
			holder = (CapitalViewHolder) view.getTag();
		}
		//赋值
		holder.loanNo.setText(Html.fromHtml("<u>"+items.get(position).getId()+"</u>"));
		// A rate of 8.5 is shown as 8.5%.
		holder.interestRate.setText(items.get(position).getInterestrates()+"%");
		holder.loanAmount.setText(items.get(position).getAmount());
		holder.overdueInterest.setText(items.get(position).getBx());
		holder.publishDate.setText(items.get(position).getAddtime());
		holder.loanTerm.setText(items.get(position).getPeriod());
		holder.status.setText(items.get(position).getState());
		// Both operation views are hidden on every bind, so no row, recycled or new, ever shows
		// them.
		holder.operation.setVisibility(View.GONE);
		holder.operationText.setVisibility(View.GONE);
		return view;
	}

	/**
	 * {Desc} 赋值到控件
	 *
	 */
	public static class CapitalViewHolder {
		public TextView loanNo,interestRate,loanAmount,overdueInterest,publishDate,
				loanTerm,status,operation,operationText;

	}
}
