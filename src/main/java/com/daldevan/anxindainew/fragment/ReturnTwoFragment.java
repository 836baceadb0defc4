/*
 * Renders one investment's text fields as styled HTML inside the layout_fragment_invest_tab1
 * layout. newInstance stores the InvesdetialData on the instance, and onCreateView inflates the
 * layout and calls setupViews. setupViews fills the description view, then shows or hides the
 * getDiya and counter-guarantee sections depending on their text length. The content string is
 * written to the saved-state Bundle under STATE_CONTENT_KEY and read back in onCreate when the
 * fragment is recreated.
 */
package com.daldevan.anxindainew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InvesdetialData;

import java.util.StringTokenizer;

/**
 * 项目详情fragment
 * 
 */
public class ReturnTwoFragment extends Fragment{

    private static final String STATE_CONTENT_KEY = "TestFragment:Content";
	
    private RelativeLayout rootLayout;
    private TextView descriptionView;
    /**
     * Set only by newInstance and never put into the saved-state Bundle, so an instance the system
     * recreates through the no-argument constructor has it null and setupViews returns early.
     */
    InvesdetialData investData;
    private String content = "???";
    private String descriptionText;
    private String diyaText;
    private String counterguaranteeText;

    public static ReturnTwoFragment newInstance(InvesdetialData investData) {
        ReturnTwoFragment fragment = new ReturnTwoFragment();
    	fragment.investData=investData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((savedInstanceState != null) && savedInstanceState.containsKey(STATE_CONTENT_KEY)) {
            content = savedInstanceState.getString(STATE_CONTENT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_fragment_invest_tab1, null);
        setupViews();
        return rootLayout;
    }

	private void setupViews() {
		descriptionView = (TextView) rootLayout.findViewById(R.id.txtxiangqing);
		// The description view is looked up before this check, so it is bound even when there is
		// no data, but nothing is filled in.
		if (investData == null) {
			return;
		}
		String id_temp = investData.getDescription();
		// StringTokenizer treats each character of "$$" as a delimiter, so any single '$' splits
		// the text: "abc$def" yields "abc" as the first token. An empty or all-'$' description has
		// no token, and nextToken throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(id_temp, "$$");
		String des=st.nextToken();
		Log.i("dev", "id-"+des);
		descriptionText = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">" +des+"</body>";
		counterguaranteeText = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">" +investData.getCounterguarantee()+"</body>";
		descriptionView.setText(Html.fromHtml(descriptionText));
		// Each section is shown only when its text is longer than 10 characters, so a 10-character
		// value hides the whole linediya container. getDiya() and getCounterguarantee() must be
		// non-null here because length() is called on them.
		if(investData.getDiya().length()>10){
			TextView abstractTextView= (TextView )rootLayout.findViewById(R.id.txtdiya);
			diyaText = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">" +investData.getDiya()+"</body>";
			abstractTextView.setText(Html.fromHtml(diyaText));
		}else {
			LinearLayout linediya=(LinearLayout)rootLayout.findViewById(R.id.linediya);
			linediya.setVisibility(View.GONE);
		}
		if(investData.getCounterguarantee().length()>10){
			TextView riskTextView= (TextView )rootLayout.findViewById(R.id.txtfengkong);
			counterguaranteeText = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">" +investData.getCounterguarantee()+"</body>";
			riskTextView.setText(Html.fromHtml(counterguaranteeText));
		}else {
			LinearLayout linefrake=(LinearLayout)rootLayout.findViewById(R.id.linefengkong);
			linefrake.setVisibility(View.GONE);
		}
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CONTENT_KEY, content);
    }
}
