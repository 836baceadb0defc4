/*
 * Shows every comment of one forum topic: the first comment is drawn as HTML in a WebView header,
 * and the rest go into a pull-to-refresh list backed by BbsCommentAdapter. newInstance stores the
 * comment list, the comment URL and the topic id, and onCreateView reads them; the views are built
 * only when the list is non-empty. A local broadcast receiver refetches the current page and
 * appends its last comment if that floor is new. Praise state is kept in preferences, and the
 * count is fetched in the background for logged-in users. Paging through PageLoadTask is wired up
 * only when the topic has more than one page.
 */
package com.daldevan.anxindainew.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldevan.anxindainew.BBsDetailActivity;
import com.daldevan.anxindainew.NormalWebViewActivity;
import com.daldevan.anxindainew.PullToRefresh.PullToRefreshListView;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.domain.PostPraiseData;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyBbsWebView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.BbsCommentAdapter;
import unnamed.EmojiManager;
import unnamed.RefreshListener;
import unnamed.ZanClickListener;
import unnamed.LastItemListener;
import unnamed.ReplyClickListener3;
import unnamed.DelayedRunnable;
import unnamed.BbsDataFetcher;
import unnamed.HtmlFormatter;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;

/**
 * 评论列表界面，包含第一条评论，以及ListView带顶点的评论列表
 */
public class BBsCommentAllFragment extends Fragment {

    /**
     * Wrapper that supplies the pull gesture; listView is its inner refreshable ListView, and the
     * header, footer and adapter are attached to that inner view.
     */
    private PullToRefreshListView pullListView;

    /**
     * Filled in by setupZanViews from preferences and set true after a successful praise. Other
     * classes read it through isPraised(f).
     */
    private boolean isPraised = true;

    public static boolean shouldRefresh=true;

    //获取点赞个数的url:

    private String praiseUrl = "http://bbs.forum.example/pub/moblieBBSGetPraise.aspx?tid=";
    //点赞的url:
    private String praiseActionUrl = "http://bbs.forum.example/tools/prarseAcation.aspx?tid=";
    /**
     * Praise widgets. zanAnimation is loaded only for logged-in users, so it stays null for
     * others.
     */
    private ImageView zanImage;
    private TextView zanCount;
    private TextView zanTipText;
    private Animation zanAnimation;
    //用户登陆标识
    private AppPreferences prefs;
    // 用户Id
    private String userId;
    // 帖子Id
    private String topicId;

    /**
     * Static accessors read or write the private fields of the fragment they are given.
     * RefreshReceiver uses getCommentUrl and getPageIndex this way to build its request.
     */
    public static String getPraiseActionUrl(BBsCommentAllFragment f){
        return f.praiseActionUrl;
    }
    public static String getCommentUrl(BBsCommentAllFragment f){
        return f.commentUrl;
    }
    public static BbsCommentAdapter getAdapter(BBsCommentAllFragment f){
        return f.adapter;
    }
    public static void setPageIndex(BBsCommentAllFragment f,int i){
        f.pageIndex=i;
    }
    public static int getPageIndex(BBsCommentAllFragment f){
        return f.pageIndex;
    }
    public static ProgressBar getLoadProgress(BBsCommentAllFragment f){
        return f.loadProgress;
    }
    public static TextView getLoadText(BBsCommentAllFragment f){
        return f.loadText;
    }
    public static TextView getZanTipText(BBsCommentAllFragment f){
        return f.zanTipText;
    }
    public static String getUserId(BBsCommentAllFragment f){
        return f.userId;
    }
    public static String getTopicId(BBsCommentAllFragment f){
        return f.topicId;
    }
    public static boolean isPraised(BBsCommentAllFragment f){
        return f.isPraised;
    }
    /**
     * Set only by newInstance. RefreshReceiver appends "&page=N", so the URL must already carry a
     * query string; for example "...?tid=5" becomes "...?tid=5&page=1".
     */
    private String commentUrl;
    private TextView loadText;
    private ProgressBar loadProgress;
    /**
     * Element 0 supplies the header's title, time and page count, and is also bound as the
     * first-comment header. The whole list, element 0 included, is handed to the adapter.
     */
    List<BBsCommentData> comments;
    private BbsCommentAdapter adapter;
    private RelativeLayout firstCommentLayout;
    DisplayImageOptions imageOptions;//图片显示选项

