/*
 * Builds file names from the clock followed by random digits, drawn from one shared Random.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Unique names for photo files.
 */
public class FileNameUtils {
    private static final Random RANDOM = new Random();

    /** The current time (yyyyMMddHHmmss) followed by so many random digits. */
    public static String generateFileName(int randomDigits) {
        // A call with 3 gives 14 time digits and then 3 random ones, 17 characters in all. A count
        // of 0 or less adds none, so two names made in the same second are identical.
        StringBuilder name = new StringBuilder(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        for (int i = 0; i < randomDigits; i++) {
            name.append(RANDOM.nextInt(10));
        }
        return name.toString();
    }
}
