package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.daldevan.anxindainew.BbsSearchActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchListActivity;

import java.net.URLEncoder;

/**
 * Starts a search from the input box when the keyboard's search action fires.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final BbsSearchActivity owner;

    public SearchEditorActionListener(BbsSearchActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only unspecified or search actions count; an action without a key event is accepted, and
        // with a key event only the key-down counts.
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEARCH)
                && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            String search_text = BbsSearchActivity.getSearchInput(owner).getText()
                    .toString().trim();
            URLEncoder.encode(search_text);
            // An empty query still opens the result list.
            Intent newIntent = new Intent(owner, SearchListActivity.class);
            newIntent.putExtra("search_text", search_text);
            newIntent.putExtra("title", search_text);
            owner.startActivity(newIntent);
            owner.overridePendingTransition(R.layout.main_in,
                    R.layout.main_out);

            // Only non-empty text is saved to history.
            if (!search_text.equals("")) {
                BbsSearchActivity.saveHistory(owner, search_text);
            }
            // Consumed, so the keyboard's search key does not also arrive as a second Enter.
            return true;
        }
        // Returns false so the event is not consumed and default handling still runs.
        return false;
    }
}
