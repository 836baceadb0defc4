/*
 * Shows a paged list of photo entries from a remote listing with pull-to-refresh and load-more,
 * reading the listing with action=0. initViews sets up the list view's header, footer and
 * listeners and starts the first ListLoadTask. Each task parses one page URL with SpringListParser
 * off the UI thread, then showResult creates, replaces or extends the shared adapter according to
 * the task's request tag. pageIndex counts pages asked for and is reset by a successful refresh.
 * DelayTask waits half a second and then calls loadMore.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.SpringListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;

import unnamed.AnimatedListAdapter;
import unnamed.AppPreferences;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.SpringListParser;
import unnamed.SpringPhotoAdapter;
import unnamed.SpringPhotoClickListener;
import unnamed.SpringPhotoZXSCItemClickListener;
import unnamed.SpringPhotoZXSCLoadMoreListener;
import unnamed.SpringPhotoZXSCRefreshListener;

public class SpringPhotoZXSCFragment extends Fragment {

	/**
	 * Root view from onCreateView; initViews finds every child view inside it, so it must be set
	 * first.
	 */
	private View SpringPhotoHolder;
	private Activity activity;

	private LoadingView loadingView;

	private TextView noDataHint;
	private ZrcListView listView;
	private SpringPhotoAdapter adapter;

	/**
	 * Static accessors give the nested tasks and listener classes access to the fragment's private
	 * state.
	 */
	public static LoadingView getLoadingView(final SpringPhotoZXSCFragment fragment) {
		return fragment.loadingView;
	}

	public static Activity getActivity(final SpringPhotoZXSCFragment fragment) {
		return fragment.activity;
	}

	public static SpringPhotoAdapter getAdapter(final SpringPhotoZXSCFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * Returns normalKey, not refreshKey, so comparing against it detects the initial load.
	 */
	public static String getRefreshType(final SpringPhotoZXSCFragment fragment) {
		return fragment.normalKey;
	}

	public static TextView getNoDataHint(final SpringPhotoZXSCFragment fragment) {
		return fragment.noDataHint;
	}

	/**
	 * Request tags given to ListLoadTask and compared with equals in showResult.
	 */
	private String refreshKey = "refresh_type";
	private String normalKey = "normal_type";
	private String loadMoreKey = "loadmore_type";
	private AppPreferences prefs;
	/**
	 * Page last requested; page 1 is the URL without a pid parameter.
	 */
	private int pageIndex = 1;

	public SpringPhotoZXSCFragment() {
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		prefs = new AppPreferences(activity);
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
		this.activity = activity;
	}

	public static SpringPhotoZXSCFragment newInstance() {
		final SpringPhotoZXSCFragment fragment = new SpringPhotoZXSCFragment();
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		SpringPhotoHolder = inflater.inflate(R.layout.fragment_layout, null);
		initViews();
		bindItemClick();
		return SpringPhotoHolder;
	}

	private void initViews() {
		noDataHint = (TextView) SpringPhotoHolder.findViewById(R.id.textview_nodata_hint);
		// The hint stays hidden unless the initial load fails.
		noDataHint.setVisibility(View.GONE);

		loadingView = (LoadingView) SpringPhotoHolder.findViewById(R.id.loading_view);

		listView = (ZrcListView) SpringPhotoHolder.findViewById(R.id.list_view);
		listView.setVisibility(View.VISIBLE);

		final RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);

		LoadingDots footer;
		footer = new LoadingDots(activity);
		listView.setFootable(footer);
		listView.startLoadMore();

		listView.setOnRefreshStartListener(new SpringPhotoZXSCRefreshListener(this));

		listView.setOnLoadMoreStartListener(new SpringPhotoZXSCLoadMoreListener(this));

		// First page, tagged normalKey so showResult builds the adapter.
		new ListLoadTask(normalKey).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=0");
	}

	protected void loadMore() {
		// Advanced before the request, so the first call asks for pid=2 and a failed or empty page
		// keeps the new value.
		pageIndex++;
		final String url = "http://www.lender.example/activity/spring2015/mobile.aspx?action=0&pid=" + pageIndex;
		new ListLoadTask(loadMoreKey).execute(url);
	}

	/**
	 * 刷新，请求第一页数据
	 */
	public void refresh() {
		// Tagged refreshKey; on success the list is replaced and paging restarts at 1.
		new ListLoadTask(refreshKey).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=0");
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new SpringPhotoZXSCItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * One task per request; requestType picks how showResult applies the result to the adapter.
	 */
	public class ListLoadTask extends AsyncTask<String, Void, List<SpringListEntity>> {

		private String requestType;
		private List<SpringListEntity> entities;

		public ListLoadTask(final String requestType) {
			this.requestType = requestType;
		}

		public SpringPhotoZXSCFragment getOuterFragment() {
			return SpringPhotoZXSCFragment.this;
		}

		@Override
		protected List<SpringListEntity> doInBackground(final String... params) {
			final String url = params[0];
			SpringListParser parser;
			try {
				// Runs on a background thread; any exception leaves entities null, and showResult
				// then takes the failure path.
				parser = new SpringListParser(url, getActivity(SpringPhotoZXSCFragment.this));
				entities = parser.parse();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return entities;
		}

		@Override
		protected void onPostExecute(final List<SpringListEntity> result) {
			// Runs on the UI thread and delegates all view updates to showResult.
			showResult(result);
		}

		protected void showResult(final List<SpringListEntity> result) {
			super.onPostExecute(result);

			if (result != null) {
				// 首次加载时创建新的适配器
				if (requestType.equals(getRefreshType(SpringPhotoZXSCFragment.this))) {

					// Initial load: a new adapter wrapped in AnimatedListAdapter replaces whatever
					// the list showed.
					adapter = new SpringPhotoAdapter(getActivity(SpringPhotoZXSCFragment.this), result);
					final AnimatedListAdapter animAdapter = new AnimatedListAdapter(getAdapter(SpringPhotoZXSCFragment.this));
					animAdapter.setListView(listView);
					listView.setAdapter(animAdapter);

				} else {
					if (requestType.equals(refreshKey)) {
						// A refresh that arrives before any adapter exists builds the adapter
						// from its result.
						if (getAdapter(SpringPhotoZXSCFragment.this) == null) {
							adapter = new SpringPhotoAdapter(getActivity(SpringPhotoZXSCFragment.this), result);
							final AnimatedListAdapter animAdapter = new AnimatedListAdapter(getAdapter(SpringPhotoZXSCFragment.this));
							animAdapter.setListView(listView);
							listView.setAdapter(animAdapter);
						} else {
							// An existing adapter has its list replaced wholesale by the refreshed
							// page.
							getAdapter(SpringPhotoZXSCFragment.this).springList = result;
							getAdapter(SpringPhotoZXSCFragment.this).notifyDataSetChanged();
						}
						// Runs whether the adapter was just built or reused: the header reports
						// success, load-more is re-armed and pageIndex goes back to 1.
						listView.setRefreshSuccess("加载成功");
						listView.setVisibility(View.VISIBLE);
						listView.startLoadMore();
						pageIndex = 1;
					} else {
						// Load more: an empty page stops the footer even without an adapter; a
						// non-empty page is appended in order only when an adapter exists.
						if (result == null || result.size() == 0) {
							listView.stopLoadMore();
						} else if (getAdapter(SpringPhotoZXSCFragment.this) != null) {
							for (int i = 0; i < result.size(); i++) {
								final SpringListEntity entity = result.get(i);
								getAdapter(SpringPhotoZXSCFragment.this).springList.add(entity);
							}
							getAdapter(SpringPhotoZXSCFragment.this).notifyDataSetChanged();
							listView.setLoadMoreSuccess();
						}
					}
				}

				// Every non-null result hides the loading view, whatever its request type.
				getLoadingView(SpringPhotoZXSCFragment.this).setVisibility(View.GONE);
			} else {
				// 网络访问异常
				if (requestType.equals(getRefreshType(SpringPhotoZXSCFragment.this))) {
					getLoadingView(SpringPhotoZXSCFragment.this).setVisibility(View.GONE);
					getLoadingView(SpringPhotoZXSCFragment.this).setVisibility(View.GONE);
					getNoDataHint(SpringPhotoZXSCFragment.this).setVisibility(View.VISIBLE);
					getNoDataHint(SpringPhotoZXSCFragment.this).setText("网络不给力，请点击刷新！");
					getNoDataHint(SpringPhotoZXSCFragment.this).setOnClickListener(new SpringPhotoClickListener(this));
				} else {
					// A failed refresh closes the header with a failure text; a failed load more
					// stops the footer.
					if (requestType.equals(refreshKey)) {
						listView.setRefreshSuccess("加载失败，暂无网络数据");
					} else {
						listView.stopLoadMore();
					}
				}
			}

		}
	}

	/**
	 * Sleeps 500 ms off the UI thread, then calls loadMore on the UI thread; an interrupted sleep
	 * just ends the wait early.
	 */
	public class DelayTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(final Void... params) {
			try {
				Thread.sleep(500L);
			} catch (final InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String[] result) {
			onDelayFinished(result);
		}

		protected void onDelayFinished(final String[] result) {
			super.onPostExecute(result);
			loadMore();
		}
	}
}
