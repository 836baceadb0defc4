/*
 * Lists a user's investments, one loan per row: the investment date, a loan id with a 期 suffix,
 * the borrower, the amount, the rate with a "%" suffix, an investment type label, the period and
 * the interest. The type label comes from loanTypeName. Views are cached in a MyInvestViewHolder
 * kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.MyInvestEntity;

import java.util.List;

public class MyInvestAdapter extends BaseAdapter {

	/**
	 * Held by reference; its size is the row count.
	 */
	public List<MyInvestEntity.loans> loans;

	public MyInvestAdapter(Context context, List<MyInvestEntity.loans> loans) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.loans = loans;
	}

	@Override
	public int getCount() {
		return loans.size();
	}

	@Override
	public Object getItem(int position) {
		return loans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions.
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyInvestViewHolder holder = null;
		if (convertView == null) {
			holder = new MyInvestViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_jingbiaotouzi, null);

			holder.loanId = (TextView) convertView
					.findViewById(R.id.text_jiekuanbianhao);
			holder.investDate = (TextView) convertView
					.findViewById(R.id.text_toubiaoriqi);
			holder.borrowerName = (TextView) convertView
					.findViewById(R.id.text_jieruren);
			holder.investAmount = (TextView) convertView
					.findViewById(R.id.text_touzijine);
			holder.annualRate = (TextView) convertView
					.findViewById(R.id.text_nianhualilv);
			holder.investType = (TextView) convertView
					.findViewById(R.id.text_touzileixing);
			holder.loanPeriod = (TextView) convertView
					.findViewById(R.id.text_jiekuanqixian);
			holder.overdueInterest = (TextView) convertView
					.findViewById(R.id.text_yuqibenxi);
			convertView.setTag(holder);
		} else {
			holder = (MyInvestViewHolder) convertView.getTag();
		}
		// Keeps the text before the first "T", so a timestamp of the form date-T-time shows only
		// its date part. Text without a "T" is shown whole.
		String date1 = loans.get(position).getAddTime();
		try {
			date = date1.split("T")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.investDate.setText(date);
		holder.loanId.setText(loans.get(position).getBorrowId()+"期");
		holder.borrowerName.setText(loans.get(position).getBorrowerName());
		holder.investAmount.setText(loans.get(position).getTender());
		holder.annualRate.setText(loans.get(position).getInterestRate()+"%");
		// Maps the loan type code to a label before display.
		holder.investType.setText(loanTypeName(loans.get(position).getLoanType()));
		
		holder.loanPeriod.setText(loans.get(position).getPeriod());
		holder.overdueInterest.setText(loans.get(position).getInterest());
		return convertView;
	}
	/**
	 * Maps "0", "1" and "2" to labels. Any other code keeps the default, which is the same as "0".
	 * A null code throws NullPointerException, as any switch on a null String does. The chosen
	 * label is passed to EmptyLog before returning.
	 */
	private String loanTypeName(String loanType) {
		String label = "用户投标";
		switch (loanType) {
		case "0":
			label = "用户投标";
			break;
		case "1":
			label = "自动投标";
			break;
		case "2":
			label = "手机";
			break;
		}
		EmptyLog.logMessage("loantype0--"+label);
		return label;
	}
	private LayoutInflater inflater;
	/**
	 * Holds the date text shown in the row.
	 */
	private String date = "";

	/**
	 * Static, so holders carry no reference to the adapter.
	 */
	public static class MyInvestViewHolder {

		TextView loanId;
		TextView investDate;
		TextView borrowerName;
		TextView investAmount;
		TextView annualRate;
		TextView investType;
		TextView loanPeriod;
		TextView overdueInterest;

	}



}
