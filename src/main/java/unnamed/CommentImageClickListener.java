/*
 * Opens the image viewer activity for a forum reply's first attached image, passing its URL under
 * "image_url" and applying custom enter and exit animations. The adapter's context must be an
 * Activity for the transition cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSImageViewActivity;

/** 论坛评论页面的图片点击事件类 */
class CommentImageClickListener implements View.OnClickListener{
	private final CommentAdapter adapter;
	private final BBsCommentData comment;

	CommentImageClickListener(CommentAdapter adapter, BBsCommentData comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, BBSImageViewActivity.class);
		intent.putExtra("image_url", comment.getImage_list().get(0));
		adapter.context.startActivity(intent);
		
		((Activity)adapter.context).overridePendingTransition(R.layout.main_in,
				R.layout.main_out);
	}
	
	
}
