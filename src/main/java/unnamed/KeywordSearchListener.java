/*
 * Click handler for one keyword button: it opens SearchListActivity with a search address built
 * from the URL-encoded keyword, passing the keyword also as search text and title.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchListActivity;

import java.net.URLEncoder;

class KeywordSearchListener implements View.OnClickListener {
    final KeywordTagsView tags;
    private final String keyword;

    KeywordSearchListener(KeywordTagsView tags, String keyword) {
        this.tags = tags;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        String url = "http://forum.example/pub/mobileBBSSearch.aspx?keyword=" + URLEncoder.encode(this.keyword);
        // The tags view's context must be an Activity, because it is cast for the transition right
        // after startActivity; any other context throws ClassCastException there.
        Intent intent = new Intent(this.tags.context, SearchListActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("search_text", this.keyword);
        intent.putExtra("title", this.keyword);
        this.tags.context.startActivity(intent);
        ((Activity) this.tags.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
