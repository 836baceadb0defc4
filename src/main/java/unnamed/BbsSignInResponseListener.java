/*
 * Parses a '|'-separated sign-in response and, when it has exactly three tokens and the third is
 * "0", sets the "Tab_bbsSign_in" preference to true.
 */
package unnamed;

import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class BbsSignInResponseListener implements ApiRequest.SuccessCallback {
    private String signStatus;
    final MainTabFragmentActivity activity;

    public BbsSignInResponseListener( MainTabFragmentActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String response ) {
        List<String> arrs = new ArrayList<>();
        // StringTokenizer drops empty tokens, so "1||0" gives two tokens and is ignored, while
        // "1|ok|0" gives three and sets the flag.
        StringTokenizer st = new StringTokenizer( response, "|" );

        while ( st.hasMoreTokens() ) {
            arrs.add( st.nextToken() );
        }

        if ( arrs.size() == 3 ) {
            try {
                this.signStatus = arrs.get( 2 );
                if ( this.signStatus.equals( "0" ) ) {
                    MainTabFragmentActivity.getPrefs( this.activity ).putBoolean( "Tab_bbsSign_in", true );
                }
            } catch ( NumberFormatException e ) {
                e.printStackTrace();
            }
        }
    }
}
