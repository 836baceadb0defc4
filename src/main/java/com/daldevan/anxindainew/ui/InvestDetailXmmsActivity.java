/*
 * Shows one loan's description and diya texts, taken from a JSON string in the "mainTabData" extra
 * that Gson turns into an InvestDetail_Entity. onCreate binds the views first and then fills them,
 * because initData writes to the view fields that initView sets. Each text is wrapped in a styled
 * HTML body and rendered through Html.fromHtml. A missing text hides its own section, and a
 * no-data image takes the place of the content when nothing can be shown.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.InvestDetail_Entity;

import java.util.StringTokenizer;

import unnamed.EmptyLog;

public class InvestDetailXmmsActivity extends BaseOnClickFragmentActivity {
    private TextView txtxiangqing,txtdiya;
    /**
     * Stays null when the extra is missing or malformed or has no data object, and initData then
     * shows only the no-data image.
     */
    private InvestDetail_Entity.Data data;
    private String jsondata;
    private String str,str1;
    private ImageView img_nodata;
    private LinearLayout ll_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_invest_detail_new_xmms);
        // Must follow initView, since initData writes to the views found there.
        initView();
        initData();
    }

    private void initView() {
        hideMenu();
        showBackButton();
        setTitleText("借款详情");
        txtxiangqing = (TextView) findViewById(R.id.txtxiangqing);
        txtdiya = (TextView) findViewById(R.id.txtdiya);
        img_nodata = (ImageView) findViewById(R.id.img_nodata);
        ll_details = (LinearLayout) findViewById(R.id.ll_details);
    }

    private void initData() {
        jsondata = getIntent().getStringExtra("mainTabData");
        try {
            Gson gson = new Gson();
            // Gson returns null for a null input string rather than throwing, and the null check
            // below covers that case.
            InvestDetail_Entity investentity = gson.fromJson(jsondata, InvestDetail_Entity.class);
            if (investentity != null && investentity.getData() != null) {
                data = investentity.getData();
            }
        } catch (Exception e) {
            // A parse failure is only printed; data stays null and the check below handles it.
            e.printStackTrace();
        }
        if (data == null) {
            // Both text sections are hidden here, so no empty boxes are drawn around the image.
            ll_details.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.linediya)).setVisibility(View.GONE);
            img_nodata.setVisibility(View.VISIBLE);
            return;
        }


        String description = data.getDescription();

        if (description != null && !description.equals("")) {
            // StringTokenizer treats each character of "$$" as a delimiter, so a single '$' also
            // splits. Only the first token is shown: "abc$$def" becomes "abc".
            StringTokenizer st = new StringTokenizer(description, "$$");
            description = st.nextToken();
            // The first token is placed inside a body element with inline styles, and
            // Html.fromHtml renders it, along with any markup the token itself holds.
            str = "<body style=\"background-color:#ffffff;" + "text-indent:2em;text-color:#000;" + "line-height:24px;text-size:12px;" + "\">" + description + "</body>";
            txtxiangqing.setText(Html.fromHtml(str));
        } else {

            // With no description, only the details section goes; the diya section is decided
            // separately below.
            ll_details.setVisibility(View.GONE);
        }

        EmptyLog.logMessage("diya0---" + data.getDiya());
        String diya = data.getDiya();
        // Like the section in the risk screen, text of 10 characters or fewer is treated as empty
        // and its section hidden.
        if (diya != null && !diya.equals("") && diya.length() > 10) {
            str1 = "<body style=\"background-color:#ffffff;" + "text-indent:2em;text-color:#000;" + "line-height:24px;text-size:12px;" + "\">" + data.getDiya() + "</body>";
            txtdiya.setText(Html.fromHtml(str1));
        } else {
            ((LinearLayout) findViewById(R.id.linediya)).setVisibility(View.GONE);
        }

        // The image appears only when both fields are null or empty. A diya of 1 to 10 characters
        // hides its section without showing the image.
        if((description == null || description.equals(""))&&(diya == null || diya.equals(""))){
            // Here description holds the first token, not the full text, so the check uses what
            // was displayed.
            img_nodata.setVisibility(View.VISIBLE);
        }
        else{
            img_nodata.setVisibility(View.GONE);
        }
    }
}
