/*
 * Backs a bank-card list from the dialog held in dialog, with one extra row after the last card.
 * getCard maps a position to a card or to null, and getView, bindItemView and isEnabled all build
 * on it. As a result, the trailing row shows a fixed text, has no status and is always enabled. A
 * card that matches either e.o.a check gets a status label and is disabled. Recycled row views
 * keep their BankCardViewHolder in the view tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenbevio.secure.model.BankCard;

import java.util.Locale;

public class BankCardAdapter extends BaseAdapter {

	final com.zenbevio.secure.c.e dialog;

	public BankCardAdapter(com.zenbevio.secure.c.e dialog2) {
		super();
		dialog = dialog2;
	}

	/**
	 * 格式化显示
	 */
	private String formatCardText(BankCard bankCard) {
		// The default type label is replaced only when field c is exactly "1", so c must be
		// non-null.
		String typeName = com.zenbevio.secure.d.aj.k;
		if (bankCard.c.equals("1")) {
			typeName = com.zenbevio.secure.d.aj.j;
		}

		String cardLastNo = bankCard.a;
		// Keeps only the last four characters, e.g. "6222001234" becomes "1234"; shorter values
		// are shown whole.
		if (cardLastNo.length() >= 4) {
			cardLastNo = cardLastNo.substring(cardLastNo.length() - 4);
		}

		StringBuilder builder = new StringBuilder();
		String cardText = builder.append(String.format(
				Locale.getDefault(),
				com.zenbevio.secure.d.aj.n,
				bankCard.b, typeName, cardLastNo)).toString();

		return cardText;
	}

	private void bindItemView(BankCardViewHolder holder, final int position,
			BankCard bankCard) {
		if (bankCard != null) {
			// This check also takes a value from the dialog and wins when both checks match, so
			// its label is the one shown.
			if (com.zenbevio.secure.e.o.a(dialog.a(dialog).a(), bankCard)) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(com.zenbevio.secure.d.aj.u);
			} else if (com.zenbevio.secure.e.o.a(bankCard)) {
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText(com.zenbevio.secure.d.aj.v);
			} else {
				holder.statusText.setVisibility(View.GONE);
			}
			holder.cardText.setText(formatCardText(bankCard));
		} else {
			holder.statusText.setVisibility(View.GONE);
			holder.cardText.setText(com.zenbevio.secure.d.aj.t);
		}
		// Follows isEnabled, so rows for flagged cards are drawn disabled, while the trailing row
		// stays enabled.
		holder.cardText.setEnabled(isEnabled(position));
	}

	public BankCard getCard(int position) {
		// Any position outside the list returns null, including the extra last row at index size.
		if (dialog.b(dialog) != null
				&& (position >= 0 && position < dialog.b(dialog)
						.size())) {
			return (BankCard) dialog.b(dialog).get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (dialog.b(dialog) == null) {
			return 0;
		}

		// One more row than there are cards, e.g. 3 cards give 4 rows; with no list the count is
		// 0, so the extra row is not shown either.
		return dialog.b(dialog).size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BankCardViewHolder holder;
		// Looked up before the recycling branch so the null trailing row is bound the same way for
		// new and reused views.
		BankCard bankCard = getCard(position);
		if (convertView == null) {
			convertView = new com.zenbevio.secure.d.f(dialog.c(dialog));
			holder = new BankCardViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (BankCardViewHolder) convertView.getTag();
		}

		bindItemView(holder, position, bankCard);

		return convertView;
	}

	/**
	 * 判断卡是否可用 | 可选
	 */
	@Override
	public boolean isEnabled(int position) {
		BankCard bankCard = getCard(position);
		if (bankCard != null
				&& (com.zenbevio.secure.e.o.a(bankCard) || com.zenbevio.secure.e.o.a(dialog
						.a(dialog).a(), bankCard))) {
			return false;
		}
		return true;
	}
}
