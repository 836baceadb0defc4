/*
 * Screen where a user sets the conditions for new-loan reminders: an annual rate, a minimum and
 * maximum loan term and an account balance. Tapping a row opens a wheel picker over one of the
 * fixed option arrays, and the chosen listener object is handed this activity so it can write back
 * into the row's label through the static accessors. On submit, onClick strips the labels down to
 * digits, validates the term order and the balance range, shows the loading dialog and sends the
 * parameters as a request whose success and error listeners also receive this activity. A static
 * hook lets outside code dismiss the loading dialog.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.loopj.android.http.RequestParams;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.BankPickerDialog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;
import unnamed.RateSelectListener;
import unnamed.SubmitErrorListener;
import unnamed.SubmitSuccessListener;
import unnamed.TermMaxSelectListener;
import unnamed.TermMinSelectListener;

/**
 * 新标提醒设置
 */
public class SetXinBiaoTiXingActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

    private TextView rateText,termMinText,termMaxText;
    private EditText balanceEdit;
    /**
     * Rate picker options, 20 entries from 5% to 24% in steps of one point; only the digits reach
     * the request, so "8%" is sent as "8".
     */
    private String[] rateWheelArr={"5%","6%","7%","8%","9%","10%","11%","12%","13%","14%",
            "15%","16%","17%","18%","19%","20%","21%","22%","23%","24%"};
    /**
     * Minimum-term picker options, 36 entries from 1 to 36 months.
     */
    private String[] termMinWheelArr={"1个月","2个月","3个月","4个月","5个月","6个月","7个月","8个月","9个月","10个月",
            "11个月","12个月","13个月","14个月","15个月","16个月","17个月","18个月","19个月","20个月",
            "21个月","22个月","23个月","24个月","25个月","26个月","27个月","28个月","29个月","30个月",
            "31个月","32个月","33个月","34个月","35个月","36个月"};
    /**
     * Maximum-term picker options, the same 36 entries as the minimum list; the two terms are
     * compared only on submit.
     */
    private String[] termMaxWheelArr={"1个月","2个月","3个月","4个月","5个月","6个月","7个月","8个月","9个月","10个月",
            "11个月","12个月","13个月","14个月","15个月","16个月","17个月","18个月","19个月","20个月",
            "21个月","22个月","23个月","24个月","25个月","26个月","27个月","28个月","29个月","30个月",
            "31个月","32个月","33个月","34个月","35个月","36个月"};

    /**
     * Created lazily by showLoading and cleared by hideLoading, so each new loading phase builds a
     * fresh dialog.
     */
    private LoadingDialog loadingDialog;

    private LocalBroadcastManager broadcastManager;

    /**
     * The static accessors here expose private fields to code outside the class, given an
     * instance.
     */
    public static LocalBroadcastManager getBroadcastManager(SetXinBiaoTiXingActivity activity) {
        return activity.broadcastManager;
    }

    public static TextView getRateText(SetXinBiaoTiXingActivity activity) {
        return activity.rateText;
    }

    public static TextView getTermMinText(SetXinBiaoTiXingActivity activity) {
        return activity.termMinText;
    }

    public static TextView getTermMaxText(SetXinBiaoTiXingActivity activity) {
        return activity.termMaxText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_setxinbiaotixing);
        setTitleText("新标提醒设置");

        // Taken here so it is available to anything reading it through getBroadcastManager once
        // the activity exists.
        broadcastManager=LocalBroadcastManager.getInstance(this);

        hideMenu();
        showBackButton();
        initViews();
    }

    private void showLoading(){
        if(loadingDialog==null)
            loadingDialog=LoadingDialog.createDialog(this);
        loadingDialog.show();
    }

    /**
     * Static entry point to the private hideLoading, for code that holds only the activity
     * instance.
     */
    public static void hideLoadingExternal(SetXinBiaoTiXingActivity activity) {
        activity.hideLoading();
    }

    private void hideLoading(){
        if(loadingDialog!=null){
            // Nulling after dismiss lets the next showLoading create a new dialog rather than
            // reuse a dismissed one.
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }

    private void initViews(){
        rateText=(TextView)findViewById(R.id.textview_nianhualilv);
        RelativeLayout rateLayout=(RelativeLayout)findViewById(R.id.relative_nianhualilv);
        rateLayout.setOnClickListener(this);

        termMinText=(TextView)findViewById(R.id.textview_jiekuanqixian1);
        RelativeLayout termMinLayout=(RelativeLayout)findViewById(R.id.relative_jiekuanqixian1);
        termMinLayout.setOnClickListener(this);

        termMaxText=(TextView)findViewById(R.id.textview_jiekuanqixian2);
        RelativeLayout termMaxLayout=(RelativeLayout)findViewById(R.id.relative_jiekuanqixian2);
        termMaxLayout.setOnClickListener(this);

        Button submitButton=(Button)findViewById(R.id.button_tijiao);
        submitButton.setOnClickListener(this);
        Button resetButton=(Button)findViewById(R.id.button_chongzhi);
        resetButton.setOnClickListener(this);

        balanceEdit=(EditText)findViewById(R.id.editText_zhanghuyue);
    }

    private void submitBorrowRemind(String rate,String termMin,String termMax,String balance){
        // Stored user id and password default to empty strings when absent, so the request is
        // still sent and the server decides.
        AppPreferences preferences=new AppPreferences(this);
        RequestParams requestParams=new RequestParams();
        requestParams.put("cmd", "AddBorrowRemind");
        requestParams.put("pl", "2");
        requestParams.put("uid", preferences.getString("userid", ""));
        requestParams.put("pwd", preferences.getString("userpwd", ""));
        requestParams.put("interestRates", rate);
        requestParams.put("loanCycleMin", termMin);
        requestParams.put("loanCycleMax", termMax);
        requestParams.put("miniAmount", balance);

        ApiRequest request=new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx",this,requestParams);
        // The result arrives asynchronously in the success or error listener, not in this method.
        request.sendWithErrorListener(new SubmitSuccessListener(this),new SubmitErrorListener(this));
    }

    public PostJsonEntity parsePostJson(String jsonString){
        return new Gson().fromJson(jsonString, PostJsonEntity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_nianhualilv:
                BankPickerDialog rateWheel=new BankPickerDialog(this,rateWheelArr,new RateSelectListener(this));
                rateWheel.showPicker();
                break;
            case R.id.relative_jiekuanqixian1:
                BankPickerDialog termMinWheel=new BankPickerDialog(this,termMinWheelArr,new TermMinSelectListener(this));
                termMinWheel.showPicker();
                break;
            case R.id.relative_jiekuanqixian2:
                BankPickerDialog termMaxWheel=new BankPickerDialog(this,termMaxWheelArr,new TermMaxSelectListener(this));
                termMaxWheel.showPicker();
                break;
            case R.id.button_tijiao:
                // The term labels must contain at least one digit, or parseInt throws; the reset
                // values "3个月" and "12个月" give "3" and "12".
                String rate=stripNonDigits(rateText.getText().toString());
                String minTermStr=stripNonDigits(termMinText.getText().toString());
                int minTerm=Integer.parseInt(minTermStr);
                String maxTermStr=stripNonDigits(termMaxText.getText().toString());
                int maxTerm=Integer.parseInt(maxTermStr);
                String balanceStr=balanceEdit.getText().toString();
                // Equal terms are rejected too, so minimum 12 and maximum 12 shows the term error;
                // 3 and 12 passes.
                if(maxTerm<=minTerm){
                    ExclamationToast toast=new ExclamationToast(this, Gravity.BOTTOM, false, "您的借款期限输入有误！");
                    toast.showShort();
                }else{
                    // Non-numeric text other than an empty string reaches parseDouble below and
                    // throws.
                    if(balanceStr.equals("")){
                        ExclamationToast toast=new ExclamationToast(this, Gravity.BOTTOM, false, "账户余额输入不能为空！");
                        toast.showShort();
                    }else{
                        double balance=Double.parseDouble(balanceStr);
                        // Accepted balances are 100 to 1,000,000 inclusive: 100 passes, 99.5 and
                        // 1000000.01 are rejected.
                        if(balance<100){
                            ExclamationToast toast=new ExclamationToast(this, Gravity.BOTTOM, false, "账户余额不能小于100元");
                            toast.showShort();
                        }else if(balance>1*1000*1000){
                            ExclamationToast toast=new ExclamationToast(this, Gravity.BOTTOM, false, "账户余额不能大于1000000元");
                            toast.showShort();
                        }else {
                            // The loading dialog is shown only when every check passes, so a
                            // rejected form never leaves it open.
                            showLoading();
                            // The balance is sent as typed, not as the parsed double, so "100.50"
                            // stays "100.50".
                            submitBorrowRemind(rate, minTermStr, maxTermStr, balanceStr);
                        }
                    }
                }
                break;
            case R.id.button_chongzhi:
                // Reset values are one entry in each picker list and satisfy the
                // minimum-below-maximum rule.
                balanceEdit.setText("");
                rateText.setText("8%");
                termMinText.setText("3个月");
                termMaxText.setText("12个月");
                break;

            default:
                break;
        }
    }

    private String stripNonDigits(
            final String input){
        final StringBuilder sb = new StringBuilder( input.length() );
        for(int i = 0; i < input.length(); i++){
            final char c = input.charAt(i);
            // Keeps ASCII '0' to '9' only (codes 48 to 57), so "12个月" becomes "12" and "8%"
            // becomes "8"; a decimal point would also be dropped.
            if(c > 47 && c < 58){
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
