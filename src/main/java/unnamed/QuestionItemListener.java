/*
 * Relays a choice-list click on a ViewQuestion widget to its listener's onQuestionConfirm.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.ViewQuestion;

public class QuestionItemListener implements ChoiceAdapter.ItemClickListener {
	final ViewQuestion viewQuestion;

	public QuestionItemListener(ViewQuestion viewQuestion) {
		this.viewQuestion = viewQuestion;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Without a listener, the click does nothing, and the selected value stays unchanged. The
		// position must be valid for the parallel name, value and id arrays.
		if (ViewQuestion.getSelectListener(viewQuestion) != null) {
			ViewQuestion.setSelectedValue(
					viewQuestion,
					ViewQuestion.getValues(viewQuestion)[position]);
			ViewQuestion.getSelectListener(viewQuestion).onQuestionConfirm(
					ViewQuestion.getNames(viewQuestion)[position],
					ViewQuestion.getValues(viewQuestion)[position],
					ViewQuestion.getIds(viewQuestion)[position]);
		}
	}
}
