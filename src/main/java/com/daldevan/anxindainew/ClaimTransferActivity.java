/*
 * Hosts the claim-transfer screen: a ViewPager with five tabs whose labels come from tabTitles,
 * filled by TransferPagerAdapter and linked to a PagerSlidingTabStrip. The right-hand tip text
 * opens through TransferTipClickListener. Each page fragment is created in getItem, which logs a
 * tracking event for that tab before returning the fragment.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.BaseFragment;
import com.daldevan.anxindainew.ui.fragment.TransferableFragment;
import com.daldevan.anxindainew.ui.fragment.TransferedFragment;
import com.daldevan.anxindainew.ui.fragment.TransferingFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.EventTracker;
import unnamed.TransferTipClickListener;

public class ClaimTransferActivity extends BaseOnClickFragmentActivity
{
    private Context appContext;
    private RelativeLayout rightTextLayout;
    /**
     * Tab order matches the positions handled in getItem; its length, 5, is what getCount returns,
     * so positions run 0 to 4.
     */
    private static final String[] tabTitles = { "可转让", "转让中", "已转让", "认购中", "已认购" };
    private PagerSlidingTabStrip tabStrip;

    /**
     * appContext is set in onCreate, so this getter returns null before then.
     */
    public static Context getAppContext(ClaimTransferActivity activity)
    {
        return activity.appContext;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_claimtransfer);
        appContext = this;
        setTitleText("债权转让");
        setRightText("温馨提示");
        showBackButton();
        initTabs();
    }

    private void initTabs()
    {
        tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.tabs));
        TransferPagerAdapter pagerAdapter = new TransferPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // The strip is bound after the pager has its adapter, because it reads the page count and
        // titles through that adapter.
        tabStrip.setViewPager(pager);
        rightTextLayout = ((RelativeLayout)findViewById(R.id.right_text));
        rightTextLayout.setOnClickListener(new TransferTipClickListener(this));
    }

    class TransferPagerAdapter extends FragmentPagerAdapter
    {
        public TransferPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when a page's fragment is not already held by
         * the fragment manager, so each tracking event fires when a page is first created rather
         * than on every switch. Position 0 gives TransferableFragment, 1 TransferingFragment, and
         * 2 to 4 TransferedFragment, each given its position.
         */
        public Fragment getItem(int position)
        {
            BaseFragment fragment;
            switch (position)
            {
                case 0:
                    EventTracker.trackEvent(ClaimTransferActivity.getAppContext(ClaimTransferActivity.this), "accountClaimsTransferable");
                    fragment = TransferableFragment.newInstance(0);
                    return fragment;
                case 1:
                    EventTracker.trackEvent(ClaimTransferActivity.getAppContext(ClaimTransferActivity.this), "accountClaimsTransferring");
                    fragment = TransferingFragment.newInstance(1);
                    return fragment;
                case 2:
                    EventTracker.trackEvent(ClaimTransferActivity.getAppContext(ClaimTransferActivity.this), "accountClaimsTransferred");
                    fragment = TransferedFragment.newInstance(2);
                    return fragment;
                case 3:
                    EventTracker.trackEvent(ClaimTransferActivity.getAppContext(ClaimTransferActivity.this), "ccountClaimsBuyingTransfer");
                    fragment = TransferedFragment.newInstance(3);
                    return fragment;
                case 4:
                    EventTracker.trackEvent(ClaimTransferActivity.getAppContext(ClaimTransferActivity.this), "accountClaimsBoughtTransfer");
                    fragment = TransferedFragment.newInstance(4);
                    return fragment;
            }
            // Any position outside 0 to 4 throws, and getCount keeps the pager within that range.
            throw new IllegalStateException("No fragment at position " + position);
        }

        public CharSequence getPageTitle(int position)
        {
            // The array is indexed directly, so a position outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            return ClaimTransferActivity.tabTitles[position];
        }

        public int getCount() {
            return ClaimTransferActivity.tabTitles.length;
        }
    }
}
