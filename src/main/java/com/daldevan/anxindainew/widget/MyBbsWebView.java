/*
 * WebView subclass that only forwards two constructors and holds two PointF fields, startPoint and
 * endPoint, both starting at the origin.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyBbsWebView  extends  WebView{

	PointF startPoint = new PointF();
	PointF endPoint = new PointF();

	public MyBbsWebView(Context context) {
		super(context);
	}

	public MyBbsWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
