/*
 * Withdrawal screen. On creation it loads the user's bank and balance details under the tag
 * "DrawInfo". A tap on the submit button checks the amount and password, then asks the server for
 * the fee under "FEE" and shows a confirmation dialog. applyDrawMoneyFor is the entry point that
 * signs and posts the actual request under "POST", and every response comes back through
 * SetDataForBack, keyed by that tag string. The submit tap stores the hashed password, the
 * two-decimal amount and the captcha text in fields, and the static getters let code outside the
 * instance read them between the dialog and the final request. Pull-to-refresh reloads the
 * details, and a separate button re-sends the withdrawal verification code.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.DrawMoneyData;
import com.daldevan.anxindainew.entity.DrawMoneyEntity;
import com.daldevan.anxindainew.entity.GetWithdrawInfoEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.DrawMoneyBankCardCallback;
import unnamed.DrawMoneyCancelCallback;
import unnamed.DrawMoneyConfirmCallback;
import unnamed.DrawMoneyFailCallback;
import unnamed.DrawMoneyFinishCallback;
import unnamed.DrawMoneySuccessCallback;
import unnamed.EmptyLog;
import unnamed.HttpClient2;
import unnamed.Md5Hasher;
import unnamed.StatisticsSender;

/**
 * 提现新界面
 *
 */
