/*
 * Shows a screen made only of the activity_drawlayout_demo layout, with no behaviour of its own.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;

import com.daldevan.anxindainew.R;

/**
 * DrawerLayout的使用
 */
public class DrawerDemoActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawlayout_demo);
    }
}
