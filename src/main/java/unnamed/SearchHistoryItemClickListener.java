/*
 * Tapping a search-history row opens the search result list for that entry's title, passing it as
 * both search text and screen title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BbsSearchActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchListActivity;
import com.daldevan.anxindainew.entity.HistoryEntity;

import java.net.URLEncoder;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BbsSearchActivity owner;

    public SearchHistoryItemClickListener(BbsSearchActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row position indexes the activity's history list directly, so that list must match
        // the rows being shown.
        HistoryEntity item = BbsSearchActivity.getHistoryList(owner).get(position);
        String title = item.getTitle();
        EmptyLog.logMessage("search_text--" + title);
        URLEncoder.encode(title);
        Intent newIntent = new Intent(owner, SearchListActivity.class);

        newIntent.putExtra("search_text", title);
        newIntent.putExtra("title", title);
        owner.startActivity(newIntent);
        // Called right after startActivity so the custom enter and exit animations apply to this
        // transition.
        owner.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
