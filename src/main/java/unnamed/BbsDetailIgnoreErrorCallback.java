/*
 * Error callback that drops the error text and changes nothing on screen; the stored activity is
 * never read.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

public class BbsDetailIgnoreErrorCallback implements HttpClient2.ErrorCallback {
  final BBSDetailAboutTZListActivity activity;
    public BbsDetailIgnoreErrorCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String s) {

    }
}
