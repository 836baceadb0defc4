/*
 * Shows the income detail screen. onCreate sets the fixed title, hides the menu and shows the back
 * button, then initList binds the detail ListView to a MingXiAdapter.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.daldevan.anxindainew.R;

/**
 * 收益明细
 */
public class LiXiMingXiActivity extends BaseActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liximingxi);
        setTitleText("收益明细");
        hideMenu();
        showBackButton();
        initList();
    }

    /**
     * Must run after setContentView, since findViewById needs the inflated layout.
     */
    private void initList() {
        listView = (ListView)this.findViewById(R.id.listView_mingxi);
        MingXiAdapter mAdapter = new MingXiAdapter();
        listView.setAdapter(mAdapter);
    }

    class MingXiAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

}
