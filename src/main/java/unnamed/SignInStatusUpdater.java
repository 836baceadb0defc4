/*
 * Updates TabBBSNewFragment's sign-in label from a '|'-separated response. Only a response with
 * exactly three fields is used, and its third field picks between the signed and the unsigned
 * label; any other response leaves the label unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabBBSNewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SignInStatusUpdater implements ApiRequest.SuccessCallback {

    final TabBBSNewFragment fragment;

    public SignInStatusUpdater(TabBBSNewFragment fragment) {
        this.fragment = fragment;
    }

    private String signedFlag;

    @Override
    public void onSuccess(String response) {
        List<String> list = new ArrayList<String>();
        // StringTokenizer drops empty fields, so "a||1" gives two tokens and is ignored, while
        // "a|b|1" gives three.
        StringTokenizer st = new StringTokenizer(response, "|");

        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }
        if (list.size() == 3) {
            try {
                signedFlag = list.get(2);

                // Only the exact text "1" shows the signed label; "0", " 1" or any other third
                // field shows the plain sign-in label.
                if (signedFlag.equals("1")) {
                    // 已签到
                    TabBBSNewFragment.getSignTextView(fragment).setText("已签到");
                } else {
                    TabBBSNewFragment.getSignTextView(fragment).setText("签到");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
