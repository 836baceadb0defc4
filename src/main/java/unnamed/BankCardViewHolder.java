/*
 * Caches the two TextViews of one card row so BankCardAdapter can rebind recycled rows without
 * looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class BankCardViewHolder {

	public BankCardViewHolder(BankCardAdapter adapter2, View convertView) {
		adapter = adapter2;
		// Both ids must exist in the row layout, or these fields stay null.
		cardText = (TextView) convertView.findViewById(com.zenbevio.secure.d.ai.Z);
		statusText = (TextView) convertView.findViewById(com.zenbevio.secure.d.ai.aa);
	}
	/**
	 * 卡文本
	 */
	TextView cardText;
	/**
	 * 状态文本
	 */
	TextView statusText;
	/**
	 * 所属adapter
	 */
	final BankCardAdapter adapter;
	
}
