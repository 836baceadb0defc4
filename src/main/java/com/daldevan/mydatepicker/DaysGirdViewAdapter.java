/*
 * Renders each Days entry as a calendar cell, inflating a new item view per position and styling
 * it from the entry's flags. The constructor's hasCurrentDay, currentNum and totalDays drive a
 * greying rule: unsigned days more than five days before today are drawn grey, matching the
 * five-day window in RetroactiveBean. mlist is read at draw time, so its current contents decide
 * what each cell shows.
 */
package com.daldevan.mydatepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

import java.util.List;

import unnamed.LayoutSizer;

public class DaysGirdViewAdapter extends BaseAdapter{

    public List<Days> mlist;//数据
    public int type_model;//模式:用于获取资源id
    private Context mContext;
    private LayoutInflater layoutInflater;
    private boolean hasCurrentDay;//是否有当天
    private int currentNum;//当前日期数字
    private int totalDays;//本月总天数；

    public DaysGirdViewAdapter(Context mContext, List<Days> mlist,boolean hasCurrentDay,int currentNum,int totalDays) {
        this.mlist = mlist;
        this.mContext = mContext;
        this.totalDays = totalDays;
        this.hasCurrentDay = hasCurrentDay;
        this.currentNum = currentNum;
        layoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, and getItemId always 0; cell data is reached only through mlist by
        // position.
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
            // convertView is ignored, so every call inflates a fresh view.
            layoutView = layoutInflater.inflate(R.layout.bbs_calendar_item, null);

            TextView textView = (TextView) layoutView.findViewById(R.id.textview_btm);
            View view_bg = layoutView.findViewById(R.id.view_bg);
            textView.setText(mlist.get(position).getDate());
            LayoutSizer.setCenteredWidth(mContext, view_bg, 9, true);
            LayoutSizer.setCenteredWidth(mContext, textView, 9, true);
            textView.setGravity(Gravity.CENTER);//居中显示
            textView.setTextSize(16);
            // Today's cell gets white text over the circle drawable; other cells start dark grey
            // and may be greyed further below.
            if (mlist.get(position).getIsCurr()) {
                textView.setTextColor(Color.WHITE);
                view_bg.setBackgroundResource(R.drawable.bg_days_circle);
            } else {
                textView.setTextColor(0xff333333);
            }
            // An empty date skips sign and grey styling; a non-empty one must parse as an integer
            // or parseInt throws.
            if (!TextUtils.isEmpty(mlist.get(position).getDate())) {
                // A signed day gets the sign background and is never greyed.
                if (mlist.get(position).getIsSign()) {//已签到
                    textView.setBackgroundResource(R.drawable.bbsyiqiandaoduihao);
                } else {
                    if (hasCurrentDay) {
                        // Today in this month: currentNum 20 and cell 14 gives 6 > 5, greyed; cell
                        // 15 gives 5 and stays dark; today and later days give 0 or less and stay
                        // dark.
                        if (currentNum - Integer.parseInt(mlist.get(position).getDate()) > 5) {//超出5天的日期变灰
                            textView.setTextColor(0xff999999);
                        }
                    }else{
                        // Today not in this month: distance is the days from the cell to month end
                        // plus currentNum, so totalDays 30, currentNum 3, cell 28 gives 5 and
                        // stays dark, while cell 27 gives 6 and is greyed.
                        if (totalDays - Integer.parseInt(mlist.get(position).getDate()) + currentNum > 5) {
                            textView.setTextColor(0xff999999);
                        }
                    }
                }
            }
        }
        return layoutView;
    }
}
