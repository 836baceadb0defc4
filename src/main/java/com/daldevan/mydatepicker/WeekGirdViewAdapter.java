/*
 * Shows each string of a fixed array as text in its own inflated calendar item, using the same
 * item layout as the day grid but setting only the text, with none of its colour or background
 * styling.
 */
package com.daldevan.mydatepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class WeekGirdViewAdapter extends BaseAdapter{

    private Context mContext;
    public String mlist[];//数据
    public int type_model;//模式:用于获取资源id
    private LayoutInflater layoutInflater;

    public WeekGirdViewAdapter(Context mContext, String[] mlist) {
        this.mlist = mlist;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // The count follows the array length, so a null array throws here.
        return mlist.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return constants, so lookups by position give null and 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layoutView = null;
        if (layoutInflater!=null ){
            // convertView is never reused; every position inflates a new view.
            layoutView = layoutInflater.inflate(R.layout.bbs_calendar_item, null);
            TextView textView = (TextView) layoutView.findViewById(R.id.textview_btm);
            textView.setText(mlist[position]);
        }
        return layoutView;
    }
}
