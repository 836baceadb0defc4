/*
 * Lists investor records (time, amount and user name) from InvestUsers_Entity.list, with
 * zebra-striped rows in the light skin. Either constructor reads the skin type once, and rows are
 * recycled through the ViewHolder stored as the view tag.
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
import com.daldevan.anxindainew.newentity.InvestUsers_Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InvestUserAdapter extends BaseAdapter {
	
    private LayoutInflater inflater;
	private int styleMode;
	public List<InvestUsers_Entity.list> users;
	private Context context;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	 
	 
	/**
	 * Leaves users null, so it must be assigned before the list calls getCount or getView, which
	 * would otherwise throw NullPointerException.
	 */
	public InvestUserAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		//获取皮肤设置界面
		SkinSettings skinSettings = new SkinSettings((Activity) this.context);
		styleMode = skinSettings.getSkinType();          //获取皮肤类型
	}

	

	public InvestUserAdapter(Context context, List<InvestUsers_Entity.list> users) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.users = users;
		//获取皮肤设置界面
		SkinSettings skinSettings = new SkinSettings((Activity) this.context);
		styleMode = skinSettings.getSkinType();          //获取皮肤类型
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the record; callers index users themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(R.layout.listview_item_investuser, null);
			holder.firstRow = (LinearLayout) convertView.findViewById(R.id.fist_lin);
			holder.timeText = (TextView) convertView.findViewById(R.id.date_time);
			holder.amountText = (TextView) convertView.findViewById(R.id.money_num);
			holder.userNameText = (TextView) convertView.findViewById(R.id.user_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only skin type 0 sets a background: even positions use banmaxian2 and odd ones use
		// banmaxian, so adjacent rows alternate. Other skins keep the layout's background, which
		// this method never changes, so recycling cannot leave a stripe behind.
		if(styleMode == 0){
			if (position%2 == 0) {
				holder.firstRow.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				holder.firstRow.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		
		// Values are shown exactly as the entity returns them, with no formatting.
		holder.timeText.setText(users.get(position).getAddtime());
		holder.amountText.setText(users.get(position).getAmount());
		holder.userNameText.setText(users.get(position).getUname());
		  
		return convertView;
	}
	
	
	public final class ViewHolder {
		public LinearLayout firstRow;
		public TextView userNameText;
		public TextView amountText;
		public TextView timeText;
	}


}
