/*
 * Handler for the search screen: a message with what 1 reloads the history helper using the
 * current keyword, and any other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.BbsSearchActivity;

public class SearchHandler extends Handler {
    final BbsSearchActivity owner;

    public SearchHandler(BbsSearchActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BbsSearchActivity.getHistoryHelper(owner).load(BbsSearchActivity.getKeyword(owner));
                break;
        }
    } // End method handleMessage.
}
