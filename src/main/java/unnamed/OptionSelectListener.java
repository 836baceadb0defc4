/*
 * Stores the selected spinner entry's toString text as the activity's city through setCity;
 * clearing the selection does nothing, so the last stored city stays.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class OptionSelectListener implements AdapterView.OnItemSelectedListener {
    final BankCardInfoActivity activity;

    public OptionSelectListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        BankCardInfoActivity.setCity(this.activity, parent.getItemAtPosition(pos).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
