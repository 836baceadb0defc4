/*
 * Lists debt transfers that are still in progress. Each row shows an underlined project number,
 * the discount rate, progress and transfer percentage with a % suffix, the pass date, the end
 * time, and the amount and principal with a ￥ prefix. Rows reuse views through a
 * TransferringViewHolder kept as the view tag. Tapping the project number hands the row position
 * to TransferringItemClickListener, which reads this adapter's package-visible context and items
 * to open the detail screen.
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
import com.daldevan.anxindainew.newentity.ZhaiQuanZRZ_Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TransferringBorrowAdapter extends BaseAdapter {

	Context context;
	public List<ZhaiQuanZRZ_Entity.list> items;
	private AppPreferences helper;

	// 试图类，
	private LayoutInflater inflater;
	// 加载图片用的库
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 显示图片用的选项
	DisplayImageOptions displayOptions;

	public TransferringBorrowAdapter(Context context,
									 List<ZhaiQuanZRZ_Entity.list> items) { // 把数据传进来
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
		TransferringViewHolder holder;
		// Views are found only when a row is first inflated. Recycled rows get their holder back
		// from the tag.
		if(view==null){
			holder = new TransferringViewHolder();
			view = inflater.inflate(R.layout.listview_item_zhaiquanzhuanrang_zhuanrangzhong,
					null);
			holder.projectNo = (TextView) view.findViewById(R.id.xiangmubianhao);
			holder.discountRate = (TextView) view
					.findViewById(R.id.zheragnlv);
			holder.transferProgress = (TextView) view.findViewById(R.id.zhuanrangjindu);
			holder.passDate = (TextView) view.findViewById(R.id.zhuanrangshijian);
			holder.endTime = (TextView) view.findViewById(R.id.manbiaoshijian);
			holder.transferPercent = (TextView) view.findViewById(R.id.zhuanrangbaifenbi);
			holder.transferAmount = (TextView) view.findViewById(R.id.zhuanrangjine);
			holder.principal = (TextView) view.findViewById(R.id.yuantouzijine);
			view.setTag(holder);
		}else{
			holder = (TransferringViewHolder) view.getTag();
		}
		//转让中数据
		holder.projectNo.setText(Html.fromHtml("<u>" + items.get(position).getBorrowId() + "</u>"));// 项目编号
		holder.discountRate.setText(items.get(position).getDiscountRate());//折让率
		// Progress of 45 appears as 45%. The transfer percentage below is formatted the same way.
		holder.transferProgress.setText(items.get(position).getTransferProgress() + "%");//转让进度
		holder.passDate.setText(items.get(position).getBorrowPassDate());//借款日期
		holder.endTime.setText(items.get(position).getBorrowEndtime());///截止时间
		holder.transferPercent.setText(items.get(position).getTransferPercent() + "%");//转让百分比
		// An amount of 2000 reads ￥2000. The principal below uses the same prefix.
		holder.transferAmount.setText("￥" + items.get(position).getBorrowAmount());// 金额
		//投资本金
		holder.principal
				.setText("￥" + items.get(position).getPrincipal());// 投资本金
		// A new listener is set on every bind, so a recycled row opens the item now at this
		// position, not the one it showed before.
		holder.projectNo.setOnClickListener(new TransferringItemClickListener(this,position));

		return view;
	}

	/**
	 * {Desc} 赋值到控件
	 */
	public static class TransferringViewHolder {
		public TextView projectNo,discountRate,transferProgress,passDate,endTime,
				transferAmount,principal,transferPercent;

	}
}
