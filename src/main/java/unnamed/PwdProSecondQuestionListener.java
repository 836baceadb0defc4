/*
 * Question-picker callback that sets the chosen question text as the title of the panel from
 * getQuestionTabOne and then collapses that panel. Only the question argument is used.
 */
package unnamed;

import com.daldevan.anxindainew.PwdProActivity;
import com.daldevan.anxindainew.widget.ViewQuestion;

public class PwdProSecondQuestionListener implements ViewQuestion.QuestionCallback {
    final PwdProActivity activity;

    public PwdProSecondQuestionListener(PwdProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuestionConfirm(String type, String question, String answer) {
        PwdProActivity.getQuestionTabOne(activity).setTitle(question);
        PwdProActivity.getQuestionTabOne(activity).collapse();
    }
}
