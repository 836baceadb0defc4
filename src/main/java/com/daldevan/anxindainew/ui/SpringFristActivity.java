/*
 * Inflates a layout and wires one relative layout to a back listener, another to its own listener,
 * and two buttons to separate listeners. Each listener receives this activity and defines its
 * action in its own class. setContentView runs first because every view lookup needs the inflated
 * layout.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import unnamed.FirstButtonClickListener;
import unnamed.BottomLayoutClickListener;
import unnamed.SecondButtonClickListener;
import unnamed.BackClickListener;

public class SpringFristActivity extends BaseOnClickFragmentActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903053);
        final RelativeLayout relativeLayout = (RelativeLayout)this.findViewById(2131361859);
        final RelativeLayout layout = (RelativeLayout)this.findViewById(2131361857);
        relativeLayout.setOnClickListener(new BackClickListener(this));
        layout.setOnClickListener(new BottomLayoutClickListener(this));
        final Button button = (Button)this.findViewById(2131361901);
        final Button button2 = (Button)this.findViewById(2131361902);
        button.setOnClickListener(new FirstButtonClickListener(this));
        button2.setOnClickListener(new SecondButtonClickListener(this));
    }
}
