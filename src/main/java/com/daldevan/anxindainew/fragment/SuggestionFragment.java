/*
 * Holds a single free-text suggestion field limited to maxLength characters, with a counter of the
 * characters left. onCreateView inflates the layout, and setupInputViews attaches a TextWatcher
 * that records the text, trims input past the limit, refreshes the counter and passes the whole
 * text to the host activity. The host must implement OnSuggestionListener; onAttach binds it,
 * which happens before any text change reaches the watcher.
 */
package com.daldevan.anxindainew.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldevan.anxindainew.R;

public class SuggestionFragment extends Fragment{
	
    public interface OnSuggestionListener {
		
    	public void onSuggestionChanged(String content);
    }
	
	protected View rootView;
	
	private EditText contentEdit;
	private CharSequence inputText;
	private int selectionStart;
	private int selectionEnd;
	private int maxLength = 400;
	private TextView countView;
	private OnSuggestionListener callback;

	/**
	 * These static accessors read or write this instance's private fields directly, with no
	 * checks.
	 */
	public static EditText getContentEdit(SuggestionFragment instance) {
		return instance.contentEdit;
	}
	
	public static void setInputText(SuggestionFragment instance, CharSequence text) {
		instance.inputText = text;
	}
	
	public static CharSequence getInputText(SuggestionFragment instance) {
		return instance.inputText;
	}
	
	public static void setSelectionStart(SuggestionFragment instance, int start) {
		instance.selectionStart = start;
	}
	
	public static int getSelectionStart(SuggestionFragment instance) {
		return instance.selectionStart;
	}
	
	public static void setSelectionEnd(SuggestionFragment instance, int end) {
		instance.selectionEnd = end;
	}
	
	public static int getSelectionEnd(SuggestionFragment instance) {
		return instance.selectionEnd;
	}
	
	public static int getMaxLength(SuggestionFragment instance) {
		return instance.maxLength;
	}
	
	public static TextView getCountView(SuggestionFragment instance) {
		return instance.countView;
	}
	
	public static OnSuggestionListener getCallback(SuggestionFragment instance) {
		return instance.callback;
	}
	
    public static SuggestionFragment newInstance() {
        return new SuggestionFragment();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_layout_suggestion, null);
		setupInputViews();	
		return rootView;
	}
	
	private void setupInputViews() {
		countView = (TextView) rootView.findViewById(R.id.tv_input_num);
		contentEdit = (EditText) rootView.findViewById(R.id.edittext_content);
		countView.setText(new StringBuilder().append(maxLength).append("字").toString());
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Kept so afterTextChanged can measure the length; the limit checks use this field
				// rather than the Editable.
				inputText = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
	            selectionStart = contentEdit.getSelectionStart();
	            selectionEnd = contentEdit.getSelectionEnd();
	            // Over the limit, the text from one character before the cursor to the selection
	            // end is deleted. For example, 401 characters with the cursor at 401 runs
	            // delete(400, 401), leaving 400.
	            if (inputText.length() > maxLength) {
	                s.delete(selectionStart - 1, selectionEnd);
	                int tempSelection = selectionStart;
	                contentEdit.setText(s);
	                contentEdit.setSelection(tempSelection);
	            }
	            // The counter shows the remaining characters; e.g. 120 typed gives "280字".
	            if (inputText.length() <= maxLength) {
	                countView.setText(maxLength - inputText.length() + "字");
	            }
	            // Delivers the full text, not just the change, after every edit.
	            callback.onSuggestionChanged(s.toString());
			}
		});
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// Throws when the host activity does not implement OnSuggestionListener, so callback
        	// is never left null after attach.
        	callback = (OnSuggestionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
}
