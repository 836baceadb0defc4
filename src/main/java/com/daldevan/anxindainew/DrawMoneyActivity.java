/*
 * Shows the user's bound bank card and available balance, and submits a cash withdrawal. On create
 * and on pull-to-refresh, loadDrawInfo posts uid and pwd through the base class, and
 * SetDataForBack parses the JSON reply with Gson and fills the views. Tapping the withdraw button
 * checks that the amount is at least 100 and that a password was typed, MD5-hashes the password
 * and requests the fee. The fee reply goes to a separate callback, and submitWithdraw sends the
 * final request with an MD5 sign. The activity shares one loading dialog, and static accessors let
 * the separate listener and callback classes reach its private state and methods.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.domain.DrawMoneyData;
import com.daldevan.anxindainew.entity.DrawMoneyEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.text.DecimalFormat;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.Md5Hasher;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.DrawMoneyDialogCancelListener;
import unnamed.DrawMoneyBackClickListener;
import unnamed.DrawMoneyRecordClickListener;
import unnamed.DrawMoneyForgetCodeClickListener;
import unnamed.DrawMoneyPasswordCallback;
import unnamed.DrawMoneyNetworkErrorCallback;
import unnamed.DrawMoneyResultCallback;
import unnamed.DrawMoneyTimeoutCallback;

public class DrawMoneyActivity extends BaseOnClickFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /** 提现信息JSON的含义 */
    private String drawInfoType = "typeDrawInfo";
    /** 提现信息模块 */
    private String userCenterModule = "UserCenter";
    /** 提现信息方法 */
    private String drawInfoMethod = "GetDrawInfo";

    /**
     * Single shared dialog that is null whenever no dialog is showing, which is how showLoading
     * decides whether to create a new one.
     */
    private LoadingDialog loadingDialog = null;

    private TextView bankaccount, banktype, realname, mobile, available;
    /** 到账时间 */
    private TextView time_daozhang;
    /** 提现按钮 */
    private Button drawmoney;
    /** 用户id，用户唯一标示 */
    private String userId;
    /** 提现金额 */
    private EditText drawnum;
    /** 提现密码 */
    private EditText drawpwd;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * userId and userPwd are read from preferences once in onCreate and used in the fee and
     * withdrawal URLs, while loadDrawInfo reads the preferences again on each call.
     */
    private String userPwd;
    /** 展示数据的容器 */
    private SwipeRefreshLayout swipeRefreshLayout;
    private AppPreferences prefs;
    private TextView forgetpwd;

    /**
     * Holds the last parsed info reply and is replaced on every info response, even one with a
     * nonzero error code.
     */
    private DrawMoneyEntity drawMoneyEntity;
    public CustomAlertDialog.DismissCallback dataCallback = new DrawMoneyDialogCancelListener(this);

    /**
     * These static accessors return whatever the field holds at call time, so getDrawNumInput and
     * getDrawPwdInput return null until the withdraw button has been pressed once.
     */
    public static LoadingDialog getLoadingDialog(DrawMoneyActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * 加载视图布局，布局文件名称为：layout_activity_drawmoney
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_drawmoney);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        prefs = new AppPreferences(this);
        userId = prefs.getString("userid", "");
        userPwd = prefs.getString("userpwd", "");
        // initViews must run before loadDrawInfo, because the reply is written into the views it
        // looks up.
        initViews();
        loadDrawInfo();
    }

    /**
     * 设置控件相关的内容
     */
    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.red_invest_dialog);

        // 绑定的银行卡号
        bankaccount = (TextView) findViewById(R.id.drawbankaccount);
        // 银行信息
        banktype = (TextView) findViewById(R.id.drawbanktype);
        // 实名信息
        realname = (TextView) findViewById(R.id.drawrealname);
        // 手机号码信息
        mobile = (TextView) findViewById(R.id.drawmobile);
        // 当前可用金额
        available = (TextView) findViewById(R.id.drawavailable);
        // 到账时间
        time_daozhang = (TextView) findViewById(R.id.time_daozhang);
        // 忘记密码
        forgetpwd = (TextView) findViewById(R.id.forgetpwd1);

        drawmoney = (Button) findViewById(R.id.drawmoney);
        drawmoney.setOnClickListener(this);

        RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
        RelativeLayout rela_redeem_record = (RelativeLayout) findViewById(R.id.rela_tixian);

        rela_back.setOnClickListener(new DrawMoneyBackClickListener(this));
        rela_redeem_record.setOnClickListener(new DrawMoneyRecordClickListener(this));

        String time = "<font color=\"#ff0000\">提现提示:</font><br>" + "<br>⊙普通会员到账时间：<font color=\"#EF6D22\">T+2</font>日内到账"
                + "(节假日提现以公告发布及银行受理为准)。<br>" + "⊙特权会员到账时间：<font color=\"#EF6D22\">T+1</font>日内到账"
                + "(节假日提现以公告发布及银行受理为准)。<br>" + "⊙财富会员到账时间：<font color=\"#EF6D22\">T+1</font>日内到账"
                + "(节假日提现以公告发布及银行受理为准)。<br>";
        time_daozhang.setText(Html.fromHtml(time));
        forgetpwd.setOnClickListener(new DrawMoneyForgetCodeClickListener(this));
    }

    /**
     * Lets outside classes start a fresh info load, which shows the loading dialog again.
     */
    public static void reloadData(DrawMoneyActivity context) {
        context.loadDrawInfo();
    }

    /**
     * 加载提现界面信息方法
     */
    private void loadDrawInfo() {
        showLoading("请稍后...");

        RequestParams params = new RequestParams();
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        // The tag passed here comes back as dataType, and the reply arrives through SetDataForBack
        // or SetErrorBack.
        getDataFromWeb(params, drawInfoType, userCenterModule, drawInfoMethod, true);
    }

    /**
     * 对信息填充，绑定数据加载后的请求回调
     */
    @Override
    public void SetDataForBack(String jsonString, String dataType) {
        super.SetDataForBack(jsonString, dataType);
        // The dialog is dismissed for every reply type, before the tag is checked.
        dismissLoading();

        // 提现信息数据加载完成后执行方法，解析数据
        if (drawInfoType.equals(dataType)) {
            try {
                drawMoneyEntity = parseEntity(jsonString);
                // Views are filled only when errorNo is 0 and data is present, and any exception
                // from parsing or filling is printed while the screen keeps its previous values.
                if (drawMoneyEntity.getErrorNo() == 0 && drawMoneyEntity.getData() != null) {
                    fillData(drawMoneyEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 对界面数据填充
     * 
     * @param drawMoneyEntity
     */
    private void fillData(DrawMoneyEntity drawMoneyEntity) {
        DrawMoneyData data = drawMoneyEntity.getData();
        String account = data.getAccount();
        bankaccount.setText(account);

        /** banktype 为显示银行类型的控件 */
        String bankname = data.getBankType();
        // When the bank type equals the unbound marker it is shown alone and the bank name is not
        // read. Otherwise the name is appended after " - " and cut to its first 12 characters, so
        // a 15-character name shows only 12.
        if (bankname.equals("未绑定")) {
            bankname = "未绑定";
        } else if (data.getBankName().length() > 12) {
            bankname = bankname + " - " + data.getBankName().substring(0, 12);
        } else {
            bankname = bankname + " - " + data.getBankName();
        }
        banktype.setText(bankname);
        /** realname 为显示实名的控件 */
        realname.setText(data.getRealName());

        /** mobile 为显示手机号码的控件 */
        mobile.setText(data.getMobile());

        /** available 为显示可用余额的控件 */
        available.setText(formatCurrencyString(data.getAvailable()));
    }

    /**
     * 数据加载错误方法的调用
     */
    @Override
    public void SetErrorBack(String result) {
        super.SetErrorBack(result);
        // Only dismisses the dialog, so the views keep what they showed before.
        dismissLoading();
    }

    /**
     * 对json进行解析的方法
     * 
     * @param result
     *            数据请求返回的结果
     * @return
     */
    private DrawMoneyEntity parseEntity(String result) {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto DrawMoneyEntity, and a malformed string throws, which
        // SetDataForBack catches.
        DrawMoneyEntity drawmoneyInfo = gson.fromJson(result, DrawMoneyEntity.class);
        return drawmoneyInfo;
    }

    public static void showLoadingFor(DrawMoneyActivity activity, String msg) {
        activity.showLoading(msg);
    }

    private void showLoading(String msg) {
        // The message is set only when a new dialog is created, so if one is already showing it
        // stays open with its old text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
            loadingDialog.setMessage(msg);
        }
        loadingDialog.show();
    }

    public static void hideLoading(DrawMoneyActivity activity) {
        activity.dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading build a fresh dialog with its own
            // message.
            loadingDialog = null;
        }
    }

    public static String getUserId(DrawMoneyActivity activity) {
        return activity.userId;
    }

    public static EditText getDrawNumInput(DrawMoneyActivity activity) {
        return activity.drawnum;
    }

    public static EditText getDrawPwdInput(DrawMoneyActivity activity) {
        return activity.drawpwd;
    }

    public static LocalBroadcastManager getBroadcastManager(DrawMoneyActivity activity) {
        return activity.localBroadcastManager;
    }

    /**
     * 界面的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawmoney:
                // The inputs are looked up on each click, which is also when the drawnum and
                // drawpwd fields first get values.
                drawnum = (EditText) findViewById(R.id.drawnum);
                drawpwd = (EditText) findViewById(R.id.drawpwd);
                String amountText = drawnum.getText().toString();
                String pwdText = drawpwd.getText().toString();

                // Empty or unparsable text leaves the amount at 0.0, so it fails the 100 minimum
                // below.
                Double amount = 0.0;
                if (!amountText.equals("")) {
                    try {
                        amount = Double.parseDouble(amountText);
                    } catch (NumberFormatException e) {
                        amount = 0.0;
                    }
                }
                Md5Hasher md5Hasher = new Md5Hasher();
                // The password is hashed before validation, and only the hash is passed on to the
                // fee and withdrawal steps.
                String hashedPwd = md5Hasher.md5Hex(drawpwd.getText().toString());
                if (amountText.equals("") || amount < 100 || pwdText.equals("")) {
                    CustomAlertDialog dialog = null;
                    String msg = "";
                    // The amount message is assigned last, so when both checks fail, for example
                    // amount 50 with an empty password, only the amount message is shown.
                    if (pwdText.equals("")) {
                        msg = "提现密码为空！";
                    }
                    if (amountText.equals("") || amount < 100) {
                        msg = "提现金额小于100或者大于您的账户余额！";
                    }

                    dialog = new CustomAlertDialog(this, "确定", msg, null);
                    dialog.show();
                } else {
                    // Rounds to two decimals, so "150" becomes "150.00" and "100.456" becomes
                    // "100.46".
                    amountText = new DecimalFormat("#.00").format(Double.parseDouble(amountText));
                    requestDrawFee(amountText, hashedPwd);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 费率计算
     * 
     * @param drawnum
     * @param drawpwd
     */
    private void requestDrawFee(String drawnum, String drawpwd) {
        showLoading("正在计算手续费，请稍后...");
        // The dialog is made non-cancelable so the user cannot dismiss it while the fee request is
        // pending.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        // The fee URL carries only the amount, while the amount and the hashed password are handed
        // to DrawMoneyPasswordCallback along with the reply.
        String urlString = "https://www.lending-platform.example/pub/mobileucenter.aspx?pl=2&cmd=drawfee" + "&uid=" + userId + "&pwd="
                + userPwd + "&drawaccount=" + drawnum;

        ApiRequest request = new ApiRequest(urlString, this, null);
        request.execute(new DrawMoneyPasswordCallback(this, drawnum, drawpwd), new DrawMoneyNetworkErrorCallback(this));
    }

    /**
     * 提交提现
     * 
     * @param drawnum
     * @param drawpwd
     */
    public static void submitWithdrawFor(DrawMoneyActivity activity, String drawnum, String drawpwd) {
        activity.submitWithdraw(drawnum, drawpwd);
    }

    private void submitWithdraw(final String drawnum, final String drawpwd) {
        // Here drawpwd is the MD5 hash from onClick, so the sign covers the hash, not the typed
        // text.
        String sign = buildSign(userId, userPwd, drawpwd, drawnum);

        String withdrawUrl = "https://www.lending-platform.example/pub/mobileopswithpwd.aspx?cmd=adddraw2&uid=" + userId + "&pwd="
                + userPwd + "&drawpwd=" + drawpwd + "&drawaccount=" + drawnum + "&sign=" + sign;

        ApiRequest request = new ApiRequest(withdrawUrl, this, null);
        // The formatted amount is handed to DrawMoneyResultCallback together with the reply.
        request.execute(new DrawMoneyResultCallback(this, drawnum), new DrawMoneyTimeoutCallback(this));
    }

    /**
     * Walks the pull-parser events and keeps the text of each fee start tag, so the last one wins.
     * It returns an empty string when no fee tag exists or when parsing fails, because the
     * exception is printed and swallowed.
     */
    public String parseFee(String xml) throws Exception {
        String fee = "";
        XmlPullParser xmlParser = Xml.newPullParser();
        try {
            String xmlText = xml.toString();

            /*
             * 得到xml的文件对象 parserson 的 setinput 指定
             */
            StringReader sr = new StringReader(xmlText);
            xmlParser.setInput(sr);
            /*
             * 由parserson 的 eventType标志 xml的tag的name 为 fee 时，要
             * parser的文本内容
             */
            int eventType = xmlParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("fee".equals(xmlParser.getName()))
                        fee = xmlParser.nextText();
                    break;
                }
                eventType = xmlParser.next();
            }
            return fee;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fee;
    }

    /**
     * 生成提交提现时交给服务器验证的签名
     */
    private String buildSign(String uid, String password, String drawpwd, String drawaccount) {
        String sign = "";
        Md5Algorithm md5 = Md5Algorithm.getInstance();
        // The sign source joins the four values in a fixed order with the key appended, so any
        // change to the order or the values gives a different MD5 sign.
        String signSource = "uid=" + uid + "&pwd=" + password + "&drawpwd=" + drawpwd + "&drawaccount=" + drawaccount + "&key="
                + "YOUR_SIGN_KEY";
        sign = md5.sign(signSource);
        return sign;
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is switched on explicitly before the reload starts.
        swipeRefreshLayout.setRefreshing(true);
        loadDrawInfo();
    }
}
