/*
 * Works out which step of a phone-verify, deposit-account and recharge flow a user still needs,
 * using three string flags from a DepositEntity, and answers with a prompt dialog or by starting
 * an Activity. The constructor copies the mobile, cun-guan and hasPayed flags once and loads
 * prompt texts cached as JSON in AppPreferences. checkDeposit shows an image prompt built from
 * those texts, while navigateOnAccess builds yes/no dialogs or starts the caller's classes. The
 * callback classes read the package-visible activity and hasPayed fields when the user confirms.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.PromptEntity;

/** 存管管控类 */
public class DepositGuard {

    // ========== 提示相关字段 ==========
    private PromptEntity.Data promptData;
    /**
     * Drawable for the prompt image; it stays 0 until showPrompt picks the phone, real-name or
     * red-bag image.
     */
    private int imageRes = 0;
    private String mobileCount;
    private String mobileMethod;
    private String mobileButton;
    private String realNameCount;
    private String realNameMethod;
    private String realNameButton;
    private String rechargeCount;
    private String rechargeMethod;
    private String rechargeButton;

    // ========== 手机和存管信息 ==========
    private String mobile;              // 手机认证状态：0=未认证
    private String cunGuanFlag;         // 存管标识
    /**
     * Package-visible because RealNameAuthAction2 and RealNameNavAction send it as the isPay
     * extra.
     */
    String hasPayed;                 // 是否已缴费
    private DepositEntity deposit;
    /**
     * Package-visible so the callback classes can start their Activities from it.
     */
    Activity activity;
    private AppPreferences prefs;

    /**
     * 构造函数
     * @param activity 当前Activity
     * @param deposits 存管信息实体
     */
    public DepositGuard(Activity activity, DepositEntity deposits) {
        this.activity = activity;
        this.deposit = deposits;
        // getData() and all three flags must be non-null, since both check methods call equals on
        // them; they are read only here, so later changes to the entity are not seen.
        this.cunGuanFlag = deposits.getData().getIsCunGuan();
        this.hasPayed = deposits.getData().getHasPayed();
        this.mobile = deposits.getData().getMobile();

        prefs = new AppPreferences(activity);
        loadPrompt();
    }

    /**
     * 从AppPreferences加载提示文案
     */
    private void loadPrompt() {
        // No cached JSON leaves promptData null, which makes showPrompt retry and then do nothing.
        String promptString = prefs.getString("promptString", "");
        if (!TextUtils.isEmpty(promptString)) {
            PromptEntity promptEntity = new Gson().fromJson(promptString, PromptEntity.class);
            // promptData is set only when both the parsed entity and its data exist, so a later
            // non-null check is enough.
            if (promptEntity != null && promptEntity.getData() != null) {
                promptData = promptEntity.getData();
                EmptyLog.logMessage("Strin00000" + promptEntity.getData().getMobileCount());
            }
        }
    }

    /** 检查存管信息，弹出相应提示 */
    public void checkDeposit() {
        // showPrompt works from the flags copied in the constructor, not from the entity it is
        // passed.
        showPrompt(deposit);
    }

    /**
     * 访问时跳转管控
     * @param realNameClass 已开通存管时跳转的Activity类
     * @param rechargeClass 已缴费时跳转的Activity类
     */
    public void navigateOnAccess(Class<?> realNameClass, Class<?> rechargeClass) {
        // Checks run in a fixed order and an unverified phone wins, so mobile "0" with flag "1"
        // gets the phone question and no navigation; flag values other than "0" and "1" do
        // nothing.
        if (mobile.equals("0")) {
            PhoneBindAction2 action = new PhoneBindAction2(this);
            VerifyCancelAction cancelAction = new VerifyCancelAction(this);
            new CustomAlertDialog(activity, action, cancelAction, "否", "是", "手机未认证，是否认证？")
                    .setCancelable(false);
        } else if (cunGuanFlag.equals("1")) {
            if (realNameClass != null) {
                Intent intent = new Intent();
                intent.setClass(activity, realNameClass);
                activity.startActivity(intent);
            }
        } else if (cunGuanFlag.equals("0")) {
            // With flag "0", hasPayed "0" gets the open-account question, "1" starts
            // rechargeClass, and any other value, including empty, does nothing.
            if (!hasPayed.equals("") && hasPayed.equals("0")) {
                RealNameAuthAction2 action = new RealNameAuthAction2(this);
                OpenAccountCancelAction cancelAction = new OpenAccountCancelAction(this);
                new CustomAlertDialog(activity, action, cancelAction, "否", "是", "未开通存管，是否开通存管？")
                        .setCancelable(false);
            } else if (hasPayed.equals("1") && rechargeClass != null) {
                Intent intent = new Intent();
                intent.setClass(activity, rechargeClass);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 显示相应提示弹窗
     */
    private void showPrompt(DepositEntity deposits) {
        // Retries loading once, so texts cached after construction are still picked up; without
        // texts no dialog appears.
        if (promptData == null) {
            loadPrompt();
            if (promptData == null) {
                return;
            }
        }
        if (mobile.equals("0")) {
            imageRes = R.drawable.img_phone;
            mobileCount = promptData.getMobileCount();
            mobileMethod = promptData.getMobileMethod();
            mobileButton = promptData.getMobileButton();

            PhoneBindNavAction callback = new PhoneBindNavAction(this);
            new CustomAlertDialog(activity, callback, imageRes, mobileButton, mobileCount, mobileMethod).show();

        } else if (!cunGuanFlag.equals("") && cunGuanFlag.equals("0")) {
            imageRes = R.drawable.img_realname;
            realNameCount = promptData.getRealNameCount();
            realNameMethod = promptData.getRealNameMethod();
            realNameButton = promptData.getRealNameButton();

            RealNameNavAction callback = new RealNameNavAction(this);
            new CustomAlertDialog(activity, callback, imageRes, realNameButton, realNameCount, realNameMethod).show();

        } else if (!hasPayed.equals("") && hasPayed.equals("0")) {
            imageRes = R.drawable.img_redbag;
            rechargeCount = promptData.getRechargeCount();
            rechargeMethod = promptData.getRechargeMethod();
            rechargeButton = promptData.getRechargeButton();

            RechargeNavAction callback = new RechargeNavAction(this);
            new CustomAlertDialog(activity, callback, imageRes, rechargeButton, rechargeCount, rechargeMethod).show();
        }
    }
}
