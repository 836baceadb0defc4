/*
 * This success callback for a forum-reply request ignores the response body and checks the main
 * tab activity's cached reply list instead. It lights the tab's red dot when that list has entries
 * the saved hint does not match.
 */
package unnamed;

import com.daldevan.anxindainew.domain.BBsReplyData;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class BbsReplyListener implements ApiRequest.SuccessCallback {
    final MainTabFragmentActivity activity;

    public BbsReplyListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String response ) {
        try {
            if ( MainTabFragmentActivity.getBbsReplies( this.activity ) != null && MainTabFragmentActivity.getBbsReplies( this.activity ).size() != 0 ) {
                String replyId;
                // An empty hint lights the dot straight away; otherwise the newest reply's nid is
                // stored under "isHintBbsReply", and the dot lights only when it differs from the
                // hint.
                if ( "".equals( MainTabFragmentActivity.getBbsHint( this.activity ) ) ) {
                    this.activity.setTabRedDot( "", true );
                    MainTabFragmentActivity.fromBackground = true;
                } else {
                    replyId = ( (BBsReplyData) MainTabFragmentActivity.getBbsReplies( this.activity ).get( 0 ) ).getNid();
                    MainTabFragmentActivity.getPrefs( this.activity ).putString( "isHintBbsReply", replyId );
                    if ( !MainTabFragmentActivity.getBbsHint( this.activity ).equals( replyId ) ) {
                        this.activity.setTabRedDot( "", true );
                        MainTabFragmentActivity.fromBackground = true;
                    }
                }
            }

            EmptyLog.logMessage( "" + MainTabFragmentActivity.fromBackground );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
