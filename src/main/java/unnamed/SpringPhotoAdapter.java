/*
 * List adapter for spring-event photo entries. Each row sums up one SpringListEntity from its
 * child list: photo count, masked user name, the first child's comment and image, and the total
 * praise count. Each row's praise button gets a PraiseClickListener2, which calls showLoading and
 * submitPraise. The HTTP reply reaches PraiseResponseCallback, which calls hideLoading and
 * parsePraiseXml here and may raise a child's count and call notifyDataSetChanged. Those listeners
 * read springList, context and prefs directly and write votedTid.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.SpringListChildEntity;
import com.daldevan.anxindainew.entity.SpringListEntity;
import com.daldevan.anxindainew.entity.SpringPraiseEntity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SpringPhotoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List<SpringListEntity> springList;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	/**
	 * currentEntity and totalPraise are overwritten on every getView call and hold only the last
	 * row bound, not per-row state.
	 */
	private SpringListEntity currentEntity;
	private int totalPraise;
	/**
	 * Set by PraiseResponseCallback to the tid of the last successful praise; empty until then.
	 */
	String votedTid = "";
	private LoadingDialog loadingDialog;
	private Animation animation;
	public int displayMode;
	AppPreferences prefs;
	private String pendingText;

	public final class SpringViewHolder {
		public ImageView image;
		public ImageView secondaryImage;
		public ImageView tertiaryImage;
		public TextView username;
		public TextView comment;
		public TextView praiseButton;
		public TextView photoCount;
		public TextView praiseCount;
	}

	@SuppressLint("UseSparseArrays")
	public SpringPhotoAdapter(Context context, List<SpringListEntity> springList) {

		inflater = LayoutInflater.from(context);
		this.springList = springList;
		this.context = context;
		animation = AnimationUtils.loadAnimation(context, R.anim.nn);
		displayMode = new SkinSettings((Activity) context).getSkinType();
		prefs = new AppPreferences(context);

		// One placeholder drawable covers loading, empty and failed URIs; images are cached in
		// memory and on disk and fade in over 0 ms.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_img)
				.showImageForEmptyUri(R.drawable.loading_img)
				.showImageOnFail(R.drawable.loading_img).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(0)).build();

	}

	@Override
	public int getCount() {
		return springList.size();
	}

	@Override
	public Object getItem(int position) {
		return springList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		SpringViewHolder holder = null;
		if (view != null) {
			holder = (SpringViewHolder) view.getTag();
		} else {
			holder = new SpringViewHolder();
			view = inflater.inflate(R.layout.listview_item_springphoto, null);
			holder.image = (ImageView) view.findViewById(R.id.imageview_spring);
			holder.username = (TextView) view.findViewById(R.id.text_username);
			holder.comment = (TextView) view.findViewById(R.id.text_comment);
			holder.praiseCount = (TextView) view
					.findViewById(R.id.text_praise_num);
			holder.praiseButton = (TextView) view.findViewById(R.id.text_praise);
			holder.photoCount = (TextView) view
					.findViewById(R.id.text_num_photo);

			view.setTag(holder);

		}
		currentEntity = springList.get(position);

		// The child list is used here without a null check, so every entity must carry a non-null
		// list.
		int photoCount = currentEntity.getChild_list().size();
		holder.photoCount.setText(photoCount + "张图片");

		String userName = springList.get(position).getText_username();

		// mask everything after the first three characters
		if (userName.length() > 3) {
			String replaceStr = "*";
			for (int i = 0; i < userName.length() - 3; i++) {
				try {
					replaceStr = replaceStr + "*";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			for (int i = 0; i < userName.length(); i++) {

				try {
					String s = userName.substring(3);
					userName = userName.replace(s, replaceStr);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		holder.username.setText(userName);

		// A child whose count is not an integer is logged and adds 0; children with counts 3, x
		// and 5 total 8.
		totalPraise = 0;
		for (int i = 0; i < springList.get(position).getChild_list().size(); i++) {
			try {
				totalPraise = totalPraise
						+ Integer.parseInt(springList.get(position)
								.getChild_list().get(i).getPraise_num());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// With an empty child list the comment and image are not set, so a recycled row keeps the
		// previous row's values.
		if (springList.get(position).getChild_list() != null
				&& springList.get(position).getChild_list().size() > 0) {
			holder.comment.setText(Html.fromHtml(springList.get(position)
					.getChild_list().get(0).getText_comment()));
		}

		if (springList.get(position).getChild_list().size() >= 1) {
			imageLoader.displayImage(springList.get(position).getChild_list()
					.get(0).getImage_url(), holder.image, imageOptions, null);

		}

		holder.praiseCount.setText("" + totalPraise);

		// A new listener on each bind captures this position, so a recycled view praises the row
		// it currently shows.
		holder.praiseButton.setOnClickListener(new PraiseClickListener2(this, position));

		return view;
	}

	/**
	 * Creates the dialog lazily; hideLoading drops it, so the next show after a hide builds a
	 * fresh one.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(context);
			loadingDialog.setMessage("请稍后...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Posts action 2 with tid and uid. The reply goes to PraiseResponseCallback, which hides the
	 * loading dialog that the caller opened, and failures go to PraiseFailureCallback.
	 */
	protected void submitPraise(final Context context, final String tid,
			String userId, final SpringListChildEntity entity) {

		String url = "http://www.finance.example/activity/spring2015/mobile.aspx?";

		RequestParams params = new RequestParams();
		params.put("action", "2");
		params.put("tid", tid);
		params.put("uid", userId);

		new HttpClient2(url, context, params).execute("",
				new PraiseResponseCallback(this, tid, context, entity),
				new PraiseFailureCallback(this, context));

	}

	/**
	 * Pull-parses a reply of a root element holding result and msg elements into a
	 * SpringPraiseEntity. The entity is created only at a root start tag, so result or msg tags
	 * before it are ignored, and a document without a root returns null. Parse errors are
	 * swallowed and the partial entity is returned; a reply cut off after result gives an entity
	 * with a null msg.
	 */
	public SpringPraiseEntity parsePraiseXml(String xml) throws Exception {

		SpringPraiseEntity cpdt = null;

		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				// 文档开始事件,可以进行数据初始化处理
				case XmlPullParser.START_TAG:

					String name = parser.getName();
					if ("root".equals(name)) {
						cpdt = new SpringPraiseEntity();
					} else if (cpdt != null) {
						if ("result".equals(name)) {
							String result = parser.nextText();
							cpdt.setResult(result);
						} else if ("msg".equals(name)) {
							String msg = parser.nextText();
							cpdt.setMsg(msg);
						}
					}
					break;
					// 开始元素事件
				case XmlPullParser.END_TAG:
				case XmlPullParser.END_DOCUMENT:
					break;

				}
				eventType = parser.next();// 进入下一个元素事件
			}

		} catch (Exception e) {

		}

		return cpdt;
	}
}
