/*
 * Inflates a layout and wires one relative layout to a back listener that receives this activity.
 * The lookup follows setContentView because it needs the inflated layout.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.BackClickListener;

public class SpringGuiZeActivity extends BaseOnClickFragmentActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903193);
        ((RelativeLayout)this.findViewById(2131361859)).setOnClickListener(new BackClickListener(this));
    }
}
