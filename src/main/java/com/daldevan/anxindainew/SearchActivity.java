/*
 * Search screen: shows a fixed set of keyword tag buttons laid out against the screen width, and
 * on the search button opens SearchListActivity with the typed text.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.KeywordTagsView;

public class SearchActivity extends BaseOnClickFragmentActivity implements View.OnClickListener{
	
	private EditText editText_Name=null;                          // 搜索框
	private LinearLayout tagsLayout;
	private ArrayList<String> mTags;    // tags容器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_search);
		setTitleText("搜索");
		showBackButton();
		hideMenu();
		// 初始化搜索栏
		setupTags();
	}

	private void setupTags() {
		
		editText_Name= (EditText) findViewById(R.id.editName);
		tagsLayout=(LinearLayout) findViewById(R.id.tab_content_linearLayout);
		mTags = new ArrayList<String>();
		// 添加关键字
		String[] keywords={" 赚金币  ","投资","理财"," 按月付息  ","智慧","抵押","土豪","借款","收益","满标"," 零花钱  ","回款","融资","存款","金融"};
		for(int i=0;i<keywords.length;i++){
			mTags.add(keywords[i]);
		}
		// 获取屏幕的宽度
		DisplayMetrics dm= new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen width in pixels goes to KeywordTagsView together with the tag list and the
		// container it fills.
		int width=dm.widthPixels;
		KeywordTagsView keywordTags=new KeywordTagsView(this, mTags, tagsLayout, width);
		// 加载标签
		keywordTags.addKeywordButtons();
		// 为搜索按钮设置监听
		((Button) findViewById(R.id.search)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search:
				{
					// The typed text is URL-encoded before being appended as the keyword
					// parameter, so spaces and non-ASCII characters survive in the URL.
					String mUrl="http://bbs.forum.example/pub/mobileBBSSearch.aspx?keyword="+URLEncoder.encode(editText_Name.getText().toString());
					
					Intent searchList=new Intent(this,SearchListActivity.class);
					searchList.putExtra("path", mUrl);
					// SearchListActivity reads search_text as its request keyword and title as its
					// screen title; the same raw text fills both.
					searchList.putExtra("search_text", editText_Name.getText().toString());
					searchList.putExtra("title", editText_Name.getText().toString() );
					startActivity(searchList);
					// Swaps in the app's enter and exit animations for this transition.
					this.overridePendingTransition(R.layout.main_in, R.layout.main_out);
					break;
				}
			default:
				break;
		}
	}

}
