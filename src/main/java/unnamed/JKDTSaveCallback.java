/*
 * On a successful save, it dismisses the fragment's loading indicator, then parses the response
 * through the fragment's settings manager and keeps the parsed entity and its message in fields.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.JKDTFragment;

public class JKDTSaveCallback implements ApiRequest.SuccessCallback {

    private final JKDTFragment.CheckBoxListener owner;
    private TongZhiSheZhiEntity entity;
    private String message;

    public JKDTSaveCallback(JKDTFragment.CheckBoxListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        JKDTFragment.dismissLoadingFor(owner.getFragment());
        entity = JKDTFragment.getSettingsManager(owner.getFragment())
                .parseSettings(result);
        message = entity.getMessage();
    }
}
