/*
 * Click handler bound to one position of a GoldMaketTopView image list. A click opens
 * GoldMoneyMarketNewDetailActivity with that image's url as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.adapter.GoldMaketTopView;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

public class GoldMarketClickListener implements View.OnClickListener {
    final GoldMaketTopView view;
    private final int position;

    public GoldMarketClickListener(GoldMaketTopView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty url means nothing opens. A null url throws NullPointerException on equals.
        if (!view.imageList.get(position).getUrl().equals("")) {
            Intent intent = new Intent(GoldMaketTopView.getContext(view), GoldMoneyMarketNewDetailActivity.class);
            intent.putExtra("id", view.imageList.get(position).getUrl());
            GoldMaketTopView.getContext(view).startActivity(intent);
        }
    }
}