    private ImageView topIcon ;
    private ImageView bottomIcon ;
    private TextView titleText;//顶部标题
    private TextView timeText;//顶部时间
    private WebSettings webSettings;// webView设置
    private ListView listView;

    private ScrollView scrollView;
    private String htmlContent ;// 内容
    private RelativeLayout rootLayout = null;
    private RelativeLayout noDataLayout;
    private RelativeLayout yesDataLayout;
    /**
     * Starts at 1 and is sent as the page parameter of the refresh request built in
     * RefreshReceiver.
     */
    private int pageIndex=1;
    int[] viewLocation = new int[2];
    int[] targetLocation = new int[2];
    /**
     * Shared singleton of the image library, used to load the first comment's avatar.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LocalBroadcastManager broadcastManager;
    private RefreshReceiver refreshReceiver;
    /**
     * @param comments 评论数据
     */
    public static BBsCommentAllFragment newInstance(List<BBsCommentData> comments, String url,String tid) {
        // Fields are assigned directly on the new instance before it is attached. The comments
        // list must hold at least one item, or onCreateView closes the activity.
        BBsCommentAllFragment f = new BBsCommentAllFragment();
        f.commentUrl = url;
        f.comments = comments;
        f.topicId = tid;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is what the fragment shows.
        rootLayout = (RelativeLayout) inflater
                .inflate(R.layout.layout_fragment_comment_all, null);

        //广播刷新评论列表
        broadcastManager=LocalBroadcastManager.getInstance(getActivity());
        // Static flag on BBsDetailActivity, set every time this view is created.
        BBsDetailActivity.isNewTopic=true;
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.daldevan.anxindainew.bbscomment.refresh");
        refreshReceiver=new RefreshReceiver();
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);

        // Avatar options: the logo shows while loading, for an empty URI and on failure. The image
        // is cached in memory and on disk and drawn with corners rounded by 15.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading( R.drawable.logo)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.drawable.logo)
                .showImageOnFail( R.drawable.logo)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();

        // With a null or empty list, the activity finishes with the back transition and setupViews
        // is skipped. The empty root layout is still returned.
        if(comments==null||comments.size()==0){
            getActivity().finish();
            getActivity().overridePendingTransition(R.layout.back_in,
                    R.layout.back_out);
        }else{
            // Emojis are loaded before the views are built.
            EmojiManager.getInstance().loadEmojis(getActivity());
            setupViews(rootLayout);
        }
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Any exception from unregistering is printed and swallowed, so super.onDestroyView always
        // runs.
        try{
            broadcastManager.unregisterReceiver(refreshReceiver);
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    // 控件视图加载
    private void setupViews(RelativeLayout rootView) {
        // Must come before setupZanViews, which reads the user id and login flag from prefs.
        prefs = new AppPreferences(getActivity());



        setupZanViews(rootView);
        // 形成第一层布局
        firstCommentLayout = (RelativeLayout) LayoutInflater.from(
                this.getActivity()).inflate(
                R.layout.layout_fragment_comment_afirst, null);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);
        yesDataLayout = (RelativeLayout) rootView.findViewById(R.id.yesdata);
        titleText = (TextView) rootView.findViewById(R.id.bbsName);// 获取帖子主题部分
        timeText = (TextView) rootView.findViewById(R.id.bbsTime);

        titleText.setText(comments.get(0).getTitle());
        timeText.setText(comments.get(0).getAddtime());
        // pagecount arrives as text; a non-numeric value makes parseInt throw
        // NumberFormatException here.
        int maxPage=Integer.parseInt(comments.get(0).getPagecount());
        // The spinner stays on the data layout until LinkWebViewClient.onPageFinished removes it,
        // after the first comment's HTML has loaded.
        loadingView = new LoadingView(getActivity());
        yesDataLayout.addView(loadingView);
        loadingView.startLoading();

        bindFirstComment(comments.get(0), firstCommentLayout);

        pullListView=(PullToRefreshListView)rootView.findViewById(R.id.listView_all);
        listView=pullListView.getRefreshableView();

        adapter=new BbsCommentAdapter(getActivity(),comments);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(firstCommentLayout);//加入首评论
        listView.setAdapter(adapter);//加入其余评论


        pullListView.setOnRefreshListener(new RefreshListener(this));


        //添加上拉加载更多
        View loadview=View.inflate(getActivity(), R.layout.loadingprogress, null);
        loadText = (TextView) loadview.findViewById(R.id.text_load);
        loadProgress = (ProgressBar) loadview.findViewById(R.id.bt_load);


        // Paging applies only when there are several pages. With a pagecount of "1", neither the
        // footer nor the last-item listener is added; with "3", both are.
        if(maxPage>1){
            listView.addFooterView(loadview);
            setupLoadMore();//上拉加载，加载更多
        }
    }

