/*
 * Reads the emoji definition asset line by line, decoding it as UTF-8, into a list that the emoji
 * manager parses into codes and drawables.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiLoader {

    public static List<String> readEmojiList(Context context) {

        List<String> emojiList;

        try {

            emojiList = new ArrayList<>();

            InputStream in = context.getResources().getAssets().open("emoji");
            BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            String line;
            while ((line = bufferReader.readLine()) != null) {
                emojiList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure discards the lines already read and returns null, which
            // parseEmojiList treats as nothing to load.
            emojiList = null;
        }
        return emojiList;
    }
}
