/*
 * A RelativeLayout that puts an emoji picker panel beside an EditText. After inflation it finds
 * its child views by id, and the face button hides the soft keyboard and toggles the panel. The
 * first time the panel opens, it builds the pager pages (blank view, five grid pages, blank view),
 * six indicator dots and the pager adapter, once only, guarded by the initialized flag. A tap on a
 * grid item either deletes one character or one "[...]" token before the cursor, or inserts an
 * image span for the item at the cursor. currentPage picks which grid adapter a tap reads from, so
 * it must track the visible grid page.
 */
package com.daldevan.anxindainew.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.adapter.ViewPagerAdapter;
import com.daldevan.anxindainew.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FaceAdapter;
import unnamed.EmojiManager;
import unnamed.FaceItem;
import unnamed.FacePageChangeListener;

public class FaceRelativeLayout extends RelativeLayout implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * One adapter per grid page, in page order, so index 0 belongs to pager position 1 because of
	 * the blank page in front.
	 */
	private List<FaceAdapter> gridAdapters;
	/**
	 * Filled in onFinishInflate; buildGridPages reads groups 0 to 4, so fewer than five groups
	 * makes get(i) fail on first opening.
	 */
	private List<List<FaceItem>> faceGroups;
	private ViewPager viewPager;
	/**
	 * Seven entries once built: blank, five grids, blank.
	 */
	private  ArrayList<View> pageViews;
	/**
	 * Six dots matching pager positions 0 to 5; buildDots hides dot 0 and highlights dot 1.
	 */
	private  ArrayList<ImageView> dotViews;
	private  LinearLayout dotContainer;
	private EditText inputEdit;
	/**
	 * Index into gridAdapters (0 to 4), not a pager position; setupPager resets it to 0 to match
	 * pager item 1.
	 */
	private  int currentPage=0;
	private OnCorpusSelectedListener listener;
	private Context context;
	private  View facePanel;//表情选择总布局
	/**
	 * Keeps the pages, dots and adapter from being built twice; a second buildDots would add
	 * another six dots to dotContainer.
	 */
	private  boolean initialized=false;


	public static ViewPager getViewPager(FaceRelativeLayout instance){
		return instance.viewPager;
	}
	/**
	 * setSelectedPage must receive a grid index (0 to 4), not a pager position, because
	 * onItemClick uses the value directly to index gridAdapters.
	 */
	public static ArrayList getDotViews(FaceRelativeLayout instance){
		return instance.dotViews;
	}
	public static void setSelectedPage(FaceRelativeLayout instance,int currentPage){
		instance.currentPage=currentPage;
	}

    /**
     * Every constructor keeps the context because the panel's child views are created from it
     * later, and onClick casts it to Activity, so the layout must be inflated with an Activity
     * context.
     */
    public FaceRelativeLayout(Context context) {
        super(context);
		this.context=context;
    }
    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.context=context;
    }
    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context=context;
    }
  
    /**
     * The listener is optional; onItemClick checks it for null before calling it.
     */
    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener){
        this.listener=listener;;
    }
    
    /**
     * Runs after the children are inflated, so bindViews can find them by id; the face data is
     * fetched first so it is in place before any page is built.
     */
    @Override
    protected void onFinishInflate() { 
        super.onFinishInflate();
        
        /**
         *@see 获取表情数据源  
         */
      	faceGroups=EmojiManager.getInstance().pages;
        setupViews();
    }
    
    private  void setupViews(){
      bindViews();
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_face:
				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden on every face-button click, both when the panel closes
				// and when it opens.
				imm.hideSoftInputFromWindow(
						((Activity) context).getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// 隐藏表情选择框
				if (facePanel.getVisibility() == View.VISIBLE) {
					facePanel.setVisibility(View.GONE);
				} else {
					// Order matters: buildDots reads pageViews.size() and setupPager wraps
					// pageViews, so buildGridPages has to run first.
					if (!initialized) {
						buildGridPages();
						buildDots();
						setupPager();
						initialized = true;
  					}
					facePanel.setVisibility(View.VISIBLE);
				}
				break;
			// A click in the text field only closes an open panel; with the panel already gone,
			// nothing happens.
			case R.id.editName:
				if (facePanel.getVisibility() == View.VISIBLE) {
					facePanel.setVisibility(View.GONE);
				}
				break;
		}
	}

	/**
	 * Returns true only when it actually closed the panel, so a caller can tell whether the call
	 * did anything.
	 */
	public boolean hidePanel() {
		if (facePanel.getVisibility() == View.VISIBLE) {
			facePanel.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * facePanel, the pager, the field and the dot container all come from this layout's own
	 * children; if an id is missing, the later calls on that view fail.
	 */
	private void bindViews(){
        viewPager = (ViewPager) findViewById(R.id.vp_contains);
        inputEdit = (EditText) findViewById(R.id.editName);
	   dotContainer = (LinearLayout) findViewById(R.id.iv_image);
        inputEdit.setOnClickListener(this);

		findViewById(R.id.btn_face).setOnClickListener(this);
		facePanel=findViewById(R.id.ll_facechoose);
    }

	/**
	 * 初始化表情页
	 */
    private  void buildGridPages() {
        // Pager positions 1 to 5 hold the grids for gridAdapters 0 to 4; the transparent views at
        // positions 0 and 6 pad both ends.
        pageViews = new ArrayList<View>();
       
        View nullView1 = new View(context);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);
         
        // 左右预留位置，以便显示其他表情页
        gridAdapters = new ArrayList<FaceAdapter>();
        // Always five grid pages of seven columns each, one per face group 0 to 4, and every grid
        // reports taps to onItemClick in this class.
        for (int i = 0; i < 5; i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, faceGroups.get(i));
            view.setAdapter(adapter);
            this.gridAdapters.add(adapter);
            view.setOnItemClickListener(this);
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
         
        View nullView2 = new View(context);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }


	/**
	 * Six dots are added to dotContainer. The hide test matches only i == 0 here, because
	 * pageViews.size() - 1 is 6 and the loop stops at 5, so dots 1 to 5 stay visible for the five
	 * grid pages.
	 */
	private void buildDots() {
		dotViews = new ArrayList<ImageView>();
		// 添加小圆点
		for (int i = 0; i < 6; i++) {
			ImageView dotView = new ImageView(context);
			dotView.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			dotContainer.addView(dotView, layoutParams);
			if (i == 0 || i == pageViews.size() - 1) {
				dotView.setVisibility(View.GONE);
			}
			// Dot 1 starts highlighted to match setupPager opening on pager item 1.
			if (i == 1) {
				dotView.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(dotView);
		}
	}
    
    /**
     * Opens on pager item 1, the first grid, and sets currentPage to 0 so taps read
     * gridAdapters.get(0).
     */
    private void setupPager() {
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		currentPage=0;
		viewPager.setOnPageChangeListener(new FacePageChangeListener(this));
	}
	// 当滑动表情页的时候，底部dots背景也要跟着切换
	public void highlightDot(int position){
		// Takes a pager position and skips dot 0; for example, position 3 lights dot 3 and resets
		// dots 1, 2, 4 and 5, while position 0 or 6 lights none.
		for(int i=1;i<dotViews.size();i++){
			if(position==i){
				dotViews.get(i).setBackgroundResource(R.drawable.d2);
			}else{
				dotViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	/**
	 * The item comes from gridAdapters.get(currentPage), not from parent's adapter, so a stale
	 * currentPage reads the tapped position from the wrong face group.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id)
	{
		FaceAdapter adapter=gridAdapters.get(currentPage);
		FaceItem item=(FaceItem)adapter.getItem(position);

		// Delete icon: with text "ab[smile]" and the cursor at 9, the last character is "]",
		// lastIndexOf("[", 8) gives 2, and delete(2, 9) leaves "ab". Without a matching "[" or
		// "]", one character is removed. At cursor 0 nothing is deleted, and the method then goes
		// on to the insert step below.
		if (item.getImageResId()==R.drawable.face_del_icon)
		{
			int selection=inputEdit.getSelectionStart();
			String text=inputEdit.getText().toString();
			if (selection>0)
			{
				String lastChar=text.substring(selection-1, selection);
				if ("]".equals(lastChar))
				{
					int start=text.lastIndexOf("[", selection-1);
					int end=selection;
					if (start>=0)
					{
						inputEdit.getText().delete(start,end);
						return ;
					}
				}
				inputEdit.getText().delete(selection-1,selection);
			}

		}

		// The cursor is read before the listener runs. The span built by EmojiManager from the
		// item's image and name is then inserted at that saved position, so only items with a
		// non-empty name insert anything.
		if (!TextUtils.isEmpty(item.getName()))
		{
			int startSelection=inputEdit.getSelectionStart();
			if (listener!=null)
			{
				listener.onFaceSelected(item);
			}
			EmojiManager manager=EmojiManager.getInstance();
			SpannableString ss =manager.spannableWithImage(getContext(),item.getImageResId(),item.getName());
			inputEdit.getText().insert(startSelection,ss);
		}

	}
    
    /**
     * onItemClick calls onFaceSelected with the tapped item just before its span is inserted into
     * the text.
     */
    public interface OnCorpusSelectedListener{
    	/**
    	 * 选中表情事件
    	 * 
    	 * @param faceItem
    	 */
    	void onFaceSelected(FaceItem faceItem);
    	/**
    	 * 隐藏表情面板事件
    	 * 
    	 */
    	void onPanelHidden();
    }


}
