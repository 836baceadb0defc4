/*
 * Adds no behaviour of its own; passing false to the parent makes the intent's isTheme extra
 * false.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header button 我的评论: opens the user's posts page (BbsSignInActivity) on its 我的评论 tab,
 * after the login check.
 */
public class MyCommentClickListener extends MyThemeClickListener {

	public MyCommentClickListener(TabBBSFragmentNew tbbsfn) {
		super(tbbsfn, false);
	}
}
