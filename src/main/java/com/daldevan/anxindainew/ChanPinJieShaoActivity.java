package com.daldevan.anxindainew;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.BackClickListener;

public class ChanPinJieShaoActivity extends BaseOnClickFragmentActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903159);
        // The whole header layout works as the back control. The title is set before the menu
        // is hidden.
        final RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131361859);
        relativeLayout.setOnClickListener(new BackClickListener(this));
        this.setTitleText("\u4ea7\u54c1\u4ecb\u7ecd");
        this.hideMenu();
    }
}
