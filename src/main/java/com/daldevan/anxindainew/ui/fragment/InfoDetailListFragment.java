/*
 * Shows one info article as a pull-to-refresh comment list whose first two header rows are a title
 * block and an info block holding a WebView of pre-fetched HTML and a related-news list.
 * newInstance hands in the data plus two views owned by the host. onAttach prepares the local
 * broadcast receiver and preferences, and onCreateView registers the receiver and builds the views
 * only when the first comment is non-null. The list stays invisible until the WebView finishes
 * loading, after which ContentDelayTask reveals it. Comment pages reload through loadPage, started
 * by the list's refresh listener or by a local broadcast, and results go to callbacks that hold
 * this fragment.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.NormalWebViewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.entity.AboutNewsEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BBSImageViewActivity;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.NewsAdapter;
import unnamed.CommentAdapter;
import unnamed.EmojiManager;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.CommentListProcessor;
import unnamed.HttpClient2;
import unnamed.InfoDetailRefreshListener;
import unnamed.InfoDetailClickListener;
import unnamed.InfoDetailItemClickListener;
import unnamed.InfoDetailResponseCallback;
import unnamed.InfoDetailFailureCallback;
import unnamed.HtmlFormatter;
import unnamed.AppPreferences;

/**
 * 描述:信息资讯详情的一个项目Fragment
 */
public class InfoDetailListFragment extends Fragment implements View.OnClickListener {

    private RelativeLayout infoLayout;
    private RelativeLayout headerLayout;
    private View rootView;
    private TextView nameView;
    private TextView timeView;
    private ZrcListView listView;
    private Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions;
    private List<BBsCommentData> comments;
    private BBsCommentData post;
    /**
     * Static accessors read or write private fields on a given instance; RefreshReceiver and
     * ContentDelayTask go through them as well.
     */
    public static ZrcListView getListView(InfoDetailListFragment context) {
		return context.listView;
	}

	/**
	 * The parameter is a raw List, so the assignment is unchecked and element types are not
	 * verified here.
	 */
	public static void setComments(InfoDetailListFragment context, List comments) {
		context.comments = comments;
	}

	public static List getComments(InfoDetailListFragment context) {
		return context.comments;
	}

	public static CommentAdapter getCommentAdapter(InfoDetailListFragment context) {
		return context.commentAdapter;
	}

	/**
	 * RefreshReceiver passes pageIndex to loadPage, so setting it chooses the page that a
	 * broadcast reload fetches.
	 */
	public static void setPageIndex(InfoDetailListFragment context, int pageIndex) {
		context.pageIndex = pageIndex;
	}

	public static String getRefreshAction(InfoDetailListFragment context) {
		return context.refreshAction;
	}

	public static String getReceiverAction(InfoDetailListFragment context) {
		return context.receiverAction;
	}

	public static String getCategory(InfoDetailListFragment context) {
		return context.category;
	}

	public static void setTimestamp(InfoDetailListFragment context, long timestamp) {
		context.timestamp = timestamp;
	}

	public static long getTimestamp(InfoDetailListFragment context) {
		return context.timestamp;
	}

	/**
	 * Created in bindData over the processed comments list and set as the list's adapter.
	 */
	private CommentAdapter commentAdapter;
    private MyBbsWebView contentWebView;
    private ImageView zanImage;
    private TextView zanCount;
    private RelativeLayout actionLayout;
    private TextView titleView;
    // 当前页
    private int pageIndex = 1;
    /**
     * Endpoint for every loadPage call; the page number travels as the "page" request parameter.
     */
    private String requestUrl;
    private String extraInfo;
    private String category;
    private String userId;
    // 抓取的html
    private String htmlContent;

    private boolean isRefreshing;
    private Animation animation;
    private AppPreferences prefs;
    /**
     * Action tags passed to HttpClient2.request: refresh uses refreshAction with page 1, while a
     * broadcast reload uses receiverAction with the current pageIndex.
     */
    private String refreshAction = "refresh";
    private String receiverAction = "RECIVER";
    private RefreshReceiver refreshReceiver;
    private IntentFilter filter;
    private LocalBroadcastManager broadcastManager;
    /**
     * Starts at 0 and is read or written in this class only through the static accessors.
     */
    private long timestamp = 0;
    private TextView oneLabel;

    private RelativeLayout newsTitleLayout;

    private WebSettings ws;
    private ListView aboutListView;
    private List<AboutNewsEntity> relatedNews;

    /**
     * comments must hold at least one element: get(0) throws on an empty list, and a null first
     * element makes onCreateView finish the activity. actionLayout and titleView belong to the
     * host; bindData sets a click listener on actionLayout and TitleDelayTask writes to titleView.
     */
    public static InfoDetailListFragment newInstance(List<BBsCommentData> comments,
    		String requestUrl,String extraInfo,String htmlContent,List<AboutNewsEntity> aboutNews,String category,RelativeLayout actionlayout,TextView titleView) {
        InfoDetailListFragment fragment = new InfoDetailListFragment();
        fragment.comments = comments;
        fragment.post = comments.get(0);
        fragment.requestUrl = requestUrl;
        fragment.extraInfo = extraInfo;
        fragment.htmlContent = htmlContent;
        fragment.category = category;
        fragment.relatedNews = aboutNews;
        fragment.actionLayout = actionlayout;
        fragment.titleView = titleView;
        return fragment;
    }

    

