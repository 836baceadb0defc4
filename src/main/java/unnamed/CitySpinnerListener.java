/*
 * Keeps the activity's selected city in step with the city spinner by storing the chosen item's
 * text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** When the city changes, store the selected city. */
public class CitySpinnerListener implements AdapterView.OnItemSelectedListener {
    final GoldMoneyMarketOrderActivity act;
    public CitySpinnerListener(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // toString turns the adapter's item, such as a CharSequence from a resource array, into
        // the stored text.
        GoldMoneyMarketOrderActivity.setSelectedCity(act, parent.getItemAtPosition(pos).toString());
    }
    /**
     * Clearing the selection keeps the previously stored city.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // noop
    }
}
