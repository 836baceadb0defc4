/*
 * Lists debt transfers that have completed. Each row shows an underlined project number, the rate
 * and transfer percentage with a % suffix, the amount and principal with a ￥ prefix, the pass date
 * and the discount rate. Rows reuse views through a TransferredViewHolder kept as the view tag.
 * Tapping the project number hands the row position to TransferredItemClickListener, which reads
 * this adapter's package-visible context and items to open the detail screen.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanYZR_Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TransferredBorrowAdapter extends BaseAdapter {

	Context context;
	public List<ZhaiQuanYZR_Entity.list> items;
	private AppPreferences helper;

	// 试图类，
	private LayoutInflater inflater;
	// 加载图片用的库
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 显示图片用的选项
	DisplayImageOptions displayOptions;

	public TransferredBorrowAdapter(Context context,
									List<ZhaiQuanYZR_Entity.list> items) { // 把数据传进来
		// 实例化试图类引用
		inflater = LayoutInflater.from(context);
		// The click listener casts this context to Activity, so the adapter must be built with an
		// Activity.
		this.context = context;
		this.items = items;
	}

	// 返回item的数量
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
	public View getView(final int position, View view, ViewGroup parent) {
		TransferredViewHolder holder;
		// Views are found only when a row is first inflated. Recycled rows get their holder back
		// from the tag.
		if(view==null){
			holder = new TransferredViewHolder();
			view = inflater.inflate(R.layout.listview_item_zhaiquanzhuanrang_yizhuanrang,
					null);
			holder.projectNo = (TextView) view.findViewById(R.id.xiangmubianhao);
			holder.interestRate= (TextView) view.findViewById(R.id.nianhualilv);
			holder.transferPercent = (TextView) view
					.findViewById(R.id.zhuanrangbaifenbi);
			holder.endDate = (TextView) view.findViewById(R.id.manbiaoshijian);
			holder.discountRate = (TextView) view.findViewById(R.id.zheragnlv);
			holder.transferAmount = (TextView) view.findViewById(R.id.zhuanrangjine);
			holder.principal = (TextView) view.findViewById(R.id.yuantouzijine);
			view.setTag(holder);
		}else{
			holder = (TransferredViewHolder) view.getTag();
		}
		//已转让的数据
		holder.projectNo.setText(Html.fromHtml("<u>" + items.get(position).getBorrowId() + "</u>"));// 项目编号
		// A rate of 9 and a transfer percentage of 50 appear as 9% and 50%.
		holder.interestRate.setText(items.get(position).getBorrowInterestRate() + "%");//年化率
		holder.transferPercent.setText(items.get(position).getTransferPercent() + "%");//转让百分比
		// An amount of 1000 reads ￥1000. The principal below uses the same prefix.
		holder.transferAmount.setText("￥" + items.get(position).getBorrowAmount());// 金额
		//投资本金
		holder.principal
				.setText("￥" + items.get(position).getPrincipal());// 投资本金
		holder.endDate.setText(items.get(position).getBorrowPassDate());// 满标时间
		holder.discountRate.setText(items.get(position).getDiscountRate());// 折让率
		// A new listener is set on every bind, so a recycled row opens the item now at this
		// position, not the one it showed before.
		holder.projectNo.setOnClickListener(new TransferredItemClickListener(this,position));

		return view;
	}

	/**
	 *
	 * {Desc} 赋值到控件
	 *
	 */
	public static class TransferredViewHolder {
		public TextView projectNo,interestRate,transferAmount,endDate,discountRate,principal,transferPercent;

	}
}
