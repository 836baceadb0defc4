/*
 * isValid accepts a 15-digit number on its form alone, but checks the check character of an
 * 18-character one.
 */
package unnamed;

import java.text.ParseException;

/**
 * Checks the form of a mainland ID card number: 15 digits, or 17 digits and a check character
 * (digit or X) that matches the ISO 7064 MOD 11-2 sum of the first 17.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    public static boolean isValid(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lowercase x pass.
        String id = idCard.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes CHECK_CHARS; a remainder of 2,
        // for example, requires X as the last character.
        return id.charAt(17) == CHECK_CHARS.charAt(sum % 11);
    }
}
