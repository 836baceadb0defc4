/*
 * Shows a summary screen for the user's loans: counts per loan status, a description text and an
 * apply button. onResume fetches the summary each time the screen comes to the front.
 * SetDataForBack parses the summary, keeps its data and fills the views. The status rows open
 * ZiJInZhouZhuanDetailsActivity with a type extra naming the status. The apply button depends on
 * cunGuanFlag and on data stored from the last successful summary, so before the first response it
 * opens nothing.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ZijinZhouZhuanEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.EscrowPromptLeftListener;
import unnamed.EscrowPromptRightListener;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class ZiJinZhouzhuanActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    private Context context;
    private String summaryMethod = "GetBorrowSummary2016";

    private TextView unreleasedCountView;
    private TextView inBidCountView;
    private TextView inReturnCountView;
    private TextView overdueCountView;
    private TextView explainView;

    private LoadingDialog loadingDialog;

    /**
     * Last successfully parsed summary. It stays null until a response arrives and is read by the
     * apply button.
     */
    private ZijinZhouZhuanEntity.Data data;
    /**
     * Taken from the summary's isCunGuan. Only the value 0 routes the apply button to the prompt
     * dialog, and null before the first response counts as not 0.
     */
    private String cunGuanFlag;
    /**
     * Extra from the launching intent, read in initViews and exposed through getIsPay.
     */
    private String isPay;

    public static String getIsPay(ZiJinZhouzhuanActivity instance) {
        return instance.isPay;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_zijinzhouzhuan);
        context = this;
        setTitleText("资金周转");
        showBackButton();
        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the counts every time the user comes
        // back, for example from a details list or the apply screen.
        loadSummary();

    }

    private void initViews() {
        isPay = getIntent().getStringExtra("isPay");
        unreleasedCountView = (TextView) findViewById(R.id.textview_shenhezhong);
        inBidCountView = (TextView) findViewById(R.id.textview_fabiaozhong);
        inReturnCountView = (TextView) findViewById(R.id.textview_changhuanzhong);
        overdueCountView = (TextView) findViewById(R.id.textview_yijieqing);
        explainView = (TextView) findViewById(R.id.zhouzhuan_explain);
        RelativeLayout shenheRelative = (RelativeLayout) findViewById(R.id.shenhezhong);
        RelativeLayout fabiaoRelative = (RelativeLayout) findViewById(R.id.fabiaozhong);
        RelativeLayout changhuanRelative = (RelativeLayout) findViewById(R.id.changhuanzhong);
        RelativeLayout yijieqingRelative = (RelativeLayout) findViewById(R.id.yijieqing);
        RelativeLayout menuRelative = (RelativeLayout) findViewById(R.id.rela_menu);
        Button apply_button = (Button) findViewById(R.id.applyZhouzhuan);
        shenheRelative.setOnClickListener(this);
        fabiaoRelative.setOnClickListener(this);
        changhuanRelative.setOnClickListener(this);
        yijieqingRelative.setOnClickListener(this);
        menuRelative.setOnClickListener(this);
        apply_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row starts the details list with a type string. The same strings choose the
            // title there and are sent as its s filter: -1 for all records, and 2, 0, 3 and 5 for
            // the four statuses.
            case R.id.rela_menu://所有记录
                Intent allIntent = new Intent(this, ZiJInZhouZhuanDetailsActivity.class);
                allIntent.putExtra("type", "-1");
                startActivity(allIntent);
                break;
            case R.id.shenhezhong://审核中的借款
                Intent shenheIntent = new Intent(this, ZiJInZhouZhuanDetailsActivity.class);
                shenheIntent.putExtra("type", "2");
                startActivity(shenheIntent);
                EventTracker.trackEvent(context, "accountBorrowUnrelease");
                break;
            case R.id.fabiaozhong://发标中的借款
                Intent fabiaoIntent = new Intent(this, ZiJInZhouZhuanDetailsActivity.class);
                fabiaoIntent.putExtra("type", "0");
                startActivity(fabiaoIntent);
                EventTracker.trackEvent(context, "accountBorrowInBid");
                break;
            case R.id.changhuanzhong://偿还中的借款
                Intent changhuanIntent = new Intent(this, ZiJInZhouZhuanDetailsActivity.class);
                changhuanIntent.putExtra("type", "3");
                startActivity(changhuanIntent);
                EventTracker.trackEvent(context, "accountBorrowInReturn");
                break;
            case R.id.yijieqing://已结清的借款
                Intent yijieqingIntent = new Intent(this, ZiJInZhouZhuanDetailsActivity.class);
                yijieqingIntent.putExtra("type", "5");
                startActivity(yijieqingIntent);
                EventTracker.trackEvent(context, "accountBorrowInOverdue");
                break;
            case R.id.applyZhouzhuan:
                // Trace: before the first summary cunGuanFlag is null, so this test passes, but
                // data is null and nothing opens. With isCunGuan 1 and data loaded, the apply
                // screen opens with six fields from the summary. With 0, the yes/no dialog appears
                // instead.
                if (!"0".equals(cunGuanFlag)) {
                    if (data != null) {
                        Intent intent = new Intent(this, ApplyZhouZhuanActivity.class);
                        intent.putExtra("isUserIcon", data.getIsUserIcon());
                        intent.putExtra("isSafe", data.getIsSafe());
                        intent.putExtra("activeLimit", data.getActiveLimit());
                        intent.putExtra("vipType", data.getVipType());
                        intent.putExtra("money", data.getMoney());
                        intent.putExtra("endtime", data.getEndtime());
                        this.startActivity(intent);
                    }
                } else {
                    EscrowPromptLeftListener leftListener = new EscrowPromptLeftListener(this);
                    EscrowPromptRightListener rightListener = new EscrowPromptRightListener(this);
                    new CustomAlertDialog(this, leftListener, rightListener, "否", "是", "是否开通存管？");
                }
                // The apply event is tracked whichever branch ran, including when nothing opened.
                EventTracker.trackEvent(context, "accountApplyBorrowBtn");
                break;
            default:
                break;
        }
    }

    private void loadSummary() {
        showLoading();
        // No parameters and a null flag are sent; the callbacks in this class do not switch on the
        // flag.
        getDataFromWeb(null, null, "UserCenter2016", summaryMethod, true);
    }

    @Override
    public void SetDataForBack(String data, String flag) {
        super.SetDataForBack(data, flag);
        // The loading dialog is dismissed before parsing, so it closes even if parsing fails.
        hideLoading();

        ZijinZhouZhuanEntity entity = null;
        try {
            entity = parseEntity(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or empty parse leaves the previous data and views unchanged.
        if (entity != null && entity.getData() != null) {
            // this.data is needed because the parameter named data is the raw response string.
            this.data = entity.getData();
            bindData(entity.getData());
        }
    }

    private void bindData(ZijinZhouZhuanEntity.Data data) {
        this.cunGuanFlag = data.getIsCunGuan();
        // Each count is wrapped in brackets with a unit; a count of 3 shows as (3笔).
        unreleasedCountView.setText("(" + data.getBorrowUnReleaseCount() + "笔)");
        inBidCountView.setText("(" + data.getBorrowInbidCount() + "笔)");
        inReturnCountView.setText("(" + data.getBorrowInreturnCount() + "笔)");
        overdueCountView.setText("(" + data.getBorrowInOverdueCount() + "笔)");

        // The description is inserted into HTML, so any markup in it is rendered; only the heading
        // sits inside the coloured font tag.
        String zhouZhuanDescription = "<font color=\"#D54642\">资金周转（周转贷）说明:</font>\n" + data.getZhouZhuanDescription();
        explainView.setText(Html.fromHtml(zhouZhuanDescription));

    }

    @Override
    public void SetErrorBack(String flag) {
        super.SetErrorBack(flag);
        // Errors only close the dialog and show a toast; the views and stored data keep their last
        // values.
        hideLoading();
        new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力").showShort();
    }

    /**
     * Any Gson exception propagates to SetDataForBack, which catches it.
     */
    protected ZijinZhouZhuanEntity parseEntity(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ZijinZhouZhuanEntity.class);
    }

    private void showLoading() {
        // hideLoading drops the dialog reference, so a new dialog is created for each load.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
