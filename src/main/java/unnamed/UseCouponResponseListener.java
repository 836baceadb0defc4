/*
 * Handles a completed coupon-use request: hides the loading dialog and parses the reply with the
 * adapter's parsePostJson.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.entity.PostJsonEntity;

class UseCouponResponseListener implements ApiRequest.SuccessCallback {
    final UseCouponClickListener owner;
    private final int position;

    UseCouponResponseListener(UseCouponClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        owner.adapter.hideLoading();

        PostJsonEntity response = owner.adapter.parsePostJson(jsonResponse);

        // Error number 0 means success; any other value ends here with no message.
        if (response.getErrorNo() == 0) {
            Intent intent = new Intent();
            intent.setAction("com.daldevan.anxindainew.background.touzijuan.refresh");
            intent.putExtra("id", owner.adapter.tickets.get(position).getId());

            // LocalBroadcastManager delivers only inside this app's process, to receivers
            // registered for the refresh action.
            owner.adapter.broadcastManager.sendBroadcast(intent);

            CustomAlertDialog.ConfirmCallback confirmCallback = new ConfirmDismissListener(this);

            // Shown after the broadcast; its confirm callback does nothing further.
            CustomAlertDialog alert = new CustomAlertDialog(owner.adapter.context, "确定", "投资劵使用成功!可进入奖金详情查看", confirmCallback);
            alert.show();
        }
    }

}
