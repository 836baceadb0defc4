/*
 * Binds a list of delivery addresses to recycled row views and sends row button taps back to the
 * address list screen. Each bind fills a row from its item and attaches fresh click listeners
 * holding that item, so a reused row never acts on the address it showed before. The adapter keeps
 * the list it is given, not a copy, so changes to that list show after the adapter is refreshed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

import java.util.List;

/**
 * The gold shop's delivery addresses: receiver, phone and address a row, the chosen one marked,
 * with 编辑 and 删除 for each.
 */
public class AddressListAdapter extends BaseAdapter {

	private GoldMoneyMarketAddressListActivity page;
	private List<AddressListEntity.DetailData> items;

	public AddressListAdapter(GoldMoneyMarketAddressListActivity page, List<AddressListEntity.DetailData> items) {
		this.page = page;
		this.items = items;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no view to reuse.
			convertView = LayoutInflater.from(page).inflate(R.layout.listview_item_address, parent, false);
		}
		// The address text is province, city, area and street joined with no separator.
		AddressListEntity.DetailData item = items.get(position);
		((TextView) convertView.findViewById(R.id.address_name)).setText(item.getRcvPerson());
		((TextView) convertView.findViewById(R.id.address_phone)).setText(item.getLxPhone());
		((TextView) convertView.findViewById(R.id.address_detail)).setText(
				item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
		// INVISIBLE rather than GONE, so the row keeps the same layout whether or not it is the
		// chosen one.
		convertView.findViewById(R.id.address_chosen).setVisibility(item.isShow() ? View.VISIBLE : View.INVISIBLE);
		convertView.findViewById(R.id.address_edit).setOnClickListener(new RowClickListener(item, false));
		convertView.findViewById(R.id.address_delete).setOnClickListener(new RowClickListener(item, true));
		return convertView;
	}

	/** 编辑 opens the address in the edit screen; 删除 deletes it. */
	class RowClickListener implements View.OnClickListener {
		private final AddressListEntity.DetailData item;
		private final boolean delete;

		RowClickListener(AddressListEntity.DetailData item, boolean delete) {
			this.item = item;
			this.delete = delete;
		}

		@Override
		public void onClick(View v) {
			if (delete) {
				// Delete passes only the item's id; edit passes the whole item.
				page.deleteAddress(item.getId());
			} else {
				page.editAddress(item);
			}
		}
	}
}
