/*
 * Shows one forum board chosen by the integer "activity_type" extra. Each known value swaps a
 * board fragment into content_frame and sets the screen title. Most fragments also get the top
 * bar, and the general boards also get the title view. The top-right "发帖" publish button is set up
 * first, and some cases hide it again afterwards. A missing extra gives -1, which matches no case,
 * so the screen keeps its layout with the publish button showing and no fragment added.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BBSAXDDFragment;
import com.daldevan.anxindainew.ui.fragment.BBSAXGYFragment;
import com.daldevan.anxindainew.ui.fragment.BBSGSJLFragment;
import com.daldevan.anxindainew.ui.fragment.BBSHDZQFragment;
import com.daldevan.anxindainew.ui.fragment.BBSJQZWFragment;
import com.daldevan.anxindainew.ui.fragment.BBSJRJCFragment;
import com.daldevan.anxindainew.ui.fragment.BBSWDJLFragment;
import com.daldevan.anxindainew.ui.fragment.BBSYHDTFragment;
import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;

import unnamed.BbsPublishClickListener;

public class MyListBbsActivity extends BaseOnClickFragmentActivity {
 
	/**
	 * Holds the extra read in onCreate, -1 when absent; other classes read it through
	 * getActivityType.
	 */
	private int activityType;
	/**
	 * 顶部按钮的父容器
	 */
	private RelativeLayout topBar;
	/**
	 * 标题view
	 */
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_mylistbbs);
		showBackButton();
		activityType = getIntent().getIntExtra("activity_type", -1);
		topBar = (RelativeLayout) findViewById(R.id.appTop);
		titleView = (TextView) findViewById(R.id.text_view_title);
		RelativeLayout rightText = (RelativeLayout)findViewById(R.id.right_text);
		TextView textviewRightText = (TextView) findViewById(R.id.textview_right_text);
		// Type 9 hides the publish button here; cases 111 through 666 hide it again inside the
		// switch, so it stays visible only for 2, 4, 6, 10, 11, 12, 13 and unknown values.
		if (activityType == 9) {
			rightText.setVisibility(View.GONE);
			
		} else {
			rightText.setVisibility(View.VISIBLE);
			textviewRightText.setText("发帖");
			// The listener is given this activity, so a publish tap can read activityType through
			// getActivityType.
			rightText.setOnClickListener(new BbsPublishClickListener(this));
		}
		// Each case uses replace() on the same content_frame, so only one board fragment is hosted
		// at a time.
		switch (activityType) {
		case 2:
			// 用户大堂
			BBSYHDTFragment userFragment = BBSYHDTFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, userFragment).commit();
			setTitleText("用户大堂");
			break;
		case 9:
			// 安心导读
			BBSAXDDFragment treeFragment = BBSAXDDFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, treeFragment).commit();
			setTitleText("安心导读");
			break;
		case 13:
			// 安心公益
			BBSAXGYFragment gongyiFragment = BBSAXGYFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, gongyiFragment).commit();
			setTitleText("安心公益");
			break;
		case 10:
			// 安心活动
			BBSHDZQFragment mHdfragment = BBSHDZQFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mHdfragment).commit();
			setTitleText("安心活动");
			
			break;
		case 4:
			// 安心投资
			BBSJRJCFragment businessFragment = BBSJRJCFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, businessFragment).commit();
			setTitleText("安心投资");
			break;
		case 6:
			// 安心朋友圈
			BBSJQZWFragment classesFragment = BBSJQZWFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, classesFragment).commit();
			setTitleText("安心朋友圈");
			break;
		case 11:
			// 网贷交流
			BBSWDJLFragment wdFragment = BBSWDJLFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, wdFragment).commit();
			setTitleText("网贷交流");
			break;
		case 12:
			// 股市交流
			BBSGSJLFragment ssFragment = BBSGSJLFragment.newInstance(topBar, titleView);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, ssFragment).commit();
			setTitleText("股市交流");
			break;
		// The special lists share one fragment class and pass their own type code (111, 222, 333,
		// 444) so the fragment can tell which list to load; they get the top bar but not the title
		// view.
		case 111:
			// 精华帖
			BBsOnlyFragment bbsOnlyFragment111 = BBsOnlyFragment.newInstance(111, topBar);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bbsOnlyFragment111).commit();
			setTitleText("精华贴");
			rightText.setVisibility(View.GONE);
			break;
		case 222:
			// 奖励贴
			BBsOnlyFragment bbsOnlyFragment222 = BBsOnlyFragment.newInstance(222, topBar);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bbsOnlyFragment222).commit();
			setTitleText("奖励贴");
			rightText.setVisibility(View.GONE);
			break;
		case 333:
			// 常见问题
			BBsOnlyFragment bbsOnlyFragment333 = BBsOnlyFragment.newInstance(333, topBar);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bbsOnlyFragment333).commit();
			setTitleText("常见问题");
			rightText.setVisibility(View.GONE);
			break;
		case 444:
			// 最新活动
			BBsOnlyFragment bbsOnlyFragment444 = BBsOnlyFragment.newInstance(444, topBar);
			// Add Fragment to Activity
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bbsOnlyFragment444).commit();
			setTitleText("最新活动");
			rightText.setVisibility(View.GONE);
			break;
		// The user's own posts and replies use fragments built with no arguments, so they receive
		// neither the top bar nor the title view.
		case 555:
			// 我发帖
			MyBBSWDFTFragment myBBSWDFTFragment = MyBBSWDFTFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, myBBSWDFTFragment).commit();
			setTitleText("我的发帖");
			rightText.setVisibility(View.GONE);
			break;
		case 666:
			// 我回帖
			MyBBSWDHTFragment myBBSWDHTFragment = MyBBSWDHTFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, myBBSWDHTFragment).commit();
			setTitleText("我的回帖");
			rightText.setVisibility(View.GONE);
			break;
		}
    }
	/**
	 * Static accessor that lets code outside the activity, such as the publish listener, read the
	 * board type.
	 */
	public static int getActivityType(MyListBbsActivity activity) {
		return activity.activityType;
	}
}
