/*
 * Opens the attached images of one comment when its preview is tapped. A single image goes to a
 * one-image viewer as its url, while several go to a pager viewer as the whole list. Both cases
 * play the same enter and exit animations.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSImageViewActivity;
import com.daldevan.anxindainew.ui.BBSImageViewViewPagerActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {

	final BbsCommentAdapter adapter;
	private final BBsCommentData comment;

	ImageClickListener(BbsCommentAdapter adapter, BBsCommentData comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

	   // 如果只有一张图片
		if(comment.getImage_list().size()==1)
		{
		
		// The adapter's context both starts the activity and, cast to Activity, sets the
		// transition, so the adapter must have been built with an Activity context.
		Intent intent = new Intent(adapter.context,BBSImageViewActivity.class);
		intent.putExtra("image_url",comment.getImage_list().get(0));
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.layout.main_in, R.layout.main_out);		
		
		// 如果有多张图片 
		}else
		{
		Intent intentV=new Intent(adapter.context,BBSImageViewViewPagerActivity.class);
		// The cast requires getImage_list() to return an ArrayList; any other List type fails here
		// with ClassCastException.
		intentV.putStringArrayListExtra("list_image",(ArrayList<String>)comment.getImage_list());
		adapter.context.startActivity(intentV);
		
		((Activity) adapter.context).overridePendingTransition(
				R.layout.main_in, R.layout.main_out);
		}
		
	}
}
