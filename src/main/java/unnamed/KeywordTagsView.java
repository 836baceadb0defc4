/*
 * Lays out keyword buttons in centered rows inside a given LinearLayout, starting a new row when
 * the estimated width of the next button would pass maxWidth. addKeywordButtons walks the keyword
 * list in order, asks createKeywordButton for a styled button, attaches a KeywordSearchListener to
 * it and places it. Buttons cycle through six text colors and three animations by their index, and
 * their background follows the skin type read once in the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daldevan.anxindainew.R;

import java.util.ArrayList;

public class KeywordTagsView {
    private static final int PADDING = 10;
    private static final int MARGIN = 10;
    private static final int SPACING = 10;
    private static final int MARGIN_VERTICAL = 15;
    private Animation bounceAnimation;
    /**
     * Must be an Activity: the constructor casts it for SkinSettings, and KeywordSearchListener
     * casts it again for the screen transition.
     */
    Context context;
    private LinearLayout container;
    private ArrayList<String> keywords;
    /**
     * Width budget for one row, compared against button widths estimated in the same pixel units
     * that Paint.measureText returns.
     */
    private int maxWidth;
    private int nightMode;
    private Animation slideAnimation;
    private Animation fadeInAnimation;

    public KeywordTagsView(Context context, ArrayList<String> keywords, LinearLayout container, int maxWidth) {
        this.context = context;
        this.keywords = keywords;
        this.container = container;
        this.maxWidth = maxWidth;
        // Read only once here, so buttons built later by this instance keep the skin type from
        // construction time.
        this.nightMode = new SkinSettings((Activity) context).getSkinType();
    }

    /**
     * Each call appends new rows; rows already in the container are never filled further, because
     * currentRow starts as null. An empty keyword list adds nothing.
     */
    public void addKeywordButtons() {
        LinearLayout layoutRow;
        float lineWidth;
        LinearLayout.LayoutParams layoutParams_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int i = 0;
        int size = this.keywords.size();
        float currentLineWidth = 0.0f;
        LinearLayout currentRow = null;
        while (i < size) {
            String keyword = this.keywords.get(i);
            Button button = createKeywordButton(keyword, i);
            button.setOnClickListener(new KeywordSearchListener(this, keyword));
            // Text width plus 20 for the left and right padding of 10 and 20 for the left and
            // right margins of 10; the text size is already 18 here because createKeywordButton
            // sets it before returning.
            float buttonWidth = (button.getPaint().measureText(keyword) + 20.0f) + 20.0f;
            float newLineWidth = currentLineWidth + buttonWidth;
            // start a new row when the button no longer fits into the current one
            if (currentRow == null || newLineWidth > ((float) this.maxWidth)) {
                // A button wider than maxWidth still gets a row of its own. Example with maxWidth
                // 300 and widths 120, 100, 90: 120 starts row one, 220 still fits, 310 overflows,
                // so 90 starts row two.
                lineWidth = buttonWidth;
                layoutRow = createRow(layoutParams_row);
                this.container.addView(layoutRow);
            } else {
                lineWidth = newLineWidth;
                layoutRow = currentRow;
            }
            layoutRow.addView(button);
            i++;
            currentLineWidth = lineWidth;
            currentRow = layoutRow;
        }
    }

    private LinearLayout createRow(ViewGroup.LayoutParams layoutParams_row) {
        LinearLayout layoutRow = new LinearLayout(this.context);
        layoutRow.setLayoutParams(layoutParams_row);
        layoutRow.setGravity(Gravity.CENTER);
        return layoutRow;
    }

    private Button createKeywordButton(String keyword, int i) {
        // Weight 1.0 makes the buttons in one row share the row's spare width.
        LinearLayout.LayoutParams layoutParams_bt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams_bt.leftMargin = 10;
        layoutParams_bt.rightMargin = 10;
        layoutParams_bt.topMargin = 15;
        layoutParams_bt.bottomMargin = 15;
        Button bt = new Button(this.context);
        bt.setMaxLines(1);
        // New Animation objects are loaded for every button and the fields keep only the latest,
        // so no two buttons share an animation instance.
        this.bounceAnimation = AnimationUtils.loadAnimation(this.context, R.anim.list_anim);
        this.slideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.list_anim2);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.list_anim3);

        // For any index of zero or more exactly one branch matches, giving a six-step cycle; i = 7
        // gives (7 - 1) % 6 = 0, so it gets green with the fade-in animation.
        if (i % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.blue));
            bt.setAnimation(bounceAnimation);

        } else if ((i - 1) % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.green));
            bt.setAnimation(fadeInAnimation);
        } else if ((i - 2) % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.red));
            bt.setAnimation(slideAnimation);


        } else if ((i - 3) % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.orange2));
            bt.setAnimation(slideAnimation);
        } else if ((i - 4) % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.purple));
            bt.setAnimation(bounceAnimation);
        } else if ((i - 5) % 6 == 0) {
            bt.setTextColor(context.getResources().getColor(R.color.black));
            bt.setAnimation(fadeInAnimation);
        }
        bt.setText(keyword);
        bt.setTextSize(18.0f);
        // Skin type 0 gets the day selector; any other value gets the night one.
        if (this.nightMode == 0) {
            bt.setBackgroundResource(R.drawable.btn_selector);
        } else {
            bt.setBackgroundResource(R.drawable.help_gird_button_selector_night);
        }

        bt.setLayoutParams(layoutParams_bt);
        bt.setPadding(10, 10, 10, 10);
        bt.setFocusableInTouchMode(false);
        bt.setGravity(Gravity.CENTER);
        return bt;
    }
}
