/*
 * Shows the static layout_activity_xieyi screen titled 服务协议 with a back button and no menu; it
 * makes no requests and keeps no state.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

public class FWXYActivity extends BaseOnClickFragmentActivity {

    /**
     * 加载视图布局：layout_activity_xieyi
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_xieyi);
        setTitleText("服务协议");
        hideMenu();
        showBackButton();
    }
}
