/*
 * Keeps the app's emoji catalogue in one shared instance. loadEmojis reads the asset list, maps
 * each bracketed code to a drawable name and splits the usable faces into fixed-size picker pages.
 * replaceEmojiText then scans text for bracketed codes and covers each known one with a 50x50
 * image span. Nothing is replaced until loadEmojis has run, because the code map starts empty.
 * Loading again appends a second copy of every face and page, since nothing is cleared.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.daldevan.anxindainew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {

    private static EmojiManager instance;
    /**
     * Faces per picker page; each built page holds this many cells plus one delete cell.
     */
    private int pageSize = 20;
    /**
     * 表情映射，key为表情代码，value为表情图片的资源名
     */
    public HashMap<String, String> emojiNameToResName = new HashMap<String, String>();

    private List<FaceItem> emojis = new ArrayList<>();
    /**
     * One entry per picker page, each pageSize + 1 items long.
     */
    public List<List<FaceItem>> pages = new ArrayList<>();

    private EmojiManager() {

    }

    public static EmojiManager getInstance() {

        if (instance == null) {
            instance = new EmojiManager();
        }

        return instance;
    }

    public SpannableString replaceEmojiText(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        // Matches '[', then one or more characters other than ']', then ']', so '[a]b]' yields
        // '[a]' and '[]' never matches.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);

        try {
            // Exceptions are printed and swallowed, so the caller gets the text with whatever
            // spans were set before the failure.
            applyEmojiSpans(context, spannable, pattern, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }


    public String getDrawableName(Context context, String emojiText) {
        // Returns null for a code that is not in the map.
        return emojiNameToResName.get(emojiText);
    }

    public List<FaceItem> getFaceList() {
        return emojis;
    }

    public SpannableString spannableWithImage(Context context, int resId, String text) {
        // Empty or null text returns null rather than an empty spannable.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Bitmap iconBitmap = BitmapFactory.decodeResource(
                context.getResources(), resId);

        // Scaled to 35x35, smaller than the 50x50 inline emoji; the span covers the whole text, so
        // every character sits behind the one image.
        iconBitmap = Bitmap.createScaledBitmap(iconBitmap, 35, 35, true);
        ImageSpan imageSpan = new ImageSpan(context, iconBitmap);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(imageSpan, 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将文本中的表情代码替换为表情图片
     */
    private void applyEmojiSpans(Context context, SpannableString spannable, Pattern pattern, int startIndex)
            throws Exception {

        Matcher matcher = pattern.matcher(spannable);

        String emojiCode, resName;
        int emojiResId, spanStart;

        // Each call handles at most one match: the first known emoji at or after startIndex gets a
        // span, a recursive call rescans from just past it, and the loop breaks, so recursion
        // depth equals the number of emojis replaced.
        while (matcher.find()) {

            emojiCode = matcher.group();

            // Matches before startIndex lie in text an outer call has already handled.
            if (matcher.start() < startIndex) {
                continue;
            }

            resName = emojiNameToResName.get(emojiCode);
            if (TextUtils.isEmpty(resName)) {
                continue;
            }

            // A mapped name with no drawable in this package yields 0, and the code stays as plain
            // text.
            emojiResId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (emojiResId == 0) {
                continue;
            }

            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), emojiResId);
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, 50, 50, true);
            ImageSpan imageSpan = new ImageSpan(iconBitmap);

            // End of the match, exclusive. For 'hi [abc]!' the match starts at 3 and is 5 long, so
            // the span covers 3 to 8 and the next call scans from 8.
            spanStart = matcher.start() + emojiCode.length();
            spannable.setSpan(imageSpan, matcher.start(), spanStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // When the emoji ends the text there is nothing left to scan, so recursion stops.
            if (spanStart < spannable.length()) {
                applyEmojiSpans(context, spannable, pattern, spanStart);
            }
            break;
        }
    }

    /**
     * 加载所有的表情图片
     */
    public void loadEmojis(Context context) {
        List<String> emojiList = EmojiLoader.readEmojiList(context);
        parseEmojiList(emojiList, context);
    }

    private void parseEmojiList(List<String> lines, Context context) {

        if (lines == null) {
            return;
        }

        try {

            String[] emoji;
            String fileName;
            int resourceId;

            for (String line : lines) {

                // Each line is expected as a file name with extension, a comma, then the emoji
                // code; a line with no comma or no dot throws, the catch ends the loop, and later
                // lines and all pages are skipped.
                emoji = line.split(",");

                fileName = emoji[0].substring(0, emoji[0].lastIndexOf("."));
                // The code is mapped even when no drawable matches, so replaceEmojiText still
                // finds it and then skips it at the resource check.
                emojiNameToResName.put(emoji[1], fileName);

                resourceId = context.getResources().getIdentifier(fileName, "drawable",
                        context.getPackageName());
                if (resourceId != 0) {

                    FaceItem faceItem = new FaceItem();
                    faceItem.setImageResId(resourceId);
                    faceItem.setName(emoji[1]);
                    faceItem.setCode(fileName);
                    emojis.add(faceItem);
                }
            }

            // Integer division happens first, so this always gives size / 20 + 1 pages: 45 faces
            // give ceil(2.1) = 3, and exactly 40 also give 3, the last page being all padding.
            int page = (int) Math.ceil(emojis.size() / 20 + 0.1);
            for (int i = 0; i < page; i++) {
                pages.add(buildPage(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<FaceItem> buildPage(int page) {
        int startPos = page * pageSize;
        int endPos = startPos + pageSize;

        // Clamps the slice end to the list size so the last page takes only the remaining faces.
        endPos = endPos > emojis.size() ? emojis.size() : endPos;
        List<FaceItem> pageItems = new ArrayList<>();
        pageItems.addAll(emojis.subList(startPos, endPos));

        // Short pages are padded with blank FaceItems, which the adapter draws as empty cells.
        if (pageItems.size() < pageSize) {
            for (int i = pageItems.size(); i < pageSize; i++) {
                FaceItem faceItem = new FaceItem();
                pageItems.add(faceItem);
            }
        }

        // After padding this always holds, so every page ends with the delete cell: 20 faces plus
        // one makes 21 items.
        if (pageItems.size() == pageSize) {
            FaceItem faceItem = new FaceItem();
            faceItem.setImageResId(R.drawable.face_del_icon);
            pageItems.add(faceItem);
        }

        return pageItems;
    }
}
