/*
 * A SeekBar that ignores every touch, so its progress changes only from code and it acts as a
 * read-only progress display.
 */
package com.daldevan.anxindainew.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("ClickableViewAccessibility")
public class InvestMyseekBar extends SeekBar
{  
    
    
    public InvestMyseekBar(Context context)  
    {  
        super(context);  
    }  
    
    public InvestMyseekBar(Context context, AttributeSet attrs, int defStyle)  
    {  
        super(context, attrs, defStyle);  
    }  
    
    public InvestMyseekBar(Context context, AttributeSet attrs)  
    {  
        super(context, attrs);  
    }  
    
    /**
     * Only delegates; listeners still hear progress changes made from code.
     */
    @Override  
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l)  
    {  
        super.setOnSeekBarChangeListener(l);  
        
    }  
    
    /**
     * Returning false without calling super keeps the thumb still and hands the event back to the
     * parent.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event)   
    {
		// 忽略所有触摸，seekBar不可拖动
    	return false;
    }  
}
