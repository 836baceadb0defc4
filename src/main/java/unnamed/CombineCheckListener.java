/*
 * Copies a check box's state into the delete flag of the red bag item it was built for, so the
 * selection lives in the data, not in a recycled view.
 */
package unnamed;

import android.widget.CompoundButton;

import com.daldevan.anxindainew.entity.RedGagListEntity;

class CombineCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private final RedGagListEntity.list item;
    final RedBagCombineAdapter combineAdapter;

    CombineCheckListener(RedGagListEntity.list item, RedBagCombineAdapter combineAdapter)

    {
        this.item = item;
        this.combineAdapter = combineAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The item is fixed at construction, so each bound row needs its own listener.
        if(isChecked)
        {
            this.item.setDelete(true);
                    
        }
        else
        {
            this.item.setDelete(false);
        }
    }
}
