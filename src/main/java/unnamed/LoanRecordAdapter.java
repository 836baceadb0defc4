/*
 * Binds investment records to rows showing the loan number, bid date, borrower, amount, annual
 * rate, period and a readable bid type. getView keeps the row's views in a ViewHolder tag, cuts
 * the timestamp down to its date part, and maps the type code to a label through toLoanTypeName.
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

/**
 * 投资记录适配器，展示投资借款信息
 */
public class LoanRecordAdapter extends BaseAdapter
{
    /**
     * 使用布局加载器加载布局
     */
    private LayoutInflater inflater;
    /** 投资记录数据集合 */
    public List<MyInvestEntity.loans> loans;
    /**
     * Shared across binds. If a row's timestamp cannot be split, that row shows the date left by
     * the row bound before it, or an empty string on the first bind.
     */
    private String date = "";
    /**
     * @param context
     *            上下文
     * @param loans
     *            投资记录集合
     */
    public LoanRecordAdapter(Context context, List<MyInvestEntity.loans> loans)
    {
        inflater = LayoutInflater.from(context);
        this.loans = loans;
    }
    
	@Override
	public int getCount() 
	{
		return loans.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return loans.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;
		if (convertView == null)
        {
			holder = new ViewHolder();
            // Passing the parent with false applies the parent's layout params without attaching
            // the row to it.
            convertView = inflater.inflate(R.layout.listview_item_huishoutouzi, parent, false);
            holder.borrowId= (TextView)convertView.findViewById(R.id.text_jiekuanbianhao);
            holder.borrowerName = (TextView)convertView.findViewById(R.id.text_jieruren);
            holder.addDate = (TextView)convertView.findViewById(R.id.text_toubiaoriqi);
            holder.tender = (TextView)convertView.findViewById(R.id.text_touzijine);
            holder.rate = (TextView)convertView.findViewById(R.id.text_nianhualilv);
            holder.loanType = (TextView)convertView.findViewById(R.id.text_touzileixing);
            holder.period = (TextView)convertView.findViewById(R.id.text_yihuanzongqishu);
            convertView.setTag(holder);
        }
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		// The suffix 期 is appended to the loan number.
		holder.borrowId.setText(loans.get(position).getBorrowId() + "期");
		String addTime = loans.get(position).getAddTime();
		try{
		// Keeps the text before the first T, turning a yyyy-MM-ddTHH:mm:ss value into yyyy-MM-dd.
		// A string with no T is kept whole, and a null timestamp throws, which is caught.
		date = addTime.split("T")[0];
		}catch(Exception e){
			e.printStackTrace();
		}
		holder.addDate.setText(date);
		holder.borrowerName.setText(loans.get(position).getBorrowerName());
		holder.tender.setText(loans.get(position).getTender());
		// The rate is shown with a percent sign appended.
		holder.rate.setText(loans.get(position).getInterestRate() + "%");
		holder.period.setText(loans.get(position).getPeriod());
		holder.loanType.setText(toLoanTypeName(loans.get(position).getLoanType()));
		return convertView;
	}
	
	/**
	 * Maps code "0" and any unknown code to 用户投标, "1" to 自动投标 and "2" to 手机. A null code throws
	 * NullPointerException in the string switch.
	 */
	private String toLoanTypeName(String loanType){
		String loantype="用户投标";
		switch(loanType){
		case "0":
			loantype="用户投标";
			break;
		case "1":
			loantype="自动投标";
			break;
		case "2":
			loantype="手机";
			break;
		    default:
		    	loantype="用户投标";
		    	break;
	     }
		return loantype;
	};
	

	public static  class ViewHolder
	{
		TextView borrowId,borrowerName,addDate,tender,rate,loanType,period;
	}
}
