/*
 * Shows the outcome of a turnover-loan application from the "signResult" intent extra. "success"
 * shows the success image and a review notice, and "fail" shows the failure image and a retry
 * message. Any other value leaves the layout as it is. initViews must run before showResult,
 * because showResult writes into the views that initViews finds. The back area and the done button
 * get click handlers built with this activity.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ZhouZhuanResultBackClick;
import unnamed.ZhouZhuanResultDoneClick;

public class ApplyZhouZhuanResultActivity extends BaseUnScrollActivity {
    private String requestId;
    private Button depositButton;
    private ImageView resultImage;
    private TextView resultTitle, resultDesc;
    private String signResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_auto_result);
        setTitleText("申请结果");
        hideMenu();
        showBackButton();
        initViews();
        showResult();
    }

    private void showResult() {
        signResult = getIntent().getStringExtra("signResult");
        // The "signResult" extra must be present, since equals is called on it directly.
        if (signResult.equals("success")) {
            resultImage.setBackgroundResource(R.drawable.result_success);
            resultTitle.setText("受理成功");
            resultDesc
                    .setText(Html
                            .fromHtml("<font color=\"#999999\">恭喜您，完成周转贷申请！<br/>客服人员将在1-2工作日审核</font><font color=\"#333333\"></font><br/><font color=\"#999999\"></font>"));
        } else if (signResult.equals("fail")) {
            resultImage.setBackgroundResource(R.drawable.result_fail);
            resultTitle.setText("受理失败");
            resultDesc.setText("请稍后再试！");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        requestId = getIntent().getStringExtra("rid");
        resultImage = (ImageView) findViewById(R.id.image_result);
        resultTitle = (TextView) findViewById(R.id.txt_result);
        resultDesc = (TextView) findViewById(R.id.txt_desc);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rela_back);
        // The back area is made visible here; its handler and the done button's handler are built
        // with this activity.
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new ZhouZhuanResultBackClick(this));
        depositButton = (Button) findViewById(R.id.btn_auto_deposit);
        depositButton.setText("完成");
        depositButton.setOnClickListener(new ZhouZhuanResultDoneClick(this));
    }

}
