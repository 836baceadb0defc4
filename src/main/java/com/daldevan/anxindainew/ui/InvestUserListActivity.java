/*
 * Shows the investor records for one borrow, fetched through getDataFromWeb from the Invest2016
 * service's GetLoanList method with the borrowId from the "id" extra. onCreate sends the request
 * straight away. SetDataForBack, which overrides the base class's response hook, parses the reply
 * with Gson and either binds a new InvestUserAdapter or shows the empty-state text. Static helpers
 * let the menu click listener reload the data or show the loading dialog.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.InvestUsers_Entity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.InvestUserAdapter;
import unnamed.InvestUserListClickListener;
import unnamed.LoadingDialog;

public class InvestUserListActivity extends BaseOnClickFragmentActivity {

	/**
	 * This is the last non-empty list received. It is kept when a later response is empty, so a
	 * reload that returns nothing leaves the old rows in place.
	 */
	private List<InvestUsers_Entity.list> users;
	private ListView listView;
	private TextView emptyText;
	private InvestUserAdapter adapter;
	private String borrowId;
	private RelativeLayout menuLayout;

	/**
	 * The dialog is created lazily and cleared on dismiss, so each show after a dismiss builds a
	 * new dialog.
	 */
	private LoadingDialog loadingDialog;

	private String method = "GetLoanList";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.investuser_listview);
		showBackButton();
		setTitleText("投标记录");
		listView = (ListView) findViewById(R.id.listView_all);
		emptyText = (TextView) findViewById(R.id.null_text);
		borrowId = getIntent().getStringExtra("id");
		menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);
		// The listener gets this activity and works through the static reloadData and
		// displayLoading helpers.
		menuLayout.setOnClickListener(new InvestUserListClickListener(this));
		requestData();
	}

	/**
	 * This is a static entry point for the listener class, which cannot call the private
	 * requestData.
	 */
	public static void reloadData(InvestUserListActivity from) {
		from.requestData();
	}

	/**
	 * borrowId comes from the "id" extra and is sent as is, even when null.
	 */
	private void requestData() {
		RequestParams params = new RequestParams();
		params.put("borrowId", borrowId);
		getDataFromWeb(params, "", "Invest2016", method, true);
	}

	@Override
	public void SetDataForBack(String datas, String tag) {
		super.SetDataForBack(datas, tag);
		try {
			// Dismissed first, so the dialog closes even when parsing below throws.
			dismissLoadingDialog();
			Gson gson = new Gson();
			InvestUsers_Entity entity = gson.fromJson(datas, InvestUsers_Entity.class);
			// users is replaced only by a non-empty list from the response.
			if(entity!=null&&entity.getData()!=null&&entity.getData().getList()!=null&&entity.getData().getList().size()!=0){
				// If the first response has 3 users and a reload returns 0, users still holds the
				// 3, and the branch below shows them again.
				users = entity.getData().getList();
			}
			if (users != null && users.size() != 0) {
				emptyText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// A new adapter is built for every response instead of the old one being updated.
				adapter = new InvestUserAdapter(this, users);
				listView.setAdapter(adapter);
			} else {
				// This is reached only when no response so far has carried any users.
				emptyText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void displayLoading(InvestUserListActivity from) {
		from.showLoadingDialog();
	}

	private void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	/**
	 * The field is cleared, so the next showLoadingDialog creates a new dialog.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
