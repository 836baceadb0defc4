/*
 * Shows a paged list of photo entries loaded from a remote listing, with pull-to-refresh and
 * load-more. initViews wires the list view's header, footer and listeners and starts the first
 * ListLoadTask. Each task parses a page URL with SpringListParser on a background thread, then on
 * the UI thread builds, replaces or extends the shared adapter according to its request type.
 * Three string keys tag initial load, refresh and load more, and pageIndex counts the last page
 * asked for. DelayTask waits half a second before calling loadMore.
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
import unnamed.SpringPhotoPSZGItemClickListener;
import unnamed.SpringPhotoPSZGLoadMoreListener;
import unnamed.SpringPhotoPSZGRefreshListener;
import unnamed.SpringPhotoPSZGRetryClickListener;

public class SpringPhotoPSZGFragment extends Fragment {

	private View rootView;
	private Activity activity;

	private LoadingView loadingView;

	private TextView noDataHint;
	private ZrcListView listView;
	private SpringPhotoAdapter adapter;

	/**
	 * Static accessors let the nested tasks and the listener classes reach the fragment's private
	 * state.
	 */
	public static LoadingView getLoadingView(final SpringPhotoPSZGFragment fragment) {
		return fragment.loadingView;
	}

	public static Activity getActivity(final SpringPhotoPSZGFragment fragment) {
		return fragment.activity;
	}

	public static SpringPhotoAdapter getAdapter(final SpringPhotoPSZGFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * Returns normalKey, not refreshKey, so comparing a task's type against it detects the initial
	 * load.
	 */
	public static String getRefreshType(final SpringPhotoPSZGFragment fragment) {
		return fragment.normalKey;
	}

	public static TextView getNoDataHint(final SpringPhotoPSZGFragment fragment) {
		return fragment.noDataHint;
	}

	/**
	 * Request-type tags passed to ListLoadTask; showResult compares them with equals to choose a
	 * branch.
	 */
	private String refreshKey = "refresh_type";
	private String normalKey = "normal_type";
	private String loadMoreKey = "loadmore_type";
	private AppPreferences prefs;
	/**
	 * Page last requested; page 1 is the URL without a pid parameter.
	 */
	private int pageIndex = 1;

	public SpringPhotoPSZGFragment() {
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		prefs = new AppPreferences(activity);
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.bbslistview.refresh");
		this.activity = activity;
	}

	public static SpringPhotoPSZGFragment newInstance() {
		final SpringPhotoPSZGFragment fragment = new SpringPhotoPSZGFragment();
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated with no parent; initViews must run after this because it looks up children of
		// rootView.
		rootView = inflater.inflate(R.layout.fragment_layout, null);
		initViews();
		bindItemClick();
		return rootView;
	}

	private void initViews() {
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		// The hint stays hidden until an initial load fails.
		noDataHint.setVisibility(View.GONE);

		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);

		listView = (ZrcListView) rootView.findViewById(R.id.list_view);
		listView.setVisibility(View.VISIBLE);

		final RefreshHeader header = new RefreshHeader(activity);
		listView.setHeadable(header);

		LoadingDots footer;
		footer = new LoadingDots(activity);
		listView.setFootable(footer);
		listView.startLoadMore();

		listView.setOnRefreshStartListener(new SpringPhotoPSZGRefreshListener(this));

		listView.setOnLoadMoreStartListener(new SpringPhotoPSZGLoadMoreListener(this));

		// Initial load of the first page, tagged normalKey so showResult creates the adapter.
		new ListLoadTask(normalKey).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=1");
	}

	protected void loadMore() {
		// Incremented before the URL is built, so the first call asks for pid=2; an empty or
		// failed page does not roll it back.
		pageIndex++;
		final String url = "http://www.lender.example/activity/spring2015/mobile.aspx?action=1&pid=" + pageIndex;
		new ListLoadTask(loadMoreKey).execute(url);
	}

	/**
	 * 刷新，请求第一页数据
	 */
	public void refresh() {
		// Tagged refreshKey; a successful result replaces the list and resets pageIndex to 1.
		new SpringPhotoPSZGFragment.ListLoadTask(refreshKey).execute("http://www.lender.example/activity/spring2015/mobile.aspx?action=1");
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new SpringPhotoPSZGItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * One task per request; requestType decides in showResult whether the result creates, replaces
	 * or extends the adapter's list.
	 */
	public class ListLoadTask extends AsyncTask<String, Void, List<SpringListEntity>> {

		private String requestType;
		private List<SpringListEntity> entities;

		public ListLoadTask(final String requestType) {
			this.requestType = requestType;
		}

		public SpringPhotoPSZGFragment getOuterFragment() {
			return SpringPhotoPSZGFragment.this;
		}

		@Override
		protected List<SpringListEntity> doInBackground(final String... params) {
			final String url = params[0];
			SpringListParser parser;
			try {
				// Runs off the UI thread; on any exception entities stays null, which showResult
				// handles as a failed request.
				parser = new SpringListParser(url, getActivity(SpringPhotoPSZGFragment.this));
				entities = parser.parse();
			} catch (final Exception e) {
				e.printStackTrace();
			}
			return entities;
		}

		@Override
		protected void onPostExecute(final List<SpringListEntity> result) {
			// onPostExecute runs on the UI thread, so all view and adapter changes happen in
			// showResult.
			showResult(result);
		}

		protected void showResult(final List<SpringListEntity> result) {
			// AsyncTask's own onPostExecute does nothing, so this call has no effect on the
			// result.
			super.onPostExecute(result);

			if (result != null) {
				// 首次加载时创建新的适配器
				if (requestType.equals(getRefreshType(SpringPhotoPSZGFragment.this))) {

					adapter = new SpringPhotoAdapter(getActivity(SpringPhotoPSZGFragment.this), result);
					final AnimatedListAdapter animAdapter = new AnimatedListAdapter(getAdapter(SpringPhotoPSZGFragment.this));
					animAdapter.setListView(listView);
					listView.setAdapter(animAdapter);

				} else {
					if (requestType.equals(refreshKey)) {
						// A refresh with no adapter yet builds one, as the initial load would.
						if (getAdapter(SpringPhotoPSZGFragment.this) == null) {
							adapter = new SpringPhotoAdapter(getActivity(SpringPhotoPSZGFragment.this), result);
							final AnimatedListAdapter animAdapter = new AnimatedListAdapter(getAdapter(SpringPhotoPSZGFragment.this));
							animAdapter.setListView(listView);
							listView.setAdapter(animAdapter);
						}
						// The block above has just set the adapter if it was missing, so this
						// always runs: the result replaces the list, the header reports success,
						// load-more is re-armed and paging restarts at 1.
						if (getAdapter(SpringPhotoPSZGFragment.this) != null) {
							getAdapter(SpringPhotoPSZGFragment.this).springList = result;
							getAdapter(SpringPhotoPSZGFragment.this).notifyDataSetChanged();
							listView.setRefreshSuccess("加载成功");
							listView.setVisibility(View.VISIBLE);
							listView.startLoadMore();
							pageIndex = 1;
						}
					} else {
						// Load more: an empty page stops the footer, otherwise entries are
						// appended in order; with no adapter yet the page is dropped.
						if (getAdapter(SpringPhotoPSZGFragment.this) != null) {
							if (result == null || result.size() == 0) {
								listView.stopLoadMore();
							} else {
								for (int i = 0; i < result.size(); i++) {
									final SpringListEntity entity = result.get(i);
									getAdapter(SpringPhotoPSZGFragment.this).springList.add(entity);
								}
								getAdapter(SpringPhotoPSZGFragment.this).notifyDataSetChanged();
								listView.setLoadMoreSuccess();
							}
						}
					}
				}

				// Every non-null result hides the loading view, whatever its request type.
				getLoadingView(SpringPhotoPSZGFragment.this).setVisibility(View.GONE);
			} else {
				// 网络访问异常
				if (requestType.equals(getRefreshType(SpringPhotoPSZGFragment.this))) {
					getLoadingView(SpringPhotoPSZGFragment.this).setVisibility(View.GONE);
					getLoadingView(SpringPhotoPSZGFragment.this).setVisibility(View.GONE);
					getNoDataHint(SpringPhotoPSZGFragment.this).setVisibility(View.VISIBLE);
					getNoDataHint(SpringPhotoPSZGFragment.this).setText("网络不给力，请点击刷新！");
					getNoDataHint(SpringPhotoPSZGFragment.this).setOnClickListener(new SpringPhotoPSZGRetryClickListener(this));
				} else {
					// A failed refresh ends the header with a failure text; a failed load more
					// stops the footer and leaves pageIndex advanced.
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
	 * Sleeps 500 ms on a background thread, then calls loadMore on the UI thread; an interrupted
	 * sleep just ends the wait early.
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
