/*
 * Shows the protection-plan page: it inflates the layout, wires a back listener to the back area,
 * sets the title and hides the menu icon.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.BaoZhangJihuaBackListener;

public class BaoZhangJihuaActivity extends BaseOnClickFragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_baozhangjihua);
        RelativeLayout backTo = (RelativeLayout) findViewById(R.id.rela_back);
        backTo.setOnClickListener(new BaoZhangJihuaBackListener(this));
        setTitleText("保障计划");
        hideMenu();
    }
}
