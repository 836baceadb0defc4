/*
 * Outer list adapter for withdrawal records. Each row is a TiXianEntity group with a title, an
 * icon, a red count and either a nested ListView of details or an empty-state row. On every bind
 * the nested list gets a fresh WithdrawDetailAdapter, and setListViewHeight then sizes the nested
 * list so all its rows show at full height inside the outer row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.TiXianEntity;

import java.util.List;

public class WithdrawAdapter extends BaseAdapter {

	public List<TiXianEntity> entries;
	private LayoutInflater inflater;
	private Context context;
	int displayMode;

	public final class WithdrawViewHolder {
		public ListView listView;
		public TextView title;
		public TextView secondaryLabel;
		public TextView tertiaryLabel;
		public TextView numText;
		public TextView detailText;
		public ImageView icon;
		public RelativeLayout titleRow;
		public RelativeLayout topRow;
		public RelativeLayout nullRow;
	}

	public WithdrawAdapter(Context context, List<TiXianEntity> entries) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.entries = entries;
		displayMode = new SkinSettings((Activity)context).getSkinType();

	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		WithdrawViewHolder holder;
		if (view == null) {
			holder = new WithdrawViewHolder();
			view = inflater.inflate(R.layout.tixian_list_item, null);
			holder.title = (TextView)view.findViewById(R.id.textview_title);
			holder.numText = (TextView)view.findViewById(R.id.textview_num);
			holder.detailText = (TextView)view.findViewById(R.id.mingxi);
			holder.titleRow = (RelativeLayout)view.findViewById(R.id.text_title);
			holder.nullRow = (RelativeLayout)view.findViewById(R.id.content_null);
			holder.topRow = (RelativeLayout)view.findViewById(R.id.content_top);
			holder.listView = (ListView)view.findViewById(R.id.listView);
			holder.icon = (ImageView)view.findViewById(R.id.image_title);

			view.setTag(holder);
		}
		else {
			holder = (WithdrawViewHolder)view.getTag();
		}

		// 获取数据
		TiXianEntity entry = entries.get(position);
		
		// A null or empty detail list shows nullRow and hides the nested list and its header. Both
		// branches set all three visibilities because a recycled row may come from the other case.
		if ((entry.getList()!=null)&&((entry.getList()).size()!=0)){
			holder.listView.setVisibility(View.VISIBLE);
			holder.topRow.setVisibility(View.VISIBLE);
			holder.nullRow.setVisibility(View.GONE);
			// Creating a new adapter on each bind keeps the nested rows matched to this entry even
			// in a recycled view.
			WithdrawDetailAdapter adapter = new WithdrawDetailAdapter(context,entry.getList());
			holder.listView.setAdapter(adapter);
			setListViewHeight(holder.listView);
		}
		else {
			holder.listView.setVisibility(View.GONE);
			holder.topRow.setVisibility(View.GONE);
			holder.nullRow.setVisibility(View.VISIBLE);
		}

		
		// The count is wrapped in a red font tag, followed by 条 and rendered with Html.fromHtml; a
		// count of 5 shows as a red 5 followed by 条.
		String num = "<font color=\"#ff0000\">" + entry.getNum_hint() + "</font>" + "条";
		// getImage_hint must return a drawable resource id.
		holder.icon.setBackgroundResource(entry.getImage_hint());
		holder.numText.setText(Html.fromHtml(num));
		holder.title.setText(entry.getTitle_hint());

		// Same striping as the recharge list: only skin 0, even rows banmaxian2, odd rows
		// banmaxian.
		if (displayMode == 0) {
			if (position % 2 == 0) {

				holder.titleRow
						.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			}
			else {
				holder.titleRow
						.setBackgroundResource(R.drawable.imageview_banmaxian_selector);

			}
		}

		return view;
	}

	/**
	 * Measures every adapter row with unspecified specs, sums their heights plus one divider
	 * between each pair, and fixes the list's layout height to that total. For example, 3 rows of
	 * 40 px with 1 px dividers give 40*3 + 1*2 = 122. Call it after setAdapter; a list with no
	 * adapter is left unchanged.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