    /**
     * Creates the local refresh receiver, which onCreateView registers with each view, and loads
     * emojis before any view exists. userId is read once and falls back to an empty string.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        filter = new IntentFilter();
        // Must match the action string that RefreshReceiver.onReceive checks.
        filter.addAction("com.daldevan.anxindainew.infocomment.refresh");
        refreshReceiver = new RefreshReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        // 先捕抓表情
        EmojiManager.getInstance().loadEmojis(activity);
        prefs = new AppPreferences(activity);
        userId = prefs.getString("userid", "");
        super.onAttach(activity);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	
    	
        rootView = inflater.inflate(R.layout.layout_fragment_comment_all_zlistview, container, false);
        // Registered on every view creation and unregistered in onDestroyView, so the receiver
        // lives as long as the view.
        broadcastManager.registerReceiver(refreshReceiver, filter);
        // Both headers are inflated without a parent; bindData adds them to the list as header
        // rows.
        headerLayout = (RelativeLayout) inflater.inflate(R.layout.head_detail, null);
        infoLayout = (RelativeLayout) inflater.inflate(R.layout.layout_fragment_comment_info, null);
        
        CommentListProcessor processor = new CommentListProcessor();
        // comments is replaced by the processor's output before CommentAdapter is built on it;
        // post still refers to the element taken in newInstance.
        this.comments= processor.process(comments);
        
        // With no post, no views are bound and the host activity is closed, but rootView is still
        // returned.
        if (post != null) {
            initViews();
            bindData();
        } else {
            activity.finish();
        }
        return rootView;
    }

    /**
     * Runs before bindData, so the HTML load begins before listView exists; the reveal in
     * ContentDelayTask needs bindData to have set listView by the time the page finishes.
     */
    private void initViews() {
    	contentWebView =  (MyBbsWebView) infoLayout.findViewById(R.id.webview);
    	aboutListView = (ListView) infoLayout.findViewById(R.id.listview_about_new);
    	newsTitleLayout = (RelativeLayout) infoLayout.findViewById(R.id.new_title);
    	// 网路图像，自适应屏幕
    	initWebView();
    }

    /** 绑定头部数据并初始化评论列表 */
    private void bindData() {
        nameView = (TextView) headerLayout.findViewById(R.id.bbsName);
        timeView = (TextView) headerLayout.findViewById(R.id.bbsTime);
        zanImage = (ImageView) headerLayout.findViewById(R.id.image_zan);
        zanCount = (TextView) headerLayout.findViewById(R.id.bbs_zan_num);
        oneLabel = (TextView) headerLayout.findViewById(R.id.tv_one);
        listView = (ZrcListView) rootView.findViewById(R.id.list_view);
        // 网页加载完成后再显示列表
        listView.setVisibility(View.INVISIBLE);
        nameView.setText(post.getTitle());
        timeView.setText(post.getAddtime());
        RefreshHeader header = new RefreshHeader(activity);
        // Pull-down header and loading footer for the ZrcListView; the start of a refresh is
        // handled by a listener holding this fragment.
        listView.setHeadable(header);
        LoadingDots footer = new LoadingDots(activity);
        listView.setFootable(footer);
        listView.setOnRefreshStartListener(new InfoDetailRefreshListener(this));
        commentAdapter = new CommentAdapter(activity, comments);
        // headerLayout is added before infoLayout, and both before the adapter, so the title block
        // comes first and comment rows follow the headers.
        listView.addHeaderView(headerLayout);
        listView.addHeaderView(infoLayout);
        listView.setAdapter(commentAdapter);
        // Taps on the host's action layout go to a listener that holds this fragment.
        actionLayout.setOnClickListener(new InfoDetailClickListener(this));
    }

