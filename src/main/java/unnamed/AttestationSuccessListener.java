/*
 * Turns the user-authentication status response into the next onboarding step and hands it to a
 * StatusCallback. AuthStatusFetcher creates a fresh listener per request, so the result fields
 * always start from their constructor defaults. onSuccess parses the text through the owner's Gson
 * parser, picks the first unfinished step and passes all fields to the callback in a single call.
 */
package unnamed;

import com.daldevan.anxindainew.BankBindActivity;
import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AttesOrderEntity;

class AttestationSuccessListener implements HttpClient2.SuccessCallback {
    final AuthStatusFetcher owner;
    private final AuthStatusFetcher.StatusCallback callback;
    /**
     * The fields below carry the chosen step to the callback; when no step matches they keep their
     * defaults and targetActivity stays null.
     */
    String title;
    int topImageRes;
    int imageRes;
    int shapeRes;
    Class<?> targetActivity;

    AttestationSuccessListener(AuthStatusFetcher owner, AuthStatusFetcher.StatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
        title = "";
        topImageRes = 0;
        imageRes = 0;
        shapeRes = 0;
    }

    @Override
    public void onSuccess(String text, String expandData) {
        AttesOrderEntity entity = null;
        try {
            // A parse exception is swallowed and entity stays null, so the callback is not invoked
            // for an unreadable response.
            entity = owner.parseEntity(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null && "0".equals(entity.getErrorNo())) {
            AttesOrderEntity.Data data = entity.getData();
            if (entity.getErrorNo().equals("0")) {
                // Steps are tested in fixed order: phone, ID card, bank card, first recharge, with
                // 0 meaning not done. For example, mobile=1 and idCard=0 picks IdCardBindActivity
                // even if bank is also 0.
                if (data.getMobile() == 0) {// 绑定手机
                    targetActivity = PhoneBindActivity.class;
                    title = "领红包";
                    topImageRes = R.drawable.guide_top_phone;
                    imageRes = R.drawable.guide_phone;
                    shapeRes = R.drawable.shape_round_guide_tel;
                } else if (data.getIdCard() == 0) {// 身份证
                    targetActivity = IdCardBindActivity.class;
                    title = "立领40元红包";
                    topImageRes = R.drawable.guide_top_name;
                    imageRes = R.drawable.guide_name;
                    shapeRes = R.drawable.shape_round_guide_name;
                } else if (data.getBank() == 0) {// 银行卡
                    targetActivity = BankBindActivity.class;
                    title = "立领40元红包";
                    topImageRes = R.drawable.guide_top_bank;
                    imageRes = R.drawable.guide_bank;
                    shapeRes = R.drawable.shape_round_guide_bank;
                } else if (data.getCharged() == 0) {// 首次冲值
                    targetActivity = ChongZhiActivity.class;
                    title = "领红包";
                    topImageRes = R.drawable.guide_top_recharge;
                    imageRes = R.drawable.guide_recharge;
                    shapeRes = R.drawable.shape_round_guide_recharge;
                } else if (data.getInvested() != 0 && data.getCharged() == 1) {
                    title = "1";
                }
                // Reached for every response whose errorNo is "0", including the all-done cases.
                callback.onResult(title, topImageRes, imageRes, shapeRes, targetActivity);
            }
        }
    }
}
