/*
 * Success callback created by TZDTFragment.CheckedChangeListener. It hides the fragment's loading
 * indicator, parses the reply with the fragment's loader, and keeps the parsed entity and its
 * message in fields.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.TZDTFragment;

public class NotifyResponseCallback implements ApiRequest.SuccessCallback {
    final TZDTFragment.CheckedChangeListener owner;
    private TongZhiSheZhiEntity entity;
    private String message;

    public NotifyResponseCallback(TZDTFragment.CheckedChangeListener that) {
        owner = that;
    }

    @Override
    public void onSuccess(String body) {
        TZDTFragment.hideLoading(owner.getFragment());
        entity = TZDTFragment.getLoader(owner.getFragment()).parse(body);
        message = entity.getMessage();
    }


}
