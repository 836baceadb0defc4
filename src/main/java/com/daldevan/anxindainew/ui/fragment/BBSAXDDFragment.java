/*
 * Sets up a forum list on the shared BBS list base with forum id 9 and the header and title views
 * passed to newInstance. listStyle is not set, so it keeps the value the base holds.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BBSAXDDFragment extends BaseBbsListFragment {


  private RelativeLayout headerLayout3;
  private TextView headerTitle;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Assigned before super.onCreateView so the values are already set when the base class builds
    // the view.
    forumId = 9;
    headerLayout = headerLayout3;
    titleView=headerTitle;
    super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  /**
   * The header and title are kept in private fields and copied into the base fields on each
   * onCreateView.
   */
  public static BBSAXDDFragment newInstance(RelativeLayout header,TextView title) {
    BBSAXDDFragment instance;
    instance = new BBSAXDDFragment();
    instance.headerLayout3 = header;
    instance.headerTitle=title;
    return instance;
  }
}
