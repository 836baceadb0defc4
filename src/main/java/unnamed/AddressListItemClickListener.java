/*
 * Handles a tap on an address row: it flips the item's show flag and saves the address id and that
 * flag to the session. It then refreshes the list and returns the item to the caller with result
 * code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressListActivity;

/**
 * 地址列表点击选中的事件
 */
public class AddressListItemClickListener implements AdapterView.OnItemClickListener {

    final GoldMoneyMarketAddressListActivity page;

    public AddressListItemClickListener(GoldMoneyMarketAddressListActivity page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressListEntity.DetailData item = (AddressListEntity.DetailData) parent.getItemAtPosition(position);
        // The flag is toggled, so tapping an item already marked as shown stores useState false.
        item.setShow(!item.isShow());
        GoldMoneyMarketAddressListActivity.getSession(page).saveString("addressID", item.getId());
        GoldMoneyMarketAddressListActivity.getSession(page).saveBoolean("useState", item.isShow());
        GoldMoneyMarketAddressListActivity.getAddressAdapter(page).notifyDataSetChanged();
        Intent intent = new Intent();
        // Passing the item as an Intent extra requires it to be Serializable or Parcelable.
        intent.putExtra("detailData_item", item);
        page.setResult(1, intent);
        page.finish();
    }

}
