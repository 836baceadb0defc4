/*
 * Item click handler for the category list on the market home screen. A category whose id is "11"
 * opens the user center, but only once a login check passes. Any other item opens the kind screen.
 * That screen gets every category name and id plus the tapped position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_TopKindEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketUserCenterActivity;

public class CategoryClickListener implements AdapterView.OnItemClickListener {
    final GoldMoneyMarketNewActivity activity;
    public CategoryClickListener(GoldMoneyMarketNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks do nothing until the category list has been loaded.
        if (GoldMoneyMarketNewActivity.getCategoryList(this.activity) != null) {
            Intent intent;
            if (((GoldMarket_TopKindEntity.shopCategoryList) GoldMoneyMarketNewActivity.getCategoryList(this.activity).get(position)).getId().equals("11")) {
                // If the login check fails, the method returns without navigating.
                if (new LoginChecker().checkLogin(this.activity, "0")) {

                    intent = new Intent(this.activity, GoldMoneyMarketUserCenterActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    return;
                }
                return;
            }

            intent = new Intent(this.activity, GoldMoneyMarketNew_KindActivity.class);
            intent.putExtra("title_names", GoldMoneyMarketNewActivity.getCategoryNames(this.activity));
            intent.putExtra("title_ids", GoldMoneyMarketNewActivity.getCategoryIds(this.activity));
            // position is the tapped adapter index, e.g. 2 for the third item.
            intent.putExtra("position", position);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        }
    }
}
