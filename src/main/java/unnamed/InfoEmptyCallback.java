/*
 * Reports any request failure by ending the list's refresh with a fixed failure message; the error
 * string is ignored.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoEmptyCallback implements HttpClient2.ErrorCallback {

    final BaseInfoFragment fragment;

    public InfoEmptyCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String time) {
        BaseInfoFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
    }
}
