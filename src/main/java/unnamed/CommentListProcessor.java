/*
 * Turns each floor's comma-separated large image field into a list of trimmed addresses, changing
 * the given comment objects in place.
 */
package unnamed;

import android.text.TextUtils;

import com.daldevan.anxindainew.domain.BBsCommentData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Readies parsed floors for the comment lists: each floor's large images ("imgbig", comma
 * separated) become its image list, which the lists show as a thumbnail and open on a tap.
 */
public class CommentListProcessor {

	public List<BBsCommentData> process(List<BBsCommentData> comments) {
		if (comments == null) {
			return null;
		}
		for (BBsCommentData comment : comments) {
			List<String> images = new ArrayList<String>();
			if (!TextUtils.isEmpty(comment.getImgbig())) {
				// Blank parts are dropped and spaces trimmed. "a.jpg, ,b.jpg " gives [a.jpg,
				// b.jpg].
				for (String url : Arrays.asList(comment.getImgbig().split(","))) {
					if (!url.trim().isEmpty()) {
						images.add(url.trim());
					}
				}
			}
			// No images gives null rather than an empty list.
			comment.setImage_list(images.isEmpty() ? null : images);
		}
		return comments;
	}
}
