/*
 * Question-picker callback that sets the chosen question text as the title of the panel from
 * getAnswerOneEdit and then collapses that panel. Only the question argument is used.
 */
package unnamed;

import com.daldevan.anxindainew.PwdProActivity;
import com.daldevan.anxindainew.widget.ViewQuestion;

public class PwdProFirstQuestionListener implements ViewQuestion.QuestionCallback {
    final PwdProActivity activity;

    public PwdProFirstQuestionListener(PwdProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuestionConfirm(String type, String question, String answer) {
        PwdProActivity.getAnswerOneEdit(activity).setTitle(question);
        PwdProActivity.getAnswerOneEdit(activity).collapse();
    }
}
