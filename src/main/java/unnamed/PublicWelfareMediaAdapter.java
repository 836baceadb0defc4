/*
 * Adapts ProjectMediaReportsEntity rows to views showing a title, a name and a publish time. In
 * day mode alternate rows get different backgrounds. Views are reused through a holder kept in
 * each row's tag. The skin type is read once, from an Activity context, when the adapter is built.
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
import com.daldevan.anxindainew.entity.ProjectMediaReportsEntity;

import java.util.List;

public class PublicWelfareMediaAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	private List<ProjectMediaReportsEntity.list> items;
	int nightMode;
	/**
	 * The context is cast to Activity for SkinSettings, so passing any other Context throws
	 * ClassCastException.
	 */
	public PublicWelfareMediaAdapter(final Context context,List<ProjectMediaReportsEntity.list> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items=items;
		SkinSettings instance = new SkinSettings((Activity) context);//设置是否是夜间
		nightMode = instance.getSkinType();
	} 

	public int getCount() {
		return items.size();
	}

	
	public Object getItem(int position) {
		return items.get(position);
	}

	
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicWelfareMediaViewHolder holder = null;
		if (convertView == null) {
			holder = new PublicWelfareMediaViewHolder();
			convertView = inflater.inflate( R.layout.layout_activity_public_welfare_media, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.textview_meiti_title);
			holder.nameText=(TextView) convertView.findViewById(R.id.name_text);
			holder.dateText=(TextView) convertView.findViewById(R.id.money_time);
			holder.rowContainer = (LinearLayout) convertView.findViewById(R.id.linear_layout);	
			convertView.setTag(holder);
		}else {
			holder = (PublicWelfareMediaViewHolder) convertView.getTag();
		}
		// Skin type 0 is day mode: even positions get banmaxian2 and odd positions get banmaxian.
		// Other modes set nothing, so a reused row keeps its old background.
		if (nightMode == 0) {

			if (position % 2 == 0) {
				holder.rowContainer.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				holder.rowContainer.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}
		// The three text fields are copied straight from the entity with no formatting.
		holder.titleText.setText(items.get(position).getTitle());
		holder.nameText.setText(items.get(position).getPname());
		holder.dateText.setText(items.get(position).getFbTime());
		return convertView;
	}
	
	/**
	 * Its private field is still reachable from the enclosing adapter, because Java lets an outer
	 * class read the private members of its nested classes.
	 */
	public final class PublicWelfareMediaViewHolder {
		public TextView titleText;
		public TextView nameText;
		private TextView dateText;
		public LinearLayout rowContainer;

	}

}
