/*
 * Handles the response for the info carousel header. It parses the data into the fragment's top
 * list and saves the first item's id per channel. In normal or refresh mode, it also caches the
 * raw response and updates the header. In every case it then requests the main list with the same
 * mode, so the list load always follows the header load.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoDataSuccessCallback implements HttpClient2.SuccessCallback {

    final BaseInfoFragment fragment;

    public InfoDataSuccessCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, String mode) {
        //缓存本次的第一条信息的id
        try {
            BaseInfoFragment.setTopData(fragment, new NoticeJsonParser().parse(data));
            // Key is "info_high_id_" plus channelType. An empty result throws here and is caught
            // below; the list still loads.
            BaseInfoFragment.getSettingsHelper(fragment).saveString("info_high_id_" + fragment.channelType, BaseInfoFragment.getTopData(fragment).get(0).getId());
            // A detached fragment skips all view work but still reaches the list request in
            // finally.
            if (fragment.activity != null) {
                if (mode.equals(BaseInfoFragment.getNormalMode(fragment))) {
                    BaseInfoFragment.storeHeadCache(fragment, data);
                    BaseInfoFragment.setIds(fragment, BaseInfoFragment.extractIds(fragment, BaseInfoFragment.getTopData(fragment)));
                    BaseInfoFragment.showTop(fragment);
                } else if (mode.equals(BaseInfoFragment.getRefreshMode(fragment))) {
                    BaseInfoFragment.storeHeadCache(fragment, data);
                    BaseInfoFragment.setIds(fragment, BaseInfoFragment.extractIds(fragment, BaseInfoFragment.getTopData(fragment)));
                    BaseInfoFragment.getTopTitle(fragment).setText(BaseInfoFragment.getTopData(fragment).get(0).getTitle());
                    BaseInfoFragment.getTopAdapter(fragment).dataList = BaseInfoFragment.getTopData(fragment);
                    BaseInfoFragment.getTopAdapter(fragment).notifyDataSetChanged();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            BaseInfoFragment.requestList(fragment, mode);
        }
    }
}