public class DrawMoneyNewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Set to the current instance in onCreate, so it points at the most recently created screen;
     * nothing in this class clears it.
     */
    public static DrawMoneyNewActivity instance;
    private SwipeRefreshLayout swipeLayout;
    private String moduleName="UserCenter";
    private TextView drawbankaccount,drawbanktype,drawrealname,drawTel;
    private TextView drawavailable;

    // 忘记提现密码
    private TextView drawpas;
    // 提现按钮
    private Button Gobanks;
    //线性验证码
    private LinearLayout linearlayout_yanzhengma;
    //提现到账时间提示
    private TextView time_daozhang;
    //加密后的提现密码、格式化后的提现金额
    private String encryPwd,SumMoney;
    /**
     * Last parsed details response; it is replaced only when parsing in the DrawInfo case
     * succeeds.
     */
    private DrawMoneyEntity drawMoneyEntity;
    // 提现金额
    public static String getAmount(DrawMoneyNewActivity in) {
        return in.SumMoney;
    }
    // 提现密码
    public static String getEncryptedPwd(DrawMoneyNewActivity in) {
        return in.encryPwd;
    }
    // 验证码
    private String yzmcode;
    /**
     * Captcha text captured at the last submit tap; it is an empty string if the field was blank.
     */
    public static String getCaptchaCode(DrawMoneyNewActivity in) {
        return in.yzmcode;
    }

    //提现金额、提现密码、验证码输入框
    private EditText drawnum,drawpwd,yzm_edittext;
    //缓存参数设置
    private AppPreferences appPreferences;
    // 本地广播
    private LocalBroadcastManager mLocalBroadcastManager;
    private String Data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else so other code can reach this screen through the static
        // field as soon as it is created.
        instance = this;
        setContentView(R.layout.layout_activity_drawmoney_new);
        // Keeps the keyboard closed when the screen opens, even though the screen contains input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        showBackButton();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);   //获取实例

        // Must exist before InsertShuJu, which reads the stored user id and password from it.
        appPreferences = new AppPreferences(this);
        // Views are bound before the first request so the response handler can use swipeLayout and
        // the text fields.
        initData();
        showLoading();
        InsertShuJu();
    }

    /**
     * 初始化控件
     */
    private void initData() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.red_invest_dialog);

        // 提现金额
        drawnum=(EditText)findViewById(R.id.drawnum);
        // 提现密码
        drawpwd = (EditText) findViewById(R.id.drawpwd);
        // 验证码
        yzm_edittext=(EditText)findViewById(R.id.yzm_edittext);
        //线性验证码
        linearlayout_yanzhengma = (LinearLayout)findViewById(R.id.linearlayout_yanzhengma);
        //银行开户名
        drawbankaccount = (TextView) findViewById(R.id.drawbankaccount);
        //银行名称
        drawbanktype = (TextView) findViewById(R.id.drawbanktype);
        //真实姓名
        drawrealname =(TextView)findViewById(R.id.drawrealname);
        //手机号
        drawTel =(TextView)findViewById(R.id.drawmobile);
        //可用金额
        drawavailable = (TextView)findViewById(R.id.drawavailable);
        //提现到账时间
        time_daozhang = (TextView) findViewById(R.id.time_daozhang);
        // 忘记提现密码
        drawpas = (TextView) findViewById(R.id.forgetpwd2);
        drawpas.setOnClickListener(this);
        // 提现按钮
        Gobanks = (Button) findViewById(R.id.drawmoney);
        Gobanks.setOnClickListener(this);
        // 再次发送验证码
        Button btn_send = (Button) findViewById(R.id.button_send);
        btn_send.setOnClickListener(this);

        // HTML with coloured font tags; Html.fromHtml turns it into styled text for the notice
        // about arrival times.
        String yzmshuoming = "<font color=\"#ff0000\">提现提示:</font><br>" +
                "<br>⊙普通会员到账时间：<font color=\"#EF6D22\">T+2</font>日内到账(节假日提现以公告发布及银行受理为准)。" +
                "<br>⊙特权会员到账时间：<font color=\"#EF6D22\">T+1</font>日内到账(节假日提现以公告发布及银行受理为准)。" +
                "<br>⊙财富会员到账时间：<font color=\"#EF6D22\">T+1</font>日内到账(节假日提现以公告发布及银行受理为准)。<br>";
        time_daozhang.setText(Html.fromHtml(yzmshuoming));

    }

    /**
     * 初始化网络请求相关的数据
     */
    private void InsertShuJu() {
        // Also called from onRefresh, where the swipe spinner is already running; both indicators
        // are stopped in the DrawInfo case or in SetErrorBack.
        showLoading();

        // uid, pwd
        RequestParams params = new RequestParams();
        params.put("uid", appPreferences.getString("userid", ""));
        params.put("pwd", appPreferences.getString("userpwd", ""));
        // The "DrawInfo" tag routes the response to the matching case in SetDataForBack.
        getDataFromWeb(params, "DrawInfo", moduleName, "GetDrawInfo", true);
    }

    /**
     * 提现网络请求
     * 网络访问请求
     * drawAccount:提现金额,drawPwd:提现密码
     * checkcode:验证码
     */
    public static void applyDrawMoneyFor(DrawMoneyNewActivity in, String drawAccount, String drawPwd, String checkcode) {
        in.drawMoneyNewWeb(drawAccount, drawPwd, checkcode);
    }

    private void drawMoneyNewWeb(String drawAccount, String drawPwd, String checkcode) {
        showLoading();

        String uid =appPreferences.getString("userid", "");
        String pwd =appPreferences.getString("userpwd", "");
        // Signed over the stored uid and pwd plus the given password and amount, in the fixed
        // order built by signMD5.
        String sign = signMD5(uid, pwd, drawPwd, drawAccount, checkcode);

        RequestParams params = new RequestParams();
        params.put("drawAccount", drawAccount);
        params.put("drawPwd", drawPwd);
        params.put("checkcode", checkcode);
        params.put("sign", sign);
        // The "POST" tag sends the result to the POST case, which clears inputs according to the
        // error number and shows the server message.
        getDataFromWeb(params, "POST", moduleName, "ApplyDrawMoney", true);
    }

    /**
     * 重新获取验证码
     */
    private void secondSendYzm() {

        showLoading();

        String uuid = appPreferences.getString("userid", "");

        RequestParams params = new RequestParams();
        params.put("cmd", "SendWithdrawCheckCode");
        params.put("pl", "2");
        params.put("uid", uuid);
        params.put("pwd", appPreferences.getString("userpwd", ""));

        HttpClient2 request = new HttpClient2("https://www.lender.example/ajax/mobile/UserCenterApi.ashx", this, params);
        EmptyLog.logMessage("提现验证：https://www.lender.example/ajax/mobile/UserCenterApi.ashx");
        request.execute("", new DrawMoneySuccessCallback(this), new DrawMoneyFailCallback(this));
    }

    /**
     * 提现网络请求
     */
    private void getDrawMoney(String withDrawmoney) {
        showLoading();

        RequestParams params = new RequestParams();
        params.put("drawAccount", withDrawmoney);

        getDataFromWeb(params, "FEE", moduleName, "GetDrawFee", true);
    }


    /**
     * 根据网络请求回来的结果 解析和判定操作
     * @param newsString
     * @param type
     */

    @Override
    public void SetDataForBack(String newsString, String type) {
        super.SetDataForBack(newsString, type);

        // Each case matches a tag string passed to getDataFromWeb by one of the requests above;
        // any other tag is ignored.
        switch (type) {
            case "POST": {
                dismissLoading();
                swipeLayout.setRefreshing(false);
                GetWithdrawInfoEntity result = parseMsg3(newsString);//提现结果
                // Only the listed error numbers clear an input: -15003 clears the amount, -15002
                // the password and -15010 the code. Any other non-zero number leaves the fields as
                // typed.
                switch (result.getErrorNo()) {
                    case -15003:
                        drawnum.setText("");
                        break;
                    case -15002:
                        drawpwd.setText("");
                        break;
                    //验证码错误
                    case -15010:
                        yzm_edittext.setText("");
                        break;
                    case 0:
                        // 更新可用金额
                        String kyprice = formatCurrency(Double.valueOf(result.getData().getAvailable()));
                        drawavailable.setText(kyprice);

                        // 清空输入框
                        yzm_edittext.setText("");
                        drawnum.setText("");
                        drawpwd.setText("");

                        // Announces the successful withdrawal to local receivers registered for
                        // this action; the intent carries no extras.
                        Intent info = new Intent();
                        info.setAction("com.daldevan.anxindainew.zhanghu.login");
                        mLocalBroadcastManager.sendBroadcast(info);

                        int withDrawmoneyint = 0;
                        try {
                            // 提现金额换算为分
                            withDrawmoneyint = (int) Math.round(Double.parseDouble(SumMoney) * 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatisticsSender statisticsSender = new StatisticsSender(this);
                        // The amount in cents is appended as a query parameter to the tracking URL
                        // built for "withdraw.aspx", which is then sent with the user id.
                        String statsUrl = statisticsSender.buildTrackUrl("withdraw.aspx")+ "?amount=" + withDrawmoneyint;
                        statisticsSender.sendStatisticsWithUid(statsUrl, appPreferences.getString("userid", ""));
                        break;
                }
                // Shown for every POST result, success or failure, with the server's message.
                new CustomAlertDialog(this, "确定", result.getMessage()).show();
            }
            break;
            case "FEE": {
                dismissLoading();
                GetWithdrawInfoEntity entity = parseMsg3(newsString);
                // A non-zero fee response only closes the loading dialog and shows nothing, so the
                // withdrawal stops here.
                if (entity.getErrorNo() == 0) {
                    // The confirm and cancel callbacks both receive this activity; the dialog text
                    // is the server's fee message.
                    CustomAlertDialog warningDlg = new CustomAlertDialog(this, new DrawMoneyConfirmCallback(this),
                            new DrawMoneyCancelCallback(this), "取消", "确定",
                            entity.getMessage());
                    warningDlg.show();
                }
            }
            break;
            case "DrawInfo": {
                dismissLoading();
                swipeLayout.setRefreshing(false);
                // Parse or binding errors are caught and only printed, leaving the earlier screen
                // contents in place.
                try {
                    drawMoneyEntity = parseMsg(newsString);
                    if(drawMoneyEntity.getErrorNo()==0 && drawMoneyEntity.getData()!=null){
                        // A zero IsFullInfo skips binding and asks, as the dialog text says,
                        // whether to complete the bank card information first; the answer goes to
                        // DrawMoneyBankCardCallback or DrawMoneyFinishCallback.
                        if (drawMoneyEntity.getData().getIsFullInfo()==0) {
                            CustomAlertDialog warningDlg = new CustomAlertDialog(this, new DrawMoneyBankCardCallback(this),
                                    new DrawMoneyFinishCallback(this), "否", "是",
                                    "提现前必须完善银行卡信息，是否去完善？");
                            warningDlg.show();
                        } else {
                            bindData(drawMoneyEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
        }
    }

    @Override
    public void SetErrorBack(String errorString) {
        super.SetErrorBack(errorString);
        dismissLoading();
        swipeLayout.setRefreshing(false);
    }

    //解析提现基本信息
    private DrawMoneyEntity parseMsg(String milunString) {
        Gson gson = new Gson();
        DrawMoneyEntity entity = gson.fromJson(milunString, DrawMoneyEntity.class);
        return entity;
    }

    //绑定提现基本信息
    private void bindData(DrawMoneyEntity entity) {
        DrawMoneyData data = entity.getData();

        // 是否已经提现
        if (data.getHasWithdrawn() == 0) {
            linearlayout_yanzhengma.setVisibility(View.VISIBLE);
        } else {
            linearlayout_yanzhengma.setVisibility(View.GONE);
        }
        // 银行开户名
        drawbankaccount.setText(data.getAccount());
        // 银行名字
        drawbanktype.setText(data.getBankType() + "--" + data.getBankName());
        // 真实姓名
        drawrealname.setText(data.getRealName());
        // 手机号
        drawTel.setText(data.getMobile());
        // 可用余额
        drawavailable.setText(formatCurrencyString(data.getAvailable()));
    }

    //确认提现 提交按钮
    public GetWithdrawInfoEntity parseMsg3(String milunString) {
        Gson gson = new Gson();
        GetWithdrawInfoEntity entity = gson.fromJson(milunString, GetWithdrawInfoEntity.class);
        return entity;
    }

    // 提现请求签名:uid,pwd,drawPwd,drawAccount,key
    private String signMD5(String uid, String pwd, String drawPwd, String drawAccount, String checkcode) {
        // The field order and separators are part of the signed text, so reordering the fields or
        // renaming one changes the hash; the key always comes last.
        String signSource = "uid=" + uid + "&pwd=" + pwd + "&drawPwd=" + drawPwd + "&drawAccount=" + drawAccount
                + "&key=YOUR_SIGN_KEY";
        return Md5Algorithm.getInstance().sign(signSource);
    }

    /**
     * 重写OnClick事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //提现点击下一步
            case R.id.drawmoney:
                String moneyPrice = drawnum.getText().toString();
                String pwdPrice = drawpwd.getText().toString();

                Md5Hasher md5 = new Md5Hasher();
                // The password is hashed before the checks below, so encryPwd is overwritten on
                // every tap, even one that is then rejected.
                encryPwd = md5.md5Hex(pwdPrice);

                yzmcode = yzm_edittext.getText().toString();
                double moneyPircedouble = 0D;
                // Blank and non-numeric amounts both end up as 0, which the check below rejects.
                if (!moneyPrice.equals("")) {
                    try {
                        moneyPircedouble = Double.parseDouble(moneyPrice);
                    } catch (NumberFormatException e) {
                        moneyPircedouble = 0D;
                    }
                }
                // Rejects amounts under 100 and empty passwords. When both are wrong, the amount
                // message is set last and wins; e.g. amount "50" with an empty password shows only
                // the amount message.
                if (moneyPrice.equals("") || moneyPircedouble < 100 || pwdPrice.equals("")) {
                    String zhengda35 = "";
                    if (pwdPrice.equals("")) {
                        zhengda35 = "提现密码为空！";
                    }
                    if (moneyPrice.equals("") || moneyPircedouble < 100) {
                        zhengda35 = "提现金额小于100或者大于您的账户余额！";
                    }
                    new CustomAlertDialog(this, "确定", zhengda35, null).show();
                    break;
                }
                // "#.00" always gives two decimals and rounds half-even, e.g. 150 gives "150.00"
                // and 123.456 gives "123.46". Parsing again cannot fail here, because the same
                // text was parsed above.
                DecimalFormat df = new DecimalFormat("#.00");
                SumMoney = df.format(Double.parseDouble(moneyPrice));
                getDrawMoney(SumMoney);
                break;
            //忘记提现密码
            case R.id.forgetpwd2:
                Intent wangjimima = new Intent(this, ForgetWithDarwCodeActivity.class);
                startActivity(wangjimima);
                // Applies main_in and main_out as the enter and exit animations.
                overridePendingTransition(R.layout.main_in, R.layout.main_out);
                break;
            // 再次发送验证码
            case R.id.button_send:
                secondSendYzm();
                break;
        }
    }

    //下拉刷新 onRefresh 抽象方法
    @Override
    public void onRefresh() {
        // The spinner is set explicitly before reloading; it is turned off in the DrawInfo case or
        // in SetErrorBack.
        swipeLayout.setRefreshing(true);
        InsertShuJu();
    }

}
