/*
 * Binds a list of history entries to list rows, each showing one entry's title; setData swaps in a
 * new list and redraws, and rows reuse a view holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HistoryEntity;

import java.util.List;

/**
 * <p>绑定历史记录数据的适配器类</p>
 */
public class HistoryAdapter extends BaseAdapter {
	
	private Context context;
	private List<HistoryEntity> list;

	public HistoryAdapter(Context context, List<HistoryEntity> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Keeps the caller's list by reference and notifies the view so getCount and getView read the
	 * new data; a null list makes getCount throw.
	 */
	public void setData(List<HistoryEntity> data) {
		this.list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder ;
		
		// A fresh row is inflated and its title view cached in the tag once; a recycled row reuses
		// that holder and skips findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_history, null);
			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_history);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(list.get(position).getTitle());
		
		
		return convertView;
	}

	static class ViewHolder {
		private TextView titleView;

		private ViewHolder() {}
	}
}
