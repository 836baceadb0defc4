/*
 * Shows a refreshable list of investment entries and parses XML made of Table1 records into
 * InvesData objects. onCreate sets the title from the "title_name" extra and then calls initViews,
 * which binds the views, hands the list to the base class's refresh setup and attaches separate
 * click listener objects. Those listeners receive only the activity and reach its private views
 * and adapter through the static accessors. parseXml stores each parse in the items field and also
 * returns that list. Load-more requests do nothing.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InvesData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.ProgressPieView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AppPreferences;
import unnamed.InvestListAdapter;
import unnamed.InvestListFirstTabClickListener;
import unnamed.InvestListItemClickListener;
import unnamed.InvestListSecondTabClickListener;

public class InvestListActivity extends BaseZrcListViewActivity {
	private ZrcListView listView;
	private InvestListAdapter adapter;
	/**
	 * Holds the list from the latest parseXml call, which puts a new list here when each document
	 * starts.
	 */
	private List<InvesData> items;

	private ImageView imageView;
	private TextView textView;
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	/**
	 * These static accessors exist for the listener classes, which get the activity but cannot
	 * read its private fields; the accessors return null before initViews has run.
	 */
	public static ImageView getImageView(InvestListActivity from) {
		return from.imageView;
	}

	public static TextView getTextView(InvestListActivity from) {
		return from.textView;
	}

	public static LoadingView getLoadingView(InvestListActivity from) {
		return from.loadingView;
	}

	public static ZrcListView getListView(InvestListActivity from) {
		return from.listView;
	}

	public static InvestListAdapter getAdapter(InvestListActivity from) {
		return from.adapter;
	}

	private ProgressPieView progressPieView;
	private LoadingView loadingView;

	private RelativeLayout relativeLayout;

	private AppPreferences preferences;

	/**
	 * Overwritten in initViews by the "k_choose" extra, which is null when the intent lacks it.
	 */
	private String chooseKey="1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_listinvest);
		setTitleText(getIntent().getStringExtra("title_name"));
		showBackButton();
		hideMenu();

		// initViews must come after setContentView, because each findViewById call looks in that
		// layout.
		initViews();
		initExtras();
	}

	private void initExtras() {
	}

	private void initViews() {
		relativeLayout = (RelativeLayout) findViewById(R.id.listinvest_relative);
		chooseKey = getIntent().getStringExtra("k_choose");

		preferences = new AppPreferences(this);


		textView = (TextView) findViewById(R.id.textview_nodata_hint);
		textView.setVisibility(View.GONE);

		imageView = (ImageView) findViewById(R.id.imageview_nonum);
		imageView.setVisibility(View.GONE);


		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// Shown from the start; the list helpers hide it once data arrives.
		loadingView.setVisibility(View.VISIBLE);
		listView = (ZrcListView) findViewById(R.id.list_view);

		// The list is passed to the base class before any listeners are attached to it.
		setupRefreshListView(listView);

		imageView.setOnClickListener(new InvestListFirstTabClickListener(this));

		textView.setOnClickListener(new InvestListSecondTabClickListener(this));

		bindItemClick();
	}

	private void bindItemClick() {

		listView.setOnItemClickListener(new InvestListItemClickListener(this));

	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Replaces items with a new list for each parse. Each Table1 element becomes one InvesData;
	 * child tags before the first Table1, or with unknown names, are ignored. Parse errors are
	 * printed, and whatever was collected up to that point is returned.
	 */
	public List<InvesData> parseXml(String xmlString) throws Exception {
		// Stays null until the first Table1 opens, and that is how child tags before it are
		// skipped.
		InvesData now = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			// A null xmlString makes the StringReader constructor throw; the catch below prints
			// it, and items keeps its previous value.
			parser.setInput(new StringReader(xmlString));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					// 文档开始事件,可以进行数据初始化处理
					case XmlPullParser.START_DOCUMENT:
						// A new parser first reports START_DOCUMENT, so every call starts from a
						// fresh list rather than adding to the last one.
						items = new ArrayList<InvesData>();
						break;
					// 开始元素事件
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if ("Table1".equals(name)) {
							// The child tags that follow write into this object until the next
							// Table1 opens. For example,
							// "<r><Table1><id>7</id><period>3</period></Table1></r>" gives one
							// item with id "7" and period "3".
							now = new InvesData();
						} else if (now != null) {
							// Each known child name maps to one setter; a name that appears twice
							// within a record keeps its last value.
							if ("id".equals(name)) {
								// nextText reads up to the matching end tag, so the child's
								// END_TAG never reaches the switch below.
								now.setId(parser.nextText());
							} else if ("description".equals(name)) {
								now.setDescription(parser.nextText());
							} else if ("photo".equals(name)) {
								now.setPhoto(parser.nextText());
							} else if ("interestrates".equals(name)) {
								now.setInterestrates(parser.nextText());
							}
							else if ("borrowkind".equals(name)) {
								now.setBorrowkind(parser.nextText());
							}
							else if ("backtype".equals(name)) {
								now.setBacktype(parser.nextText());
							}
							else if ("period".equals(name)) {
								now.setPeriod(parser.nextText());
							}
							else if ("unitamount".equals(name)) {
								now.setUnitamount(parser.nextText());
							}
							else if ("amount".equals(name)) {
								now.setAmount(parser.nextText());
							}
							else if ("leftamount".equals(name)) {
								now.setLeftamount(parser.nextText());
							}
							else if ("jindu".equals(name)) {
								now.setJindu(parser.nextText());
							}
							else if ("renci".equals(name)) {
								now.setRenci(parser.nextText());
							}
							else if ("verify".equals(name)) {
								now.setVerify(parser.nextText());
							}
							else if ("addtime".equals(name)) {
								now.setAddtime(parser.nextText());
							}
						}
						break;
					// 结束元素事件
					case XmlPullParser.END_TAG:
						if ("Table1".equals(parser.getName())) {
							// The object is added only when its Table1 closes, so an unfinished
							// trailing element is dropped.
							items.add(now); // 将元素添加到集合中
						}
						break;
				}
				// Text and whitespace events also pass through here, and the switch ignores them.
				eventType = parser.next(); // 进入下一个元素并触发相应事件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This returns the field itself, so the caller and the activity share one list object.
		return items;
	}
}
