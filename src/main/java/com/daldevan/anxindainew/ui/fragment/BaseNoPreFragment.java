/*
 * Base fragment for lazy loading: each time the host marks it visible it sets userVisible and
 * calls onVisible, which by default runs the subclass's loadData. When hidden it clears the flag
 * and calls onHidden, which is empty here.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment 懒加载
 *
 */
public abstract class BaseNoPreFragment extends Fragment
{
    /**
     * 是否对用户可见
     */
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {

        super.setUserVisibleHint(isVisibleToUser);
        //  判断是否可见
        if (getUserVisibleHint())
        {
            userVisible = true;
            onVisible();
        }
        else
        {
            userVisible = false;
            onHidden();
        }

    }

    /**
     *    当前 Fragment 可见
     */
    protected void onVisible()
    {
        loadData();
    }

    /**
     * 数据加载
     */
    protected abstract void loadData();

    /**
     * 当前 Fragment 不可见
     */
    protected void onHidden()
    {
    }
}
