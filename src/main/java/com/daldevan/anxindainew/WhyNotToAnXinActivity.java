package com.daldevan.anxindainew;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.BackClickListener;

public class WhyNotToAnXinActivity extends BaseOnClickFragmentActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903289);
        // The whole header layout works as the return control. The title is set before
        // the menu is hidden.
        final RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131361859);
        relativeLayout.setOnClickListener(new BackClickListener(this));
        this.setTitleText("为什么选择在示例平台借款");
        this.hideMenu();
    }
}
