/*
 * Backs a list of automatic-bidding rules. Each row shows one rule's rate, term range, minimum
 * amount, expiry, per-bid amount and daily-check flag, plus a start/pause checkbox and a delete
 * checkbox. The delete selection lives in the parallel deletes list, matched to loans by position,
 * so both lists must be the same length. getView and AutoInvestCheckListener both write into
 * deletes and then have the activity object restyle the two buttons passed in.
 * AutoInvestToggleListener instead sends the start/pause request as a local broadcast for another
 * component to handle.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.MyAutoLoanEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

import java.util.List;

public class AutoInvestAdapter extends BaseAdapter {

	public List<MyAutoLoanEntity.autoLoans> loans;
	private LayoutInflater inflater;

	LocalBroadcastManager broadcastManager;
	/**
	 * Shared by every getView call and starting empty, so its value carries over from one row to
	 * the next.
	 */
	private String string= "";
	ZiDongTouBiaoActivity activity=new ZiDongTouBiaoActivity();
	public List<ListDeleteEntity> deletes;
	Button buttonOne, buttontwo;

	@SuppressWarnings("static-access")
	public AutoInvestAdapter(Context context,
							 List<MyAutoLoanEntity.autoLoans> listP, List<ListDeleteEntity> deletes,Button buttonone,Button buttontwo) {

		inflater = LayoutInflater.from(context);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		loans = listP;
		this.deletes=deletes;
		this.buttonOne=buttonone;
		this.buttontwo=buttontwo;
	}
	@Override
	public int getCount() {
		return loans.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AutoInvestViewHolder holder;
		if (view == null) {
			holder = new AutoInvestViewHolder();
			view = inflater
					.inflate(R.layout.listview_item_zidongtoubiao, null);
			view.setTag(holder);
		} else {
			holder = (AutoInvestViewHolder) view.getTag();
		}
		// The child views are looked up again on every bind, even for a recycled row, so the
		// holder here only serves as the tag object.
		holder.deleteCheck=(CheckBox)view.findViewById(R.id.checkBox_delete);
		holder.pauseCheck=(CheckBox)view.findViewById(R.id.qidongzanting_checkbox);
		holder.interestRate= (TextView)view.findViewById(R.id.text_nianhualilv);
		holder.loanTerm= (TextView)view.findViewById(R.id.text_jiekuanqixian);
		holder.accountBalance= (TextView)view.findViewById(R.id.text_zhanghuyue);
		holder.expiryDate= (TextView) view.findViewById(R.id.text_shixiaoshijian);
		holder.singleInvest= (TextView)view.findViewById(R.id.text_danbitouzi);
		holder.dailyCheck= (TextView)view.findViewById(R.id.text_meirijiancha);
		// 年化率
		holder.interestRate.setText(loans.get(position).getInterestRates() + "%");
		// 借款期限
		String cycleString = loans.get(position).getLoanCycleMin() + "个月到"
				+ loans.get(position).getLoanCycleMax() + "个月";
		holder.loanTerm.setText(cycleString);
		// 账户余额
		holder.accountBalance.setText(
				loans.get(position).getMiniAmount() + "元");
		// 失效时间；解析失败时沿用上一次的值
		String expiredDate = loans.get(position).getExpiredDate();
		try {
			// Keeps the part before the first "T", so a value of the form date T time shows only
			// its date. A null expiredDate throws here and is caught.
			string = expiredDate.split("T")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One fixed date literal is treated as "no expiry" and shown as 无.
		if(string.equals("2000-01-01")){
			string= "无";
		}
		holder.expiryDate.setText(string);
		// 单笔投资
		Double amountDouble=loans.get(position).getTendAmount();
		// A zero amount is shown as 最大余额 (maximum balance). Any other amount is printed as a
		// double with 元, so 500 reads 500.0元.
		if(amountDouble==0){
			cycleString="最大余额";
		}else {
			cycleString=String.valueOf(amountDouble)+"元";
		}
		holder.singleInvest.setText(cycleString);
		// 每日检测
		if (loans.get(position).getDailyCheck().equals("0")) {
			cycleString = "否";
		} else {
			cycleString = "是";
		}
		holder.dailyCheck.setText(cycleString);
		// 是否启动
		boolean clickNow = loans.get(position).getState().equals("1");
		holder.pauseCheck.setChecked(clickNow);

		// The listener keeps the state read at bind time, so a click requests the opposite of what
		// was shown when the row was drawn, not the checkbox's live state.
		holder.pauseCheck.setOnClickListener(new AutoInvestToggleListener(this, clickNow, position));
		// The listener is replaced before setChecked below, so the callback that setChecked may
		// fire uses this row's position rather than the one a recycled view last held.
		holder.deleteCheck.setOnCheckedChangeListener(new AutoInvestCheckListener(this,position));

		// deletes drives the checkbox. A selected row stores its loan id and an unselected row
		// stores "-1", matching what AutoInvestCheckListener writes.
		if(deletes.get(position).isDelete()){
			holder.deleteCheck.setChecked(true);
			deletes.get(position).setId(loans.get(position).getiD());
		}else{
			holder.deleteCheck.setChecked(false);
			deletes.get(position).setId("-1");
		}
		// The buttons are restyled from the full deletes list each time any row is bound.
		activity.updateButtonStyles(buttonOne,buttontwo,deletes);
		return view;
	}

	/*
	 * 赋值到控件
	 */
	public static class AutoInvestViewHolder {
		public TextView interestRate,loanTerm,accountBalance, expiryDate,singleInvest,
				dailyCheck;
		public CheckBox deleteCheck,pauseCheck;

	}

}
