/*
 * Shows projectEntity rows in a grid with a user name, an amount formatted to two decimals, and a
 * ctime string. In day mode alternate cells get different backgrounds. Views are reused through a
 * holder in each cell's tag. The skin type is read once, at construction, from an Activity
 * context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.projectEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProjectAmountAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	public List<projectEntity.list> items;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
    private int nightMode;
	/**
	 * Leaves items unset, so the public items field must be assigned before the adapter is
	 * queried; getCount calls size() on it.
	 */
	public ProjectAmountAdapter(final Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		//根据用户选择日夜间设置
		SkinSettings instance = new SkinSettings((Activity) context);
		nightMode = instance.getSkinType();
	} 
	/**
	 * The context must be an Activity, because SkinSettings is built from a cast.
	 */
	public ProjectAmountAdapter(final Context context,List<projectEntity.list> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items=items;
		//根据用户选择日夜间设置
		SkinSettings instance = new SkinSettings((Activity) context);
		nightMode = instance.getSkinType();
		
	} 

	public int getCount() {
		return items.size();
	}

	
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the list element.
		return position;
	}

	
	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProjectAmountViewHolder holder = null;
		if (convertView == null) {
			holder = new ProjectAmountViewHolder();
			convertView = inflater.inflate(R.layout.layout_activity_public_welfare_griveview, null);
			holder.rowContainer=(LinearLayout)convertView.findViewById(R.id.my_amount);
			holder.timeText=(TextView)convertView.findViewById(R.id.my_amount_time);
			holder.amountText=(TextView)convertView.findViewById(R.id.amount_money);
			holder.nameText=(TextView)convertView.findViewById(R.id.income_name);
			convertView.setTag(holder);
		}else {
			holder = (ProjectAmountViewHolder) convertView.getTag();
		}
		//根据列表位置选择不同的背景
		if (nightMode == 0) {
			if (position % 2 == 0) {
				holder.rowContainer.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
		
			} else {
					holder.rowContainer.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
				
			}
		}
		holder.nameText.setText(items.get(position).getUserName());
		// The amount string must parse as a double, or NumberFormatException is thrown. For
		// example, "12.5" is formatted as "12.50", and "3.456" as "3.46". The default locale
		// decides the decimal separator.
		double temp=Double.valueOf(items.get(position).getAmount());
		holder.amountText.setText(String.format("%.2f",temp));
		holder.timeText.setText(items.get(position).getCtime());
        return convertView;
	}
	

    public final class ProjectAmountViewHolder {
		public TextView nameText;
		public TextView amountText;
		public TextView timeText;
		public LinearLayout rowContainer;
	}
}
