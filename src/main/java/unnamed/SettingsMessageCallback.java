/*
 * Success callback for a settings change. It dismisses the fragment's loading dialog first, then
 * parses the response through the fragment's settings manager and keeps the parsed entity and its
 * message text in fields.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.ZHDTFragment;

public class SettingsMessageCallback implements ApiRequest.SuccessCallback {
    private TongZhiSheZhiEntity entity;
    private String message;

    final ZHDTFragment.CheckChangeListener owner;

    public SettingsMessageCallback(ZHDTFragment.CheckChangeListener owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        ZHDTFragment.dismissLoadingDialog(owner.getFragment());
        entity = ZHDTFragment.getSettingsManager(owner.getFragment()).parse(content);
        message = entity.getMessage();
    }
}
