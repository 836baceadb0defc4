/*
 * Records the city picked in the city spinner as the activity's current city, using the toString
 * text of the selected item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.AlterBankCardActivity;

public class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final AlterBankCardActivity activity;

    public CitySelectedListener(AlterBankCardActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        AlterBankCardActivity.setCity(activity, parent.getItemAtPosition(pos).toString());
    }

    /**
     * When nothing is selected, the previously stored city stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
