/*
 * Keeps the edit page's stored city in step with a spinner: each selection writes the chosen
 * item's text into the page, where the save listener later reads it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 城市的spinner的监听事件
 */
public class AddressEditCityListener implements AdapterView.OnItemSelectedListener {

    final GoldMoneyMarketAddressEditActivity page;

    public AddressEditCityListener(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // toString is used because the city adapters built from resource arrays hold CharSequence
        // items.
        String selectItem = parent.getItemAtPosition(position).toString();
        GoldMoneyMarketAddressEditActivity.setCity(page, selectItem);
    }

    /**
     * Nothing to do; the stored city keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
