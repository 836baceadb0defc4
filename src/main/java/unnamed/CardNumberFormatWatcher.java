/*
 * Formats a card number field into four-character groups as the user types. beforeTextChanged
 * records the old length and space count. onTextChanged copies the new text into a buffer and
 * decides whether to format. afterTextChanged rebuilds the grouped text, writes it back and moves
 * the cursor past any inserted spaces.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daldevan.anxindainew.AddBankCardActivity;

public class CardNumberFormatWatcher implements TextWatcher {
    final AddBankCardActivity activity;
    private final EditText editText;
    int previousLength;
    int currentLength;
    /**
     * Set by onTextChanged, read by afterTextChanged. It is still true during the nested setText
     * callbacks, so that pass resets it instead of formatting again.
     */
    boolean formatPending;
    int cursorPosition;
    private StringBuffer buffer;
    private char[] chars;
    /**
     * Spaces present before the edit, compared with spaces inserted to decide how far the cursor
     * shifts.
     */
    int spaceCount;

    public CardNumberFormatWatcher(AddBankCardActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.previousLength = 0;
        this.currentLength = 0;
        this.formatPending = false;
        this.cursorPosition = 0;
        this.buffer = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The buffer is cleared before each edit so it only ever holds the latest full text.
        previousLength = s.length();
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == ' ') {
                ++ spaceCount;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        this.buffer.append(s.toString());
        // Only a length change on text longer than 3 characters triggers formatting.
        if (currentLength != previousLength && currentLength > 3 && !formatPending) {
            formatPending = true;
        } else {
            formatPending = false;
        }
    }

    // Regroups the digits into blocks of four separated by spaces and keeps the cursor in place.
    @Override
    public void afterTextChanged(Editable s) {
        try {
            int count = 0;
            if (formatPending) {
                // The cursor is taken before the text is replaced, because setText moves it.
                cursorPosition = editText.getSelectionEnd();
                int i = 0;
                while (i < this.buffer.length()) {
                    if (this.buffer.charAt(i) == ' ') {
                        this.buffer.deleteCharAt(i);
                    } else {
                        ++ i;
                    }
                }
                // Spaces go at indices 4, 9, 14 and 19 only, so digits from the seventeenth on
                // stay in one last block. Typing "12345" gives "1234 5".
                for (int j = 0; j < this.buffer.length(); ++j) {
                    if (j == 4 || j == 9 || j == 14 || j == 19) {
                        this.buffer.insert(j, ' ');
                        ++ count;
                    }
                }
                // In the "12345" case, spaceCount was 0 and count is 1, so cursor 5 becomes 6 and
                // lands after the new space.
                if (count > spaceCount) {
                    cursorPosition += (count - spaceCount);
                }
                chars = new char[this.buffer.length()];
                this.buffer.getChars(0, this.buffer.length(), chars, 0);
                String text = this.buffer.toString();
                if (cursorPosition > text.length()) {
                    cursorPosition = text.length();
                } else if (cursorPosition < 0) {
                    cursorPosition = 0;
                }
                // This re-enters the three watcher methods. formatPending is cleared only
                // afterwards.
                editText.setText(text);
                Selection.setSelection(editText.getText(), cursorPosition);
                formatPending = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