    /** 初始化WebView属性 */
	private void initWebView() {
		// Kept in a field so onPageFinished can lift the network-image block set below.
		ws = contentWebView.getSettings();
		// 提高渲染优先级
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 先不加载网络图片
		ws.setBlockNetworkImage(true);
		// 设置WebView属性，能够执行Javascript脚本
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF_8");
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setTextSize(WebSettings.TextSize.NORMAL);
		// 滚动条覆盖在内容之上
		contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		contentWebView.setFocusable(false);
		
		
		HtmlFormatter formatter = new HtmlFormatter(getActivity(),htmlContent);
		// API 21 and later use formatHtmlEmbedImages; older versions use formatHtmlSingleQuotes.
		// Either result replaces htmlContent.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			htmlContent = formatter.formatHtmlEmbedImages();
		} else {
			htmlContent = formatter.formatHtmlSingleQuotes();
		}

		
		// 传入已经抓取的网页数据
		contentWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
		// 设置WebView不使用系统自带的浏览器进行打开网页
		contentWebView.setWebViewClient(new PageWebViewClient());
		// A null or empty related list hides aboutListView and shows newsTitleLayout; otherwise
		// the list is filled, sized to its content and given an item listener.
		if(relatedNews != null && relatedNews.size() != 0){
			NewsAdapter adapter = new NewsAdapter(activity, relatedNews);
			aboutListView.setAdapter(adapter);
			setListViewHeight(aboutListView);
			aboutListView.setOnItemClickListener(new InfoDetailItemClickListener(this, adapter));
		}else{
			aboutListView.setVisibility(View.GONE);
			newsTitleLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fixes a ListView's height to the sum of its rows so every item shows without its own
	 * scrolling. Each row is measured unconstrained with measure(0, 0), and the gaps add
	 * dividerHeight × (count − 1): three rows of 80 px with a 2 px divider give 240 + 4 = 244 px.
	 * A null adapter leaves the height unchanged; the caller here passes only a non-empty list.
	 */
	public static void setListViewHeight(ListView listView) {
	  ListAdapter adapter = listView.getAdapter();
	  if (adapter != null){
	    int totalHeight = 0;
	    for (int i = 0; i < adapter.getCount(); i++) {
	      View listItem = adapter.getView(i, null, listView);
	      listItem.measure(0, 0);
	      totalHeight += listItem.getMeasuredHeight();
	    }

	    ViewGroup.LayoutParams param = listView.getLayoutParams();
	    param.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
	    listView.setLayoutParams(param);
	  }

	}

 

    /**
     * 加载评论
     */
    protected void loadPage(int page, final String action) {
        // Fetches one page of comments from requestUrl with the page number as the "page"
        // parameter; action is passed through to HttpClient2.request with success and failure
        // callbacks that hold this fragment.
        RequestParams params = new RequestParams();
        params.put("page", page);
        HttpClient2 httpClient = new HttpClient2(requestUrl, activity, params);
        httpClient.request(action, new InfoDetailResponseCallback(this), new InfoDetailFailureCallback(this));
    }



  /**
     * 刷新帖子
     */
    public void refresh() {
        // Always requests page 1 and does not change pageIndex itself.
        loadPage(1, refreshAction);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // A failed unregister is printed and ignored so view teardown still continues.
        try {
            broadcastManager.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.huifu:
            // commentInput and isNewTopic are static on BBsDetailActivity and are used without a
            // null check.
            InputMethodManager m = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            BBsDetailActivity.isNewTopic = true;
            BBsDetailActivity.commentInput.setHint("我也说两句");
            BBsDetailActivity.commentInput.setFocusable(true);
            BBsDetailActivity.commentInput.setFocusableInTouchMode(true);
            break;
        default:
            break;
        }
    }

    /**
     * Reloads the current pageIndex, tagged with receiverAction, when the comment-refresh
     * broadcast registered in onCreateView arrives.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.daldevan.anxindainew.infocomment.refresh")) {
                loadPage(pageIndex,getReceiverAction(InfoDetailListFragment.this));
            }
        }

    }
    
    /**
     * Every link tap is routed to a new activity and shouldOverrideUrlLoading returns true, so the
     * WebView never navigates away from the article.
     */
    final class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//如果是图片链接跳转到图片页面,否则跳转到网页页面
			try {
				// URLs marked with ANXINDAI_IMAGE split into a prefix and an image URL:
				// "toImageActivityANXINDAI_IMAGEpic.jpg" gives ["toImageActivity", "pic.jpg"],
				// which opens the image viewer with "pic.jpg".
				String[] proArray = url.split("ANXINDAI_IMAGE");
				String proName = proArray[0];
				if(proName.equals("toImageActivity")) {
					Intent intent = new Intent(getActivity(), BBSImageViewActivity.class);
					intent.putExtra("image_url", proArray[1]);
				    startActivity(intent);
				    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}else if(proName.equals("about:toImageActivity")){
					Intent intent = new Intent(getActivity(), BBSImageViewActivity.class);
					intent.putExtra("image_url", proArray[1]);
					startActivity(intent);
					activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}else{
					Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
					intent.putExtra("title", "示例平台");
					intent.putExtra("url", url);
					startActivity(intent);
					activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			}catch(Exception e) {
				e.printStackTrace();
				Intent intent = new Intent(getActivity(), NormalWebViewActivity.class);
				intent.putExtra("title", "示例平台");
				intent.putExtra("url", url);
				startActivity(intent);
				activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		// 在网页加载结束时调用此方法
		@Override
		public void onPageFinished(WebView view, String url) {
			// 打开网页是否加载图片
			ws.setBlockNetworkImage(false);
            // Starts the short delay that makes the comment list visible; bindData kept it
            // invisible until this point.
            new ContentDelayTask().execute();
			super.onPageFinished(view, url);
		}
	}
	
    /**
     * Sleeps 50 ms on a background thread, then makes the comment list visible in onPostExecute on
     * the main thread; an interrupt only ends the sleep early.
     */
    class ContentDelayTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... args) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // 忽略中断
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            getListView(InfoDetailListFragment.this).setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sleeps 1500 ms off the main thread, then sets the host's title view text; an interrupt only
     * ends the sleep early.
     */
    class TitleDelayTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... args) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // 忽略中断
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            titleView.setText("社区详情");
        }
    }
}
