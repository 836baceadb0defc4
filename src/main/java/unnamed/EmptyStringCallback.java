/*
 * A success callback for an ApiRequest that ignores the response string and only keeps the
 * activity reference.
 */
package unnamed;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class EmptyStringCallback implements ApiRequest.SuccessCallback {
    final BankCardInfoActivity activity;

    public EmptyStringCallback(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
    }
}
