/*
 * Sets up a forum list on the shared BBS list base with forum id 13, list style "1", and the
 * header and title views passed to newInstance. The base then builds the view, and its rootView is
 * returned.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BBSAXGYFragment extends BaseBbsListFragment {


  private RelativeLayout headerLayout4;
  private TextView headerTitle;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Assigned before super.onCreateView so the values are already set when the base class builds
    // the view.
    forumId = 13;
    headerLayout = headerLayout4;
    titleView=headerTitle;
    listStyle ="1";
    super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  /**
   * The header and title are kept in private fields and copied into the base fields on each
   * onCreateView.
   */
  public static BBSAXGYFragment newInstance(RelativeLayout header,TextView title) {
    BBSAXGYFragment instance;
    instance = new BBSAXGYFragment();
    instance.headerLayout4 = header;
    instance.headerTitle=title;
    return instance;
  }
}
