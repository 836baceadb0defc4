/*
 * Parses a news-id response through the activity and sets its fromSavedState flag to true when any
 * entry has a non-zero new count; it never sets the flag back to false.
 */
package unnamed;

import com.daldevan.anxindainew.entity.NewsIdsEntity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class NewsIdsResponseListener implements ApiRequest.SuccessCallback {
    final MainTabFragmentActivity activity;

    public NewsIdsResponseListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String response ) {
        NewsIdsEntity newsEntity = null;

        // A parse exception is printed and leaves newsEntity null, which is then handled the same
        // as an empty result.
        try {
            newsEntity = this.activity.parseNewsIds( response );
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        if ( newsEntity != null && newsEntity.getData() != null ) {
            for ( int i = 0; i < newsEntity.getData().size(); ++i ) {
                if ( newsEntity.getData().get( i ).getNewCount() != 0 ) {
                    this.activity.fromSavedState = true;
                }
            }
        }
    }
}
