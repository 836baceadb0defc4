/*
 * Shows the user's asset breakdown and routes to the recharge, withdrawal, frozen-funds and income
 * screens. onCreate fires three requests through getDataFromWeb, each tagged with a type string.
 * Every response arrives in SetDataForBack, which picks a branch by that tag: the asset tag fills
 * the amount views and enables or greys the withdraw button, the draw tag stores isFullInfo, and
 * the deposit tag builds the DepositGuard that the recharge and withdraw clicks need.
 * Pull-to-refresh repeats only the asset request, a local broadcast repeats only the draw request,
 * and any request failure ends in SetErrorBack with a generic toast.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.ApplyDrawActivity;
import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.FrozenCapitalActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RechargeActivity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.DrawMoneyEntity;
import com.daldevan.anxindainew.entity.UsersEntity;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.EmptyLog;
import unnamed.DepositGuard;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * 资金总额Activity
 */
public class ZiJinZongEActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  //下拉刷新
  private SwipeRefreshLayout refreshLayout;
  /**
   * Amount views, filled only by updateAssetViews; the deposit view shows the totalProfit intent
   * extra rather than a value from the asset response.
   */
  private TextView textTotalAsset;
  private TextView textAvailable;
  private TextView textReceiving;
  private TextView textBorrowing;
  private TextView textPayingFee;
  private TextView textFrozen;
  private TextView textDeposit;

  private Button rechargeButton;
  private Button withdrawButton;

  /**
   * Created lazily by showLoading and set back to null by hideLoading, so each show after a hide
   * builds a fresh dialog.
   */
  private LoadingDialog loadingDialog;
  private UsersEntity usersEntity;
  private AppPreferences sharedPrefs;
  /**
   * The second argument to getDataFromWeb is a type tag, and SetDataForBack compares methodName
   * against it to choose a branch, so these tags must stay distinct from each other and from
   * "isdeposit".
   */
  private String totalAccountAction = "GetTotalAccount";
  private String drawInfoAction = "GetDrawInfo";
  private String drawMoneyType = "typeDrawMoney";
  private String assetType = "typeZichan";
  private String totalProfit;
  private DrawMoneyEntity drawMoneyEntity;
  /**
   * Copied from the draw-info response only when its error number is 0; otherwise it keeps its
   * previous value, starting at 0.
   */
  private int isFullInfo;
  private Context context;
  private LocalBroadcastManager broadcastManager;

  private BankInfoReceiver bankInfoReceiver;
  private DepositEntity depositEntity;

  /**
   * Stays null until a successful deposit-status response arrives; while null, the recharge and
   * withdraw buttons only log their event.
   */
  private DepositGuard depositHelper;
  /**
   * Holds the most recently created instance; SetDataForBack passes it to DepositGuard.
   */
  public static Activity activity;
  private String isCunGuan;
  private String hasPayed;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_activity_zijinzonge);
    sharedPrefs = new AppPreferences(this);
    context=this;
    activity=this;

    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
    // activity.
    bankInfoReceiver = new BankInfoReceiver();
    broadcastManager = LocalBroadcastManager.getInstance(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.junanxin.anxindainew.bank_info_success");
    broadcastManager.registerReceiver(bankInfoReceiver, intentFilter);

    setTitleText("我的资产");
    showBackButton();
    hideMenu();
    initViews();
    // The three requests run together, and the single loading dialog is hidden by whichever
    // response or error comes back first, because every callback calls hideLoading.
    loadDepositStatus();
    showLoading();
    loadDrawInfo();
    loadTotalAccount();
  }

  private void loadDrawInfo() {
    RequestParams params = new RequestParams();
    // Credentials come from stored preferences, with empty strings when a key is missing.
    params.put("uid", sharedPrefs.getString("userid", ""));
    params.put("pwd", sharedPrefs.getString("userpwd", ""));
    getDataFromWeb(params, drawMoneyType, "UserCenter2016", drawInfoAction, true);
  }

  /**
   * 初始化View
   */
  private void initViews() {
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
    refreshLayout.setOnRefreshListener(this);
    //调用setColorSchemeResources为下拉刷新被触发后进度条的颜色指定一个颜色资源
    refreshLayout.setColorSchemeResources(R.color.red_invest_dialog);


    LinearLayout linearLayoutFive = (LinearLayout) findViewById(R.id.linearlayout_five);
    LinearLayout linearLayoutSix = (LinearLayout) findViewById(R.id.linearlayout_six);

    //资金总额
    textTotalAsset = (TextView) findViewById(R.id.textview_zijinzonge);
    //账户余额
    textAvailable = (TextView) findViewById(R.id.textview_zhanghuyue);
    //待收本息
    textReceiving = (TextView) findViewById(R.id.textview_daishoubenxi);
    //待还本息
    textBorrowing = (TextView) findViewById(R.id.textview_daihuanbenxi);
    //服务费
    textPayingFee = (TextView) findViewById(R.id.textview_daifujishufuwufei);
    //冻结资金
    textFrozen = (TextView) findViewById(R.id.textview_dongjiezijin);
    //保证金
    textDeposit = (TextView) findViewById(R.id.textview_baozhengjin);


    rechargeButton = (Button) findViewById(R.id.btn_zichan_chongzhi);
    withdrawButton = (Button) findViewById(R.id.btn_zichan_tixian);

    linearLayoutSix.setOnClickListener(this);
    linearLayoutFive.setOnClickListener(this);
    rechargeButton.setOnClickListener(this);
    withdrawButton.setOnClickListener(this);
    // Read once at startup; updateAssetViews appends it to the deposit view on every asset
    // refresh.
    totalProfit = getIntent().getStringExtra("totalProfit");
  }

  /**
   * Set from the latest asset response and compared with minBalance both when the withdraw button
   * is styled and when it is clicked. It stays 0 until the first response arrives, and 0 is not
   * above minBalance, so withdrawal stays unavailable until then.
   */
  private double totalAvailable;
  double minBalance = 0;

  private void updateAssetViews(UsersEntity.Data data) {
    // The pattern groups thousands and keeps two decimals, so 1234567.5 becomes "1,234,567.50" and
    // 0.5 becomes "0.50".
    DecimalFormat df = new DecimalFormat();
    df.applyPattern("###,##0.00");


    /*
     * 判断可用余额是否大于可提现最低余额
     */
    totalAvailable = usersEntity.getData().getTotalAvailable();
    // The test is strictly greater: a balance of exactly 0.00 greys the button and makes it
    // unclickable, while 0.01 enables it.
    if (totalAvailable > minBalance) {
      withdrawButton.setBackgroundResource(R.drawable.btndenglubg);
      withdrawButton.setClickable(true);
    } else {
      withdrawButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
      withdrawButton.setClickable(false);
    }
    String assetTotal = df.format(data.getAssetTotal());
    // This local string shadows the double field of the same name for the rest of the method; the
    // field was already set above.
    String totalAvailable = df.format(data.getTotalAvailable());
    String receiving = df.format(data.getReceivingMoeny());
    String payingFee = df.format(data.getPayingFee());
    String frozen = df.format(data.getFrozenMoney());
    String borrowing = df.format(data.getBorrowingMoney());



    textTotalAsset.setText(assetTotal + "");
    textAvailable.setText(totalAvailable + "元");
    textReceiving.setText(receiving + "元");
    textBorrowing.setText(borrowing + "元");
    textPayingFee.setText(payingFee + "元");
    textFrozen.setText(frozen + "元");
    textDeposit.setText(totalProfit+"元");
  }

  /**
   * 显示Dialog
   */
  private void showLoading() {
    // Reuses the dialog if one already exists, so repeated calls do not stack dialogs.
    if (loadingDialog == null) {
      loadingDialog = LoadingDialog.createDialog(this);
    }

    loadingDialog.show();
  }

  /**
   * 隐藏Dialog
   */
  private void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  /**
   * 加载资产信息
   */
  private void loadTotalAccount() {
    // Sent with no parameters. Pull-to-refresh calls only this method, so a pull does not refresh
    // draw or deposit state.
    getDataFromWeb(null, assetType, "UserCenter2016", totalAccountAction, true);
  }

  @Override
  public void SetDataForBack(String data, String methodName) {
    super.SetDataForBack(data, methodName);
    // Runs for every response tag, so the spinner and the dialog stop as soon as any request
    // returns.
    refreshLayout.setRefreshing(false);
    hideLoading();

    // A parse failure in any branch is caught and printed, leaving the views and the earlier state
    // unchanged.
    if (methodName.equals(assetType)) {
      try {
        usersEntity = parseUsersEntity(data);
        if (usersEntity != null && usersEntity.getData() != null) {
          updateAssetViews(usersEntity.getData());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (methodName.equals(drawMoneyType)) {
      try {
        drawMoneyEntity = parseDrawMoney(data);
        if (drawMoneyEntity.getErrorNo() == 0
          && drawMoneyEntity.getData() != null) {
          isFullInfo = drawMoneyEntity.getData().getIsFullInfo();
        }
      } catch (Exception e) {
        e.printStackTrace();

      }
    } else if (methodName.equals("isdeposit")) {

      try {
        depositEntity = parseDeposit(data);
      } catch (Exception e) {
        // A null result here leads to the else branch below, where the null check leaves
        // depositHelper unchanged.
        depositEntity = null;
        e.printStackTrace();
      }

      // An error number other than "0" shows the server's message and creates no DepositGuard. A
      // null entity counts as success here and is then skipped by the next check.
      if (null != depositEntity && !"0".equals(depositEntity.getErrorNo())) {
        new ExclamationToast(this, Gravity.BOTTOM, true, depositEntity.getMessage()).showShort();
      } else {
        if (null != depositEntity
          && null != depositEntity.getData()) {
          isCunGuan = depositEntity.getData().getIsCunGuan();
          hasPayed = depositEntity.getData().getHasPayed();
          EmptyLog.logMessage("isDeposit--" + isCunGuan);

          // Rebuilt on every successful deposit response from the latest entity.
          depositHelper = new DepositGuard(activity, depositEntity );
        }
      }
    }


  }

  private DrawMoneyEntity parseDrawMoney(String data) {
    Gson gson = new Gson();
    DrawMoneyEntity drawMoneyEntity = gson.fromJson(data,
      DrawMoneyEntity.class);

    return drawMoneyEntity;
  }

  @Override
  public void SetErrorBack(String error) {
    super.SetErrorBack(error);
    refreshLayout.setRefreshing(false);
    hideLoading();
    // Every request type gets the same message, because the error callback receives no tag.
    new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
  }

  /**
   * 添加入栈动画
   */
  private void startActivityWithAnim(Intent intent) {
    startActivity(intent);
    // Must run right after startActivity so the given enter and exit animations replace the
    // default transition.
    overridePendingTransition(R.layout.main_in, R.layout.main_out);
  }


  @Override
  public void onClick(View v) {
    AppPreferences preference;
    // Checked on every click, but only the withdraw branch uses it.
    boolean netStatus = MyNetworkBroadcastReceiver.isNetworkAvailable(this);
    preference = new AppPreferences(this);

    Intent intent = new Intent();

    switch (v.getId()) {
      case R.id.linearlayout_five:
        intent.setClass(this, FrozenCapitalActivity.class);
        startActivityWithAnim(intent);
        EventTracker.onEvent(context,"frozenFund");
        break;
      case R.id.linearlayout_six:
        intent.setClass(this, ShouYiLeiJiActivity.class);
        startActivityWithAnim(intent);
        EventTracker.onEvent(context,"accumulativeIncome");
        break;
      case R.id.btn_zichan_chongzhi:
        if (depositHelper != null) {
          // DepositGuard picks one of the two target screens based on the deposit entity it was
          // built with.
          depositHelper.navigateOnAccess(RechargeActivity.class, ChongZhiActivity.class);
        }
        EventTracker.onEvent(context,"myMoneyRecharge");
        break;
      case R.id.btn_zichan_tixian:
        if (netStatus) {
          // Repeats at click time the balance test that updateAssetViews uses to style the button.
          if (totalAvailable > minBalance) {
            if (depositHelper != null) {
              depositHelper.navigateOnAccess(ApplyDrawActivity.class, DrawMoneyNewActivity.class);
            }
          } else {
            withdrawButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
          }

        } else {
          new ExclamationToast(this, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
        }
        EventTracker.onEvent(context,"withdrawMoney");
        break;
      case R.id.linearlayout_one:
        //资金总额展开显示账户余额
        intent.setClass(this, ZhangHuYuEActivity.class);
        // Requires that an asset response has arrived, since it reads usersEntity.
        intent.putExtra("jiangjinyue", usersEntity.getData().getTotalAvailable());
        startActivityWithAnim(intent);
        break;
    }
  }


  protected UsersEntity parseUsersEntity(String data) {
    Gson gson = new Gson();
    UsersEntity usersEntity = gson.fromJson(data, UsersEntity.class);
    return usersEntity;
  }

  /**
   * Response tag for the deposit-status request, matched literally in SetDataForBack.
   */
  private static final String IS_DEPOSIT_TYPE = "isdeposit";

  public void loadDepositStatus() {
    getDataFromWeb(null, IS_DEPOSIT_TYPE, "UserCenter2016", "GetIsCunGuan", true);
  }

  public DepositEntity parseDeposit(String data) {
    Gson gson = new Gson();
    DepositEntity depositEntity = gson.fromJson(data, DepositEntity.class);
    return depositEntity;
  }

  @Override
  public void onRefresh() {
    // The spinner stays on until SetDataForBack or SetErrorBack turns it off.
    refreshLayout.setRefreshing(true);
    loadTotalAccount();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    broadcastManager.unregisterReceiver(bankInfoReceiver);
  }

  /**
   * Reacts only to the action it was registered for, re-fetching draw info so that isFullInfo is
   * reloaded.
   */
  class BankInfoReceiver extends BroadcastReceiver {

    private BankInfoReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("com.junanxin.anxindainew.bank_info_success")) {
        loadDrawInfo();
      }

    }
  }
}