    // 点赞
    private void setupZanViews(RelativeLayout rootView) {

        zanImage=(ImageView)rootView.findViewById(R.id.image_zan);
        zanCount=(TextView)rootView.findViewById(R.id.bbs_zan_num);
        zanTipText=(TextView)rootView.findViewById(R.id.tv_one);

        // The preference keyed by the user id holds one topic id, the last topic that user
        // praised. For example, "42"→"100" highlights the icon only when topic 100 is opened.
        userId=prefs.getString("userid", "");
        boolean isDengLu=prefs.getBoolean("isdenglu", false);
        String flagTopicId=prefs.getString(userId, "");
        if(flagTopicId.equals(topicId)){
            zanImage.setVisibility(View.VISIBLE);
            zanImage.setImageResource(R.drawable.comment_up_highnight);
            isPraised=true;
        }else{
            isPraised=false;
        }
        // Logged in: the count URL is praiseUrl + topicId + "&uid=" + userId, fetched off the UI
        // thread. The click handler and animation are set up only in this branch.
        if (isDengLu){                                                               // 登陆
            String connection=praiseUrl+topicId+"&uid="+userId;
            new PraiseFetchTask().execute(new String[]{connection});
            zanAnimation=AnimationUtils.loadAnimation(getActivity(), R.anim.nn);
            zanImage.setOnClickListener(new ZanClickListener(this));

        } else{
            // 未登录不显示点赞数量
            zanImage.setVisibility(View.GONE);
            zanCount.setVisibility(View.GONE);
            zanTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Raw AsyncTask: execute receives a String[] whose first item is the count URL. The fetch runs
     * in the background, and the result is applied on the UI thread.
     */
    class PraiseFetchTask extends AsyncTask{
        private GetPraiseData praiseData;
        @Override
        protected Object doInBackground(Object... params) {
            return fetchPraise((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showPraiseCount((GetPraiseData)result);
        }

        public PraiseFetchTask(){
        }

        /**
         * Exceptions are printed and not rethrown, so a failed fetch yields null.
         */
        protected GetPraiseData fetchPraise(String... params){
            String url=params[0];
            try {
                praiseData = new BbsDataFetcher(url,getActivity())
                        .fetchPraiseCounts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return praiseData;
        }

        /**
         * The icon and count are shown only when a count came back; otherwise they stay as
         * setupZanViews left them.
         */
        protected void showPraiseCount(GetPraiseData data){
            super.onPostExecute(data);
            if(data!=null&&praiseData.getPc()!=null){
                zanImage.setVisibility(View.VISIBLE);
                zanCount.setVisibility(View.VISIBLE);
                zanCount.setText(praiseData.getPc());
            }
        }
    }

    /**
     * Posts a praise request given its URL as params[0]. getFragment lets holders of the task
     * reach the outer fragment.
     */
    public class PraiseTask extends AsyncTask{

        private PostPraiseData result;

        @Override
        protected Object doInBackground(Object... params) {
            return postPraise((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPraiseResult((String)result);
        }

        public BBsCommentAllFragment getFragment(){
            return BBsCommentAllFragment.this;
        }

        /**
         * Returns the server's result text, or null when the fetch threw or returned nothing.
         */
        protected String postPraise(String... params){
            String url=params[0];
            try {
                result = new BbsDataFetcher(url,getActivity())
                        .fetchPostPraise();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result == null ? null : result.getResult();
        }

        /**
         * Handles three outcomes. On success, the icon is highlighted, the shown count goes up by
         * one (e.g. "7" becomes "8"), the tip animates, the topic id is stored under the user id,
         * and isPraised becomes true. On the already-praised reply, only the icon is highlighted.
         * On null, a network toast appears. Any other text is ignored.
         */
        protected void onPraiseResult(String data){
            super.onPostExecute(data);
            if(data!=null){
                if (data.equals("操作成功")) {
                    zanTipText.setVisibility(View.VISIBLE);
                    zanImage.setImageResource(R.drawable.comment_up_highnight);
                    // Reads the count back from the TextView; text that is not an integer makes
                    // parseInt throw.
                    zanCount.setText(Integer.parseInt(zanCount
                            .getText().toString()) + 1 + "");
                    zanTipText.startAnimation(zanAnimation);


                    // Created in onPostExecute, so the Handler is bound to the UI thread;
                    // DelayedRunnable runs after 800 ms.
                    new Handler().postDelayed(new DelayedRunnable(this), 800);
                    prefs.saveString(
                            userId,
                            topicId);
                    isPraised = true;
                    new ExclamationToast(getActivity(), 80, false, data).showShort();
                } else if (data.equals("您已经赞过此贴")) {
                    zanImage.setImageResource(R.drawable.comment_up_highnight);
                    new ExclamationToast(getActivity(), 80, false, data).showShort();
                }
            }else{
                new ExclamationToast(getActivity(), 80, false, "无网络连接，请稍后再试").showShort();
            }
        }
    }

    // 上拉加载更多
    private void setupLoadMore() {
        // Paging is started by the listener when the last row becomes visible.
        pullListView.setOnLastItemVisibleListener(new LastItemListener(this));
    }

    int pageCount=1;
    /**
     * Fetches a page in the background and appends every returned comment, in order, to the
     * adapter's list.
     */
    public class PageLoadTask extends AsyncTask{

        private BbsCommentAdapter adapter;
        private List<BBsCommentData> comments;
        private boolean appendAll;

        public PageLoadTask(BbsCommentAdapter adapter,boolean appendAll){
            this.adapter=adapter;
            this.appendAll=appendAll;

        }

        @Override
        protected Object doInBackground(Object... params) {
            return fetchComments((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            appendComments((List<BBsCommentData>)result);
        }

        protected List<BBsCommentData> fetchComments(String... params){
            String url=params[0];
            try {
                comments = new BbsDataFetcher(url,getActivity())
                        .fetchComments();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return comments;
        }

        /**
         * A non-empty result is appended one item at a time, then the list is relaid out and the
         * adapter notified. A null or empty result only shows the network toast.
         */
        protected void appendComments(List<BBsCommentData> comments){
            super.onPostExecute(comments);
            if (comments != null && comments.size() != 0) {
                try {
                    Integer.parseInt(comments.get(0)
                            .getPostcount());
                } catch (Exception e) {
                }
                for(int i=0;i<comments.size();i++){
                    BBsCommentData dat=comments.get(i);
                    adapter.comments.add(dat);
                }
                listView.requestLayout();
                adapter.notifyDataSetChanged();
                adapter.comments.size();
            } else {
                new ExclamationToast(getActivity(), 80,
                        false, "无网络连接，请稍后再试").showShort();
            }
        }
    }

    /**
     * Used by RefreshReceiver. It keeps only the last comment of the fetched page, which suits
     * picking up a newly posted reply.
     */
    class CommentLoadTask extends AsyncTask{

        private List<BBsCommentData> comments;
        private boolean appendOnly;
        private BbsCommentAdapter adapter;


        public CommentLoadTask(BbsCommentAdapter adapter,boolean appendOnly){
            this.adapter=adapter;

        }
        @Override
        protected Object doInBackground(Object... params) {
            return fetchComments((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            appendComment((List<BBsCommentData>)result);
        }

        protected List<BBsCommentData> fetchComments(String... params){
            String url=params[0];
            try {
                comments = new BbsDataFetcher(url,getActivity())
                        .fetchComments();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return comments;
        }

        protected void appendComment(List<BBsCommentData> comments){
            super.onPostExecute(comments);
            if (comments != null && comments.size() != 0) {
                // The new item is added when the adapter is empty or when its floor differs from
                // the current last row. For example, a last row on floor 12 and a fetched floor 13
                // appends; a fetched 12 adds nothing, so repeated broadcasts do not duplicate it.
                BBsCommentData data=comments.get(comments.size()-1);
                if(adapter.getCount()==0){
                    adapter.comments.add(data);
                    listView.requestLayout();
                    adapter.notifyDataSetChanged();
                }else if(adapter.comments.get(adapter.getCount()-1).getFloor()!=data.getFloor()){
                    adapter.comments.add(data);
                    listView.requestLayout();
                    adapter.notifyDataSetChanged();
                }
            } else {
                new ExclamationToast(getActivity(), 80,
                        false, "无网络连接，请稍后再试").showShort();
            }
        }
    }

    // 刷新
    public class RefreshTask extends AsyncTask<Void,Void,String[]>{
        @Override
        protected String[] doInBackground(Void... params) {
            return simulateDelay(params);
        }

        @Override
        protected void onPostExecute(String[] result) {
            onRefreshComplete(result);
        }

        /**
         * Sleeps for about one second in the background and returns null; an interruption just
         * ends the wait early.
         */
        protected String[] simulateDelay(Void...params){
            try{
                Thread.sleep(1000);
            }catch(InterruptedException e){

            }
            return null;
        }

        /**
         * Runs on the UI thread, where the pull-to-refresh indicator must be reset.
         */
        protected void onRefreshComplete(String[] result){
            pullListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
    /**
     * Listens for the refresh action registered in onCreateView and reloads the current page of
     * comments.
     */
    class RefreshReceiver extends BroadcastReceiver {

        private RefreshReceiver(){
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is rechecked, so other intents reaching this receiver are ignored.
            if(intent.getAction().equals("com.daldevan.anxindainew.bbscomment.refresh")){
                String url=getCommentUrl(BBsCommentAllFragment.this)+"&page="+getPageIndex(BBsCommentAllFragment.this);
                new CommentLoadTask(getAdapter(BBsCommentAllFragment.this),true).execute(new String[]{url});
            }
        }
    }
    /**
     * Created and started in setupViews, then stopped and removed in
     * LinkWebViewClient.onPageFinished.
     */
    private LoadingView loadingView;
    // 链接跳转
    final class LinkWebViewClient extends WebViewClient {

        /**
         * Every link in the first comment opens NormalWebViewActivity with the URL and a fixed
         * title. Returning true keeps the header WebView from navigating itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(getActivity(),
                    NormalWebViewActivity.class);
            intent.putExtra("title", "示例金融");
            intent.putExtra("url", url);
            startActivity(intent);
            getActivity()
                    .overridePendingTransition(R.layout.main_in, R.layout.main_out);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Loading ends, the spinner is removed, and network images are unblocked;
            // bindFirstComment blocked them so the text renders first.
            loadingView.stopLoading();
            yesDataLayout.removeView(loadingView);
            webSettings.setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

    }
    private void initPreferences(){
        new AppPreferences(getActivity());
    }


    // 绑定控件完成首楼
    private void bindFirstComment(BBsCommentData data,
                                  RelativeLayout firstView) {

        // Fills the header from the first comment: avatar, date, author, a fixed floor label and a
        // reply button. The HTML body goes through HtmlFormatter into a MyBbsWebView.
        ImageView iv_userimg = (ImageView) firstView.findViewById(R.id.comment_user_img);// 用户图像
        TextView tv_postdate = (TextView) firstView.findViewById(R.id.comment_date_time);// 发表时间
        TextView tv_floor = (TextView) firstView.findViewById(R.id.floor_num);// 楼层 1,2,3等
        TextView tv_username = (TextView) firstView.findViewById(R.id.comment_user_name);// 用户名称
        TextView replyBtn=(TextView)firstView.findViewById(R.id.huifu);
        // ReplyClickListener3 receives the fragment.
        replyBtn.setOnClickListener(new ReplyClickListener3(this));
        MyBbsWebView webView= (MyBbsWebView) firstView.findViewById(R.id.webview);

        webView.setScrollBarStyle(2);// 就是初始化了一下滚动条
        // Kept in a field so LinkWebViewClient can unblock images once the page finishes.
        webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //优先加载

        // Network images stay blocked until onPageFinished lifts the block.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);//设置支持JS
        webSettings.setDefaultTextEncodingName("UTF_8");//设置字符编码
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// SINGLE_COLUMN:自适应屏幕
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setScrollBarStyle(0);
        webView.setFocusable(false);
        webView.requestFocus();
        tv_postdate.setText(data.getAddtime());
        tv_username.setText(data.getEditer());

        imageLoader.displayImage(data.getAvatar(), iv_userimg, imageOptions,null);

        // The header row always carries the thread-starter label instead of a floor number.
        tv_floor.setText("楼主");

        HtmlFormatter formatter=new HtmlFormatter(getActivity(),data.getContents());

        // Kept in htmlContent and loaded with a null base URL, so the markup is shown as built by
        // HtmlFormatter.
        htmlContent =formatter.formatHtmlWithImages();
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",null);
        // Installs the client that sends link clicks to NormalWebViewActivity and removes the
        // spinner when loading ends.
        webView.setWebViewClient(new LinkWebViewClient());
    }
}
