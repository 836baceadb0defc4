/*
 * Shows the risk-control text of one investment, read from JSON passed in the "mainTabData" intent
 * extra. The JSON is parsed with Gson into InvestDetail_Entity. If its counterguarantee text is
 * longer than 10 characters, it is wrapped in a styled body element and rendered as HTML.
 * Otherwise the text container is hidden and a no-data image is shown. If parsing fails or gives
 * no data, the views stay as the layout defines them.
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

public class InvestDetailFkcsActivity extends BaseOnClickFragmentActivity {
	private TextView txtfengkong;
	private String jsondata;
	private InvestDetail_Entity.Data data;
	private String str;
	private ImageView img_nodata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_invest_detail_new_fkcs);
		// initView must run first, because initData writes to the views it looks up.
		initView();
		initData();
	}
	
	private void initView() {
		hideMenu();
		showBackButton();
		setTitleText("风控措施");
		txtfengkong=(TextView) findViewById(R.id.txtfengkong);
		img_nodata=(ImageView) findViewById(R.id.img_nodata);
	}

	private void initData() {
		jsondata = getIntent().getStringExtra("mainTabData");
		// A missing extra or bad JSON is printed and leaves data null, so the display block below
		// is skipped.
		try {
			Gson gson = new Gson();
			InvestDetail_Entity investentity = gson.fromJson(jsondata, InvestDetail_Entity.class);
			if(investentity!=null&&investentity.getData()!=null){
				data =investentity.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if (data != null) {
			String fkcs = data.getCounterguarantee();
			// A text of 10 characters or fewer, or a null text, counts as empty: for example, 10
			// characters shows the no-data image.
			if(fkcs!=null&&fkcs.length()>10){
				str = "<body style=\"background-color:#ffffff;" + "text-indent:2em;text-color:#000;" + "line-height:24px;text-size:12px;" + "\">" + data.getCounterguarantee()+ "</body>";
				txtfengkong.setText(Html.fromHtml(str));
			}
			else{
				((LinearLayout) findViewById(R.id.linefengkong)).setVisibility(View.GONE);
				img_nodata.setVisibility(View.VISIBLE);
			}
		}
	}
}
