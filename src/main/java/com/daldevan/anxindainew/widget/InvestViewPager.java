/*
 * A ViewPager that never intercepts its children's touches, filters move events before dispatching
 * them, and reports short taps to an optional listener. dispatchTouchEvent drops moves until a
 * gesture travels more than 20 raw pixels sideways while staying under 10 vertically; after that,
 * moves pass and the parent is barred from intercepting until ACTION_UP. In onTouchEvent a down
 * near the left or right screen edge lets the parent intercept, and an up that moved less than 20
 * pixels on each axis fires onSingleTouch.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class InvestViewPager extends ViewPager {
    /**
     * View-local positions of the last down and the latest event, compared on up to detect a tap.
     */
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    private int screenWidth;
    /**
     * Locks the gesture as a drag once the thresholds are passed; reset only on ACTION_UP.
     */
    private boolean dragging;
    private GestureDetector gestureDetector;
    private float downRawX;
    private float currentRawX;
    private float downRawY;
    private float currentRawY;
    
    @SuppressWarnings("deprecation")
	public InvestViewPager(Context context) {
		super(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Screen width is read once for the right-edge test in onTouchEvent.
		screenWidth = wm.getDefaultDisplay().getWidth();
	}

	public InvestViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 从不拦截子view的触摸事件
		return false;
	}
	  
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            
            // Edge zone is x under 20 or above screenWidth - 15: on a 1080-pixel screen a down at
            // 1070 lets the parent take the gesture, while one at 500 keeps it here.
            if(downPoint.x <20 || downPoint.x > (screenWidth - 15)){
            //左右滑动点处理
                this.getParent().requestDisallowInterceptTouchEvent(false);//父容器可以抢断触摸事件，左右滑动
            }else{
	            // 0.进入该pageholder的点击事件，禁止父层viewgroup抢夺点击事件
	            this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Absolute travel per axis: a down at (100,200) and an up at (110,195) give 10 and 5,
            // both under 20, so the listener fires before normal handling.
            int downX = (int) (downPoint.x - currentPoint.x);
            if (downX < 0) {
                downX = (int) -(downPoint.x - currentPoint.x);
            } else {
                downX = (int) (downPoint.x - currentPoint.x);
            }
            int downY = (int) (downPoint.y - currentPoint.y);
            if (downY < 0) {
                downY = (int) -(downPoint.y - currentPoint.y);
            } else {
                downY = (int) (downPoint.y - currentPoint.y);
            }
            if (downX < 20 && downY < 20) {
                fireSingleTouch();
                return super.onTouchEvent(ev);
            }
        }
        return super.onTouchEvent(ev);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Raw screen coordinates keep the thresholds steady even as the pager's content
			// scrolls.
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
	    } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
	    	// From a down at raw (300,400), a move to (330,405) passes (30 > 20, 5 < 10) and locks
	    	// dragging; a move to (330,412) is dropped, and so is every later move until dragging
	    	// is set.
	    	currentRawX = ev.getRawX();
			currentRawY = ev.getRawY();
	    	// 如果已经开始滑动了，那么直接处理掉
			if (dragging) {
				getParent().requestDisallowInterceptTouchEvent(true);// 禁止父view拦截
				return super.dispatchTouchEvent(ev);
			} else {
				// 如果还没开始滑动，但是竖直方向的滑动超过一定的量，那么本次事件不处理
				if (Math.abs(currentRawY - downRawY) < 10) {
					// 如果竖直方向滑动在10以内，那么水平方向上有个标准，超过标准就算是拖动了（虽然还达不到拖动view的条件，但是为了友好，也当作拖动处理了）
					if (Math.abs(currentRawX - downRawX) > 20) {
						// 本次事件拖动开始，锁定，以后在本次事件中不再判断
						dragging = true;
					} else {
						// 水平移动未达标准，不处理本次事件
						return false;
					}
				} else {
					// 本次事件不进行拖动，不处理
					return false;
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 这里解除锁定状态，下一次事件才再次进行判断
			dragging = false;
		}
    	
    	// Down, up and all other actions always reach the normal ViewPager dispatch.
    	return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void fireSingleTouch() {
        if (singleTouchListener != null) {
            singleTouchListener.onSingleTouch();
        }
    }

    OnSingleTouchListener singleTouchListener;

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        singleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch();
    }
}
