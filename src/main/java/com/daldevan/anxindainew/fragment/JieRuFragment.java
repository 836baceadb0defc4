/*
 * Inflates a fixed layout as the fragment's view and also keeps it in a static field, so other
 * code can reach the latest root; each onCreateView call replaces the stored view.
 */
package com.daldevan.anxindainew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class JieRuFragment extends Fragment
{
    public static RelativeLayout rootLayout;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        JieRuFragment.rootLayout = (RelativeLayout)layoutInflater.inflate(2130903346, (ViewGroup)null);
        return JieRuFragment.rootLayout;
    }
}
