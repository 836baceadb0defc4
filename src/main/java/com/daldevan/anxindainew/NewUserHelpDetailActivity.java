/*
 * Shows the question-and-answer list for one help category, chosen by the "id" extra. Ids "0001"
 * and "0002" build the list from paired string-array resources. Any other id is sent to the help
 * service, and the reply goes to HelpDataCallback, which is built with this activity. parseHelpXml
 * turns an XML reply into helpList. Each entry is a HelpData with a title and content, shown
 * through HelpListAdapter.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.HelpData;
import com.daldevan.anxindainew.expandable.ActionSlideExpandableListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.EmptyLog;
import unnamed.HelpDataCallback;
import unnamed.HelpListAdapter;

public class NewUserHelpDetailActivity extends BaseOnClickFragmentActivity implements OnClickListener {
	private RelativeLayout rollPage;// 进度圈
	private String id;// 编号
	private List<HelpData> helpList;
	private ActionSlideExpandableListView listView;

	// 供回调类访问
	public static List getHelpList(NewUserHelpDetailActivity activity) {
		return activity.helpList;
	}

	public static void setHelpList(NewUserHelpDetailActivity activity, List helpList) {
		activity.helpList = helpList;
	}

	public static ActionSlideExpandableListView getListView(NewUserHelpDetailActivity activity) {
		return activity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_help);

		// The same "titlename" extra also fills text_view_title in initViews.
		setTitleText(this.getIntent().getStringExtra("titlename"));
		hideMenu();

		// initViews must run first, because every branch of loadContent uses listView, and the
		// remote branch also uses rollPage.
		initViews();
		loadContent();
	}

	private void initViews() {
		String titleName = getIntent().getStringExtra("titlename");
		TextView textViewTitle = (TextView) findViewById(R.id.text_view_title);
		textViewTitle.setText(titleName);
		listView = (ActionSlideExpandableListView) findViewById(R.id.list);
		rollPage = (RelativeLayout) findViewById(R.id.rollpage);
		RelativeLayout imgBack = (RelativeLayout) this.findViewById(R.id.rela_back);
		imgBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
			}
		});
		
	}

	private void loadContent() {
		id = this.getIntent().getStringExtra("id");
		// The caller must always supply the id extra. "0001" and "0002" match the last two helpIds
		// entries of the category grid.
		if (id.equals("0001")) {
			// 本地数据，会员体系
			loadMemberTips();
		} else if (id.equals("0002")) {
			// 本地数据，资费介绍
			loadFeeIntro();
		} else {
			loadRemoteHelp();
		}

	}

	// 会员体系
	private void loadMemberTips() {
		helpList = new ArrayList<HelpData>();
		String[] titles = getResources()
				.getStringArray(R.array.huiyuantixi_title);
		String[] contents = getResources().getStringArray(
				R.array.huiyuantixi_content);

		// Titles and contents are paired by index. The loop runs over titles, so contents needs at
		// least as many entries. Each newline becomes <br>; for example "a\nb" becomes "a<br>b".
		for (int i = 0; i < titles.length; i++) {
			HelpData helpData = new HelpData();
			helpData.setTitle(titles[i].replaceAll("\n", "<br>"));
			helpData.setContent(contents[i].replaceAll("\n", "<br>"));
			helpList.add(helpData);
		}
		
		HelpListAdapter adapter = new HelpListAdapter(this, helpList);
		listView.setAdapter(adapter);
	}

	// 资费介绍
	private void loadFeeIntro() {
		helpList = new ArrayList<HelpData>();
		String[] titles = getResources()
				.getStringArray(R.array.zifeijieshao_title);
		String[] contents = getResources().getStringArray(
				R.array.zifeijieshao_content);

		// Same steps as loadMemberTips, run over the fee-introduction arrays.
		for (int i = 0; i < titles.length; i++) {
			HelpData helpData = new HelpData();
			helpData.setTitle(titles[i].replaceAll("\n", "<br>"));
			helpData.setContent(contents[i].replaceAll("\n", "<br>"));
			helpList.add(helpData);
		}
		
		HelpListAdapter adapter = new HelpListAdapter(this, helpList);
		listView.setAdapter(adapter);
	}

	// 从服务器读取帮助内容
	private void loadRemoteHelp() {
		// 请求参数
		RequestParams params = new RequestParams();
		// The category id is the only request parameter. rollPage, the progress view, is passed
		// along with the request.
		params.put("id", id);
		ApiRequest httpWithHeaderProgress = new ApiRequest("http://www.help-center.example/pub/mobileHelp.aspx", this, params, rollPage);
		EmptyLog.logMessage("新人帮助:http://www.help-center.example/pub/mobileHelp.aspx?" + params);
		// The reply is handled by HelpDataCallback, which holds this activity.
		httpWithHeaderProgress.execute(new HelpDataCallback(this), null);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Walks the XML with a pull parser. It starts a fresh helpList at the document start and a new
	 * HelpData at each <row>, fills it from the text of <title> and <content>, and appends it when
	 * </row> closes. Example: <rows><row><title>A</title><content>B</content></row></rows> gives
	 * one entry with title A and content B. Title or content tags before the first <row> are
	 * ignored because data is still null.
	 */
	public List<HelpData> parseHelpXml(String xml) throws Exception {
		String nodeName = "";
		XmlPullParser parser = Xml.newPullParser();

		try {
			HelpData data = null;
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					helpList = new ArrayList<HelpData>();
					break;
				case XmlPullParser.START_TAG:
					nodeName = parser.getName();
					if ("row".equals(nodeName)) {
						data = new HelpData();
					} else if (data != null) {
						if ("title".equals(nodeName)) {
							// nextText reads up to the matching end tag, so the END_TAG case never
							// sees </title> or </content>.
							data.setTitle(parser.nextText());
						} else if ("content".equals(nodeName)) {
							data.setContent(parser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(parser.getName())) {
						helpList.add(data);
					}
					break;
				}

				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return helpList;
	}
}
