/*
 * Binds bonus entries to rows: the date part of the add time, the amount and the left amount with
 * a 元 suffix, and an HTML sentence in the detail view. In that sentence the time, the bonus type
 * and the absolute amount are coloured red, next to an income or expense word. The skin type is
 * read once in the constructor. A themeMode of 0 gives the rows alternating backgrounds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.Bonuslist_Entity;

import java.util.List;

public class BonusAdapter extends BaseAdapter {

	private Context context;
	private List<Bonuslist_Entity.list> items;
	private LayoutInflater inflater;

	public BonusAdapter(Context context, List<Bonuslist_Entity.list> items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		// The cast requires an Activity context, and throws ClassCastException otherwise. The skin
		// is read only here, so a later skin change needs a new adapter.
		SkinSettings settings = new SkinSettings((Activity) context);
		themeMode = settings.getSkinType();
	}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are found once per inflated row and kept in the tag for recycled rows.
		BonusViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new BonusViewHolder();
			convertView = inflater.inflate(R.layout.expandable_list_item, null);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.textview1);
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.textview2);
			viewHolder.leftAmount = (TextView) convertView
					.findViewById(R.id.textview3);
			viewHolder.detail = (TextView) convertView.findViewById(R.id.mingxi);
			viewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.text_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BonusViewHolder) convertView.getTag();
		}
		Bonuslist_Entity.list bonusList = items.get(position);
		String time = bonusList.getAddtime();
		// Keeps the text before the first space; a time with no space is used whole. A null add
		// time throws here.
		String date = time.split(" ")[0];
		viewHolder.date.setText(date);
		viewHolder.amount.setText(bonusList.getAmout() + "元");
		viewHolder.leftAmount.setText(bonusList.getLeftAmount() + "元");
		// parseDouble throws NumberFormatException on non-numeric text. The parsed value prints as
		// a Double, so "100" appears as 100.0 in the sentence, while the amount TextView shows the
		// raw string.
		Double amount = Double.parseDouble(bonusList.getAmout());
		// Only amounts above zero count as income. Zero and negatives take the expense word and
		// have their sign flipped, so "-12.5" reads as 12.5.
		if(amount>0){
			operation = "收入";
		} else {
			amount = -amount;
			operation = "支出";
		}
		// The red font tags are rendered by Html.fromHtml below.
		String content = "您于：<font color=\"#ff0000\">" + time + "</font>"
				+ "通过<font color=\"#ff0000\">" + bonusList.getBounsType()
				+ "</font> " + operation + "<font color=\"#ff0000\">" + amount
				+"</font>元"  ;
		Spanned span = Html.fromHtml(content);// 把它把设置到TextView里面去
		viewHolder.detail.setText(span);
		// Stripes are set only in skin 0: even positions use banmaxian2 and odd ones use
		// banmaxian. Other skins keep the layout's background.
		if (themeMode == 0) {
	
			if (position % 2 == 0) {
				viewHolder.titleLayout.setBackgroundResource(R.drawable.imageview_banmaxian2_selector);
			} else {
				viewHolder.titleLayout.setBackgroundResource(R.drawable.imageview_banmaxian_selector);
			}
		}

		return convertView;
	}
	/**
	 * Shared across calls, and rewritten before each use in getView.
	 */
	private String operation;
	
	public final class BonusViewHolder {
		public TextView date;
		public TextView amount;
		public TextView leftAmount;
		public TextView detail;
		public LinearLayout titleLayout;
	}

	int themeMode;


}
