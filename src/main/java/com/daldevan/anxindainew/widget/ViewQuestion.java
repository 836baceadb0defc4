/*
 * Builds a white panel holding one ListView of the security question strings from resources, with
 * a click listener made from this view. The static getters and the setter expose the arrays, the
 * select listener and the selected value to code outside the class, which must pass the view in.
 * The select listener stays null until setOnSelectListener is called.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;

import unnamed.ChoiceAdapter;
import unnamed.QuestionItemListener;

/**
 * The list of security questions shown under an ExpandTabView; tapping one reports it to the
 * select listener.
 */
public class ViewQuestion extends RelativeLayout {

	public interface QuestionCallback {
		public void onQuestionConfirm(String type, String question, String answer);
	}

	private final String[] names;
	private final String[] values;
	private final String[] ids;
	private QuestionCallback selectListener;
	private String selectedValue;

	public ViewQuestion(Context context) {
		super(context);
		names = context.getResources().getStringArray(R.array.security_questions);
		// values is the same array as names, not a copy, so a change to one shows in the other.
		values = names;
		ids = context.getResources().getStringArray(R.array.security_question_ids);
		setBackgroundColor(Color.WHITE);
		ListView listView = new ListView(context);
		ChoiceAdapter adapter = new ChoiceAdapter(context, names,
				android.R.color.darker_gray, android.R.color.white);
		adapter.setOnItemClickListener(new QuestionItemListener(this));
		listView.setAdapter(adapter);
		// The list wraps its content height inside the layout rather than filling it.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setOnSelectListener(QuestionCallback listener) {
		selectListener = listener;
	}

	public static QuestionCallback getSelectListener(ViewQuestion view) {
		return view.selectListener;
	}

	public static void setSelectedValue(ViewQuestion view, String value) {
		view.selectedValue = value;
	}

	public static String[] getNames(ViewQuestion view) {
		return view.names;
	}

	public static String[] getValues(ViewQuestion view) {
		return view.values;
	}

	public static String[] getIds(ViewQuestion view) {
		return view.ids;
	}
}
