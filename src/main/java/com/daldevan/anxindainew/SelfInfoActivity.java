/*
 * Shows the user's profile rows (avatar, masked real name, nickname, phone, VIP level, bank card)
 * and routes taps on those rows to the screens that change them. loadUserInfo shows a loading
 * dialog and requests basic user info through the inherited getDataFromWeb. SetDataForBack or
 * SetErrorBack later hides the dialog, and a successful reply is parsed with Gson and bound to the
 * views by bindUserInfo and then updateBankRow. The isDeposit and isPay extras from the launching
 * intent decide how the bank row looks and where it leads. Data is fetched in onCreate and again
 * on every later resume, so changes made in child screens appear on return.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.UserInfoBasicEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.EmptyLog;
import unnamed.EventTracker;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.SelfInfoCancelCallback;
import unnamed.SelfInfoPhoneBindCallback;

/**
 * 个人信息列表
 */
public class SelfInfoActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    private RelativeLayout userPhotoLayout, nameInfoLayout, phoneLayout, bankLayout;

    private ImageView userPhotoView, nameGoView, phoneGoView, vipGoView, bankGoView;

    /**
     * Connectivity is captured once in bindViews; onClick checks this snapshot rather than the
     * current network state.
     */
    private boolean networkConnected;


    private TextView realNameView, nicknameView, phoneView, vipLevelView, bankNumView;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private static final String USER_INFO_BASIC = "UserInfoBasic";

    private UserInfoBasicEntity userInfo;
    private LoadingDialog loadingDialog = null;
    /**
     * Read from the launching intent in readIntentExtras; getStringExtra leaves either one null
     * when the extra was not supplied.
     */
    private String isDeposit,isPay;

    /**
     * Data section of the last successful reply; stays null until the first load succeeds, which
     * onClick checks before using it.
     */
    private UserInfoBasicEntity.Data userInfoData;
    private DisplayImageOptions imageOptions;
    /**
     * False until the first onResume, so that resume does not repeat the load onCreate already
     * started.
     */
    private boolean firstResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_info);
        setTitleText("个人信息");
        hideMenu();
        showBackButton();
        readIntentExtras();
        bindViews();
        loadUserInfo();
    }

    private void readIntentExtras() {
        isDeposit = getIntent().getStringExtra("isDeposit");
        isPay = getIntent().getStringExtra("isPay");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate's load and is skipped; every later resume, such as
        // returning from a child screen, reloads the data.
        if (firstResume) {
            loadUserInfo();
        }
        firstResume = true;
    }

    /**
     * 初始化所有视图
     */
    private void bindViews() {
        networkConnected = MyNetworkBroadcastReceiver.isNetworkAvailable(this);
        userPhotoLayout = (RelativeLayout) findViewById(R.id.userPhoto_relativelayout);
        nameInfoLayout = (RelativeLayout) findViewById(R.id.rl_name_info);
        userPhotoView = (ImageView) findViewById(R.id.image_user_photo);
        realNameView = (TextView) findViewById(R.id.tv_realName);
        phoneView = (TextView) findViewById(R.id.tv_phone_num);
        nicknameView = (TextView) findViewById(R.id.tv_user_nickname);
        vipLevelView = (TextView) findViewById(R.id.tv_vip_level);
        bankNumView = (TextView) findViewById(R.id.tv_bank_num);
        nameGoView = (ImageView) findViewById(R.id.image_name_go);
        phoneGoView = (ImageView) findViewById(R.id.image_phone_go);
        vipGoView = (ImageView) findViewById(R.id.image_uservip_go);
        bankGoView = (ImageView) findViewById(R.id.image_bank_go);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        bankLayout = (RelativeLayout) findViewById(R.id.rl_bank);

        userPhotoLayout.setOnClickListener(this);
        nameInfoLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
    }

    private void loadUserInfo() {
        showLoading();
        // USER_INFO_BASIC is the tag SetDataForBack switches on to recognize this reply.
        getDataFromWeb(null, USER_INFO_BASIC, "UserCenter2016", "GetUserInfoBasic", true);
        EmptyLog.logMessage("ueseID:" + new AppPreferences(getApplicationContext()).getString("userid", ""));
    }

    @Override
    public void SetDataForBack(String data, String method) {
        super.SetDataForBack(data, method);

        // The loading dialog is hidden before parsing, so it closes even when the reply reports an
        // error or fails to parse.
        hideLoading();

        switch (method) {
            case USER_INFO_BASIC:
                try {
                    userInfo = parseUserInfo(data);
                    // Success means errorNo "0" with a non-null data section; any other reply
                    // shows the server's message in a bottom toast.
                    if (userInfo.getErrorNo().equals("0") && userInfo.getData() != null) {
                        userInfoData = userInfo.getData();
                        bindUserInfo(userInfoData);
                    } else {
                        new ExclamationToast(SelfInfoActivity.this, Gravity.BOTTOM, false, userInfo.getMessage()).show();
                    }
                } catch (Exception e) {
                    // Parsing or binding failures are only printed, leaving the previous view
                    // contents in place.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    private void updateBankRow() {
        // With isDeposit "1", an empty or "未绑定" account hides the bank row; a bound account shows
        // the row with blank text and its arrow.
        if ("1".equals(isDeposit)) {
            if (TextUtils.isEmpty(userInfoData.getBankAccount()) || userInfoData.getBankAccount().equals("未绑定")) {
                bankLayout.setVisibility(View.GONE);
            } else {
                bankLayout.setVisibility(View.VISIBLE);
                bankNumView.setText("");
                bankGoView.setVisibility(View.VISIBLE);
            }
        } else {
            // For any other isDeposit the row is always visible. When unbound it shows the account
            // text (empty or "未绑定"), hides the arrow and is marked non-clickable.
            bankLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userInfoData.getBankAccount()) || userInfoData.getBankAccount().equals("未绑定")) {
                bankNumView.setText(userInfoData.getBankAccount());
                bankGoView.setVisibility(View.GONE);
                bankLayout.setClickable(false);
            } else {
                bankNumView.setText("");
                bankGoView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void SetErrorBack(String res) {
        super.SetErrorBack(res);

        hideLoading();

        // Every request error shows the same generic network toast.
        new ExclamationToast(SelfInfoActivity.this, Gravity.BOTTOM, false, "网络不给力").show();
    }

    private UserInfoBasicEntity parseUserInfo(String json) {
        return new Gson().fromJson(json, UserInfoBasicEntity.class);
    }

    public DepositEntity parseDeposit(String json) {
        return new Gson().fromJson(json, DepositEntity.class);
    }

    @SuppressLint("NewApi")
    private void bindUserInfo(UserInfoBasicEntity.Data data) {
        // Without a photo URL, the default avatar drawable is set as the view's background instead
        // of loading an image.
        if (!TextUtils.isEmpty(data.getPhoto())) {
            loadAvatar(userPhotoView, data.getPhoto());
        } else {
            userPhotoView.setBackground(getResources().getDrawable(R.drawable.icon_userphoto_default));
        }
        if (!TextUtils.isEmpty(data.getRealName())) {
            // The first occurrence of the name's first character becomes "*"; for example "Abc"
            // becomes "*bc". Once a real name exists, the row's arrow is hidden and the row is
            // marked non-clickable.
            String name = data.getRealName().substring(0, 1);
            String maskedName = data.getRealName().replaceFirst(name, "*");
            realNameView.setText(maskedName);
            nameGoView.setVisibility(View.GONE);
            nameInfoLayout.setClickable(false);
        } else {
            realNameView.setText("未认证");
            nameGoView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getUserName())) {
            nicknameView.setText(data.getUserName());
        } else {
            nicknameView.setText("");
        }
        // The arrow stays visible in both cases because tapping the row leads either to changing
        // or to binding a phone.
        if (!TextUtils.isEmpty(data.getTelphone())) {
            phoneView.setText(data.getTelphone());
            phoneGoView.setVisibility(View.VISIBLE);
        } else {
            phoneView.setText("未绑定");
            phoneGoView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getUserVip())) {
            vipLevelView.setText(data.getUserVip());
            vipGoView.setVisibility(View.GONE);
        } else {
            vipLevelView.setText("");
            vipGoView.setVisibility(View.GONE);
        }
        // Runs last because it reads the userInfoData field, which SetDataForBack assigns just
        // before calling this method.
        updateBankRow();
    }

    @Override
    public void onClick(View v) {
        // Every branch but the bank row reads userInfoData from the last successful load.
        if (networkConnected) {
            // Taps that arrive before any successful load are ignored, except on the bank row.
            if (userInfoData == null && v.getId() != R.id.rl_bank) {
                return;
            }
            switch (v.getId()) {
                case R.id.userPhoto_relativelayout:
                    Intent intentPhoto = new Intent();
                    intentPhoto.setClass(SelfInfoActivity.this, SetAccountPhotoActivity.class);
                    intentPhoto.putExtra("user_img_path", userInfoData.getPhoto());
                    startActivity(intentPhoto);
                    this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    EventTracker.trackEvent(SelfInfoActivity.this, "accountSetAvatar");
                    break;
                case R.id.rl_name_info:
                    // Real-name verification requires a bound phone. Without one, a non-cancelable
                    // confirm dialog is built with bind and cancel callbacks. With one, the
                    // verification screen opens only if no real name is on file. The event is
                    // tracked in all cases.
                    if (TextUtils.isEmpty(userInfoData.getTelphone())) {
                        SelfInfoPhoneBindCallback PhoneBindCallback = new SelfInfoPhoneBindCallback(SelfInfoActivity.this);
                        SelfInfoCancelCallback CancelCallback = new SelfInfoCancelCallback(SelfInfoActivity.this);
                        CustomAlertDialog customAlertDialog = new CustomAlertDialog(SelfInfoActivity.this, PhoneBindCallback, CancelCallback, "取消", "确定", "实名认证前必须进行手机绑定，是否绑定？");
                        customAlertDialog.setCancelable(false);
                    } else {
                        if (TextUtils.isEmpty(userInfoData.getRealName())) {
                            Intent RealNameIntent = new Intent(SelfInfoActivity.this, RealNameAuthActivity.class);
                            RealNameIntent.putExtra("typeActivity", "0");
                            RealNameIntent.putExtra("isPay", isPay);
                            startActivity(RealNameIntent);
                            this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                        }
                    }
                    EventTracker.trackEvent(SelfInfoActivity.this, "accountUserName");
                    break;
                case R.id.rl_phone:
                    // A bound phone opens the change-number screen with the current number;
                    // otherwise the phone binding screen opens.
                    if (!TextUtils.isEmpty(userInfoData.getTelphone())) {
                        Intent intentPhone = new Intent(SelfInfoActivity.this, ChangePhoneNumberActivity.class);
                        intentPhone.putExtra("telphone", userInfoData.getTelphone());
                        startActivity(intentPhone);
                        this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    } else {
                        Intent intentPhone = new Intent(SelfInfoActivity.this, PhoneBindActivity.class);
                        startActivity(intentPhone);
                        this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                    }
                    EventTracker.trackEvent(SelfInfoActivity.this, "accountPhone");
                    break;
                case R.id.rl_bank:
                    // An empty isDeposit opens nothing. "1" leads to bank card management, and any
                    // other value to card binding with the AccountSecurityActivity tag. The event
                    // is tracked in every case.
                    if (!isDeposit.equals("")) {
                        if (isDeposit.equals("1")) {
                            Intent intentBank = new Intent(SelfInfoActivity.this, BankManagerActivity.class);
                            startActivity(intentBank);
                            this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                        } else {
                            Intent intentBank = new Intent(SelfInfoActivity.this, BankBindActivity.class);
                            intentBank.putExtra("tag", "AccountSecurityActivity");
                            startActivity(intentBank);
                            this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
                        }
                    }
                    EventTracker.trackEvent(SelfInfoActivity.this, "accountBankCard");
                    break;
                default:
                    break;
            }
        } else {
            new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").show();
        }
    }

    private void loadAvatar(ImageView imageView, String uri) {
        // Options are rebuilt on each call: the nocolor resource while loading, for empty URIs and
        // on failure, plus memory and disk caching and rounded corners of radius 200 pixels.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor).bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor).showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200)).build();
        imageLoader.displayImage(uri, imageView, imageOptions, null);
    }

    private void showLoading() {
        // The dialog is created lazily and reused until hideLoading clears the reference.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoading build a new dialog and makes
            // repeated hides harmless no-ops.
            loadingDialog = null;
        }
    }

}
