/*
 * Drives the forum search screen. onCreate builds the handler, the history helper, the input box
 * with its search action, a row of fixed keyword buttons sized to the screen width, and a history
 * list bound to historyList. The list view's adapter and SearchHistory.load share historyList:
 * load refills it in place and then notifies the adapter. onResume posts a runnable to the handler
 * each time the screen shows. Listener classes in another package reach the input, keyword, list,
 * helper and handler through the static accessors.
 */
package com.daldevan.anxindainew;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldevan.anxindainew.entity.HistoryEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.HistoryAdapter;
import unnamed.KeywordTagsView;
import unnamed.SearchEditorActionListener;
import unnamed.SearchHandler;
import unnamed.SearchHistoryItemClickListener;
import unnamed.SearchMessageRunnable;

/**
 * Forum search: a keyword typed into the box (keyboard search action), one of the keyword tags, or a
 * line of the search history opens SearchListActivity. The history of typed keywords is kept in a
 * small database, newest first, and reloaded each time the screen shows.
 */
public class BbsSearchActivity extends BaseOnClickFragmentActivity {

	/**
	 * The keyword tags shown as buttons. The array is copied into a new ArrayList before it is
	 * handed to KeywordTagsView.
	 */
	private static final String[] KEYWORDS = {"赚金币", "投资", "理财", "按月付息", "智慧", "抵押", "土豪", "借款",
			"收益", "满标", "零花钱", "回款", "融资", "存款", "金融"};

	private EditText searchInput;
	/**
	 * Final so the adapter and load() always share the same list object; load clears and refills
	 * it instead of replacing it.
	 */
	private final List<HistoryEntity> historyList = new ArrayList<HistoryEntity>();
	private HistoryAdapter historyAdapter;
	private SearchHistory historyHelper;
	private Handler handler;

	public static EditText getSearchInput(BbsSearchActivity activity) {
		return activity.searchInput;
	}

	/**
	 * The typed text with surrounding whitespace trimmed.
	 */
	public static String getKeyword(BbsSearchActivity activity) {
		return activity.searchInput.getText().toString().trim();
	}

	public static List<HistoryEntity> getHistoryList(BbsSearchActivity activity) {
		return activity.historyList;
	}

	public static SearchHistory getHistoryHelper(BbsSearchActivity activity) {
		return activity.historyHelper;
	}

	public static Handler getHandler(BbsSearchActivity activity) {
		return activity.handler;
	}

	public static void saveHistory(BbsSearchActivity activity, String keyword) {
		activity.historyHelper.save(keyword);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_search);
		setTitleText("搜索");
		showBackButton();
		hideMenu();

		handler = new SearchHandler(this);
		// Created before the history list exists. SQLiteOpenHelper opens the database file only on
		// the first getWritableDatabase or getReadableDatabase call.
		historyHelper = new SearchHistory(this);
		searchInput = (EditText) findViewById(R.id.bbs_search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// dm.widthPixels passes the screen width in pixels to the tag view.
		new KeywordTagsView(this, new ArrayList<String>(Arrays.asList(KEYWORDS)),
				(LinearLayout) findViewById(R.id.bbs_search_tags), dm.widthPixels).addKeywordButtons();

		ListView historyView = (ListView) findViewById(R.id.bbs_search_history);
		// The adapter holds the same historyList that load() refills.
		historyAdapter = new HistoryAdapter(this, historyList);
		historyView.setAdapter(historyAdapter);
		historyView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The runnable is posted instead of run directly, so it executes after onResume returns.
		handler.post(new SearchMessageRunnable(this));
	}

	/** The search history: keywords in a table of the app's database, one row per keyword. */
	public class SearchHistory extends SQLiteOpenHelper {

		/**
		 * Uses the database file bbs_search_history.db at version 1; onCreate runs only when that
		 * file is first created.
		 */
		SearchHistory(Context context) {
			super(context, "bbs_search_history.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL)");
		}

		/**
		 * Never called while the version passed to the constructor stays 1.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		/** Stores a keyword as the newest entry. */
		void save(String keyword) {
			SQLiteDatabase db = getWritableDatabase();
			// Deleting any earlier row with the same title keeps titles unique. It also gives the
			// keyword a new, higher AUTOINCREMENT _id, so the keyword sorts as newest. For
			// example, saving "投资" again moves it from its old place to the top.
			db.delete("history", "title = ?", new String[] {keyword});
			ContentValues values = new ContentValues();
			values.put("title", keyword);
			db.insert("history", null, values);
		}

		/** Shows the ten newest keywords that begin with the given text (all when it is empty). */
		public void load(String keyword) {
			// Cleared before the query so the list holds only this result.
			historyList.clear();
			// A prefix match, newest first by descending _id, with at most 10 rows. The characters
			// % and _ in the keyword act as LIKE wildcards.
			Cursor c = getReadableDatabase().query("history", new String[] {"_id", "title"}, "title LIKE ?",
					new String[] {keyword + "%"}, null, null, "_id DESC", "10");
			// finally closes the cursor even if reading a row throws.
			try {
				while (c.moveToNext()) {
					HistoryEntity item = new HistoryEntity();
					item.set_id(c.getInt(0));
					item.setTitle(c.getString(1));
					historyList.add(item);
				}
			} finally {
				c.close();
			}
			// Makes the ListView redraw from the refilled list.
			historyAdapter.notifyDataSetChanged();
		}
	}
}
