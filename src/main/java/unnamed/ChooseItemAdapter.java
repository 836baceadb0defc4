/*
 * Shows a fixed array of option strings as list rows, each styled by the skin type read once at
 * construction. getView recycles rows through the ViewHolder kept in the view tag. It then
 * repaints the background and divider on every call, so a reused row always matches the current
 * skin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/************* 投资条件中选择项的布局样式 *********/

public class ChooseItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
	public String[] items;
	DisplayImageOptions imageOptions;
	 private Context context;
	 /**
	  * Skin type from SkinSettings, read only in the constructor; 0 selects the light style and
	  * any other value selects the dark one.
	  */
	 int styleMode;
	
	public ChooseItemAdapter(Context context, String[] items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		//获取皮肤设置界面
		SkinSettings skinSettings = new SkinSettings((Activity) context);
		styleMode = skinSettings.getSkinType();          //获取皮肤类型
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(R.layout.listview_item_invest_choose, null);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.relative_list_all);
			holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//控制item背景色
		//默认白色
		if (styleMode == 0) {
			holder.line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
			holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_item_bg_whole));
		//其他为黑色模式
		} else {
			holder.line.setBackgroundColor(context.getResources().getColor(R.color.black_second));
			holder.container.setBackgroundColor(context.getResources().getColor(R.color.grateblack));
	   }
	holder.nameText.setText(items[position]);
		return convertView;
	}

	public final class ViewHolder {
		public RelativeLayout container;
		public TextView nameText;
        public View line;
	}
}
