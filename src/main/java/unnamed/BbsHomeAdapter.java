/*
 * Fills list rows of forum posts from a list of BbsHomeData and caches each row's views in a
 * holder kept in the view's tag, so recycled rows skip the lookups. The mode given at construction
 * drives getView. Mode 1 shows the post title and message with either a grid of up to three images
 * or one image sized from its URL. Every other mode shows a one-line summary and a thumbnail of
 * the first image, and mode 3 also shows a reply button wired to ReplyClickListener2. Avatar and
 * nickname fall back to values in AppPreferences, and the praise list is rendered as HTML through
 * EmojiImageGetter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class BbsHomeAdapter extends BaseAdapter {

    // Held as given, not copied; getCount and getItem index this list directly, so row positions
    // follow whatever the owner puts in it.
    public List<BbsHomeData> items;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    // Skin type read once at construction: 0 gives the day colors in getView and any other value
    // the night ones, so a later skin change is not seen by an existing adapter.
    public int nightMode;
    DisplayImageOptions options;
    private DisplayImageOptions options1;
    // Compared against typeTopic (1), typeMyReply (3) and typeReward (4); any other value renders
    // like a non-topic row without the reply button.
    public int mode;
    Activity activity;
    private AppPreferences preferences;
    private int typeTopic = 1;
    private int typeUnused = 2;
    private int typeMyReply = 3;
    private int typeReward = 4;
    protected int itemKind;

    @SuppressLint("UseSparseArrays")
    public BbsHomeAdapter(Activity context, List<BbsHomeData> items, int mode) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.mode = mode;
        this.activity = context;
        initOptions();
    }

    // Two image profiles. options is for avatars: it shows the default avatar drawable while
    // loading, for an empty URL and on failure, caches in memory and on disk, and draws with a 200
    // corner radius. options1 is for post images: it decodes as ARGB_4444, which uses two bytes
    // per pixel instead of the four of ARGB_8888, shows white on failure and uses a 1 px corner.
    private void initOptions() {
        nightMode = new SkinSettings(activity).getSkinType();
        preferences = new AppPreferences(activity);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mybbs_userimg)
                .showImageForEmptyUri(R.drawable.mybbs_userimg)
                .showImageOnFail(R.drawable.mybbs_userimg).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();
        options1 = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .showImageOnFail(R.color.white).cacheInMemory(true)
                .cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(1)).build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BbsHomeViewHolder holder = null;
        // A recycled view already carries its holder and sized images, so only a fresh inflate
        // does the lookups and sizing. setTag must run before the view is returned, or the next
        // reuse finds no holder.
        if (convertView != null) {
            holder = (BbsHomeViewHolder) convertView.getTag();
        } else {
            holder = new BbsHomeViewHolder();
            // Inflated without a parent, so the root layout attributes of the layout file are not
            // applied here.
            convertView = inflater.inflate(R.layout.bbs_mytheme_item, null);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.iv_mytheme_itemImg);
            // Squares sized from the screen width: on a 1080 px wide screen the thumbnail is 1080
            // / 4.3 = 251 px, the avatar 1080 / 9.3 = 116 px and each grid image 1080 / 3.3 = 327
            // px.
            sizeImage(holder.thumbnail, 4.3f);
            holder.userPhoto = (ImageView) convertView
                    .findViewById(R.id.userPhotoNew_new);
            sizeImage(holder.userPhoto, 9.3f);
            holder.image1 = (ImageView) convertView.findViewById(R.id.bbs_item_img1);
            holder.image3 = (ImageView) convertView.findViewById(R.id.bbs_item_img3);
            holder.image4 = (ImageView) convertView.findViewById(R.id.bbs_item_img4);
            holder.image5 = (ImageView) convertView.findViewById(R.id.bbs_item_img5);
            holder.replyButton = (TextView) convertView.findViewById(R.id.bbs_toast_huifuBtn);

            sizeImage(holder.image3, 3.3f);
            sizeImage(holder.image4, 3.3f);
            sizeImage(holder.image5, 3.3f);

            holder.topTitle = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemTopTitle2);
            holder.topContent = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemTopContent2);
            holder.imageContainer = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_imgLinear);
            holder.imageContainer1 = (LinearLayout) convertView
                    .findViewById(R.id.bbs_item_imgLinear1);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemTitle);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemContent);
            holder.zanListText = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemZanList);
            holder.titleTop = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemTopTitle);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_mytheme_itemTime);
            holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.linear_metheme_itemZan);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_all);
            holder.centerLayout = (LinearLayout) convertView.findViewById(R.id.linear_center);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.linear_metheme_itemTop);
            convertView.setTag(holder);
        }
        BbsHomeData currentItem = items.get(position);
        Html.fromHtml(currentItem.getTitle());
        holder.contentText.setText(currentItem.getMessage());

        // Read on every bind, so a changed stored avatar or nickname shows the next time a row is
        // bound, without rebuilding the adapter.
        String preferImg = preferences.getString("user_img_path_bbs", null);
        String preferName = preferences.getString("user_nick_name_bbs", null);

        // Avatar choice takes the row's own poster image first, then the stored user image unless
        // the mode is 3 or 4, and otherwise the default drawable. The explicit default is needed
        // because a recycled view still shows the previous row's avatar.
        if (!TextUtils.isEmpty(currentItem.getPosterimg())) {
            imageLoader.displayImage(currentItem.getPosterimg(), holder.userPhoto, options, null);
        } else {
            if (!TextUtils.isEmpty(preferImg) && mode != typeMyReply && mode != typeReward) {
                imageLoader.displayImage(preferImg, holder.userPhoto, options, null);
            } else {
                holder.userPhoto.setImageResource(R.drawable.mybbs_userimg);
            }
        }

        // The name fallback mirrors the avatar one, but the non-topic branch below sets titleTop
        // to the poster again, so the stored nickname only remains in mode 1.
        if (!TextUtils.isEmpty(currentItem.getPoster())) {
            holder.titleTop.setText(currentItem.getPoster());
        } else {
            if (!TextUtils.isEmpty(preferName) && mode != typeMyReply && mode != typeReward) {
                holder.titleTop.setText(preferName);
            }
        }

        // Times are parsed as "yyyy-MM-dd HH:mm:ss"; if parsing fails, the date stays at the
        // current moment, so the relative text is computed as of now.
        String time = currentItem.getAddtime();
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = new Date();

            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String timeString = DateUtils2.relativeTimeBefore(date);

            holder.timeText.setText(timeString);
        }

        // Topic rows show the full title and message in the top area, hide the center block, and
        // lay out images from the comma-separated list in getImgList.
        if (mode == typeTopic) {
            holder.topTitle.setText(currentItem.getTitle());
            holder.topContent.setText(currentItem.getMessage());
            holder.topContent.setVisibility(View.VISIBLE);

            String imgUrl = currentItem.getImgList();
            if (!TextUtils.isEmpty(imgUrl)) {
                if (imgUrl.contains(",")) {
                    // split drops trailing empty strings. "a,b" gives two URLs, with the third
                    // slot made INVISIBLE so it keeps its space in the row, while "a," gives one
                    // URL and hides the grid entirely.
                    String[] img = imgUrl.split(",");
                    holder.imageContainer1.setVisibility(View.GONE);
                    if (img != null && img.length > 1) {
                        holder.imageContainer.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[0], holder.image3, options1, null);
                        EmptyLog.logMessage("img0:" + img[0]);
                        holder.image3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[1], holder.image4, options1, null);
                        EmptyLog.logMessage("img1:" + img[1]);
                        holder.image4.setVisibility(View.VISIBLE);
                        if (img.length >= 3) {
                            holder.image5.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(img[2], holder.image5, options1, null);
                            EmptyLog.logMessage("img:2" + img[2]);
                        } else {
                            holder.image5.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.imageContainer.setVisibility(View.GONE);
                    // the single image URL carries its size as "__<width>x<height>.jp..."
                    try {
                    String imgString = imgUrl.split("__")[1];
                    // Without "__<w>x<h>.jp" these splits throw and the image keeps its size. For
                    // "p__300x600.jpg" the width is 300 and the height is 600.
                    float width = Float.parseFloat(imgString.split("x")[0]);
                    float height = Float.parseFloat(imgString.split("x")[1].split(".jp")[0]);
                    int heightDimen = 0;
                    int widthDimen = 0;
                    LinearLayout.LayoutParams params;
                    // Portrait images get a fixed 190 dp height, a width kept in proportion, and
                    // 12 dp left and 6 dp bottom margins. At density 2.0 a 400x800 image becomes
                    // 190 * 2 = 380 px high and 380 / 800 * 400 = 190 px wide.
                    if (width < height) {
                        heightDimen = (int) (190 * activity.getResources().getDisplayMetrics().density);
                        widthDimen = (int) (heightDimen / height * width);
                        EmptyLog.logMessage("finalDimens:" + heightDimen + "___" + widthDimen);
                        EmptyLog.logMessage(width + "");
                        EmptyLog.logMessage(height + "");
                        params = new LinearLayout.LayoutParams(widthDimen, heightDimen);
                        params.setMargins(CommonUtils.dip2px(activity, 12), 0, 0, CommonUtils.dip2px(activity, 6));
                        holder.image1.setLayoutParams(params);


                    } else {
                        // Landscape and square images get a fixed 210 dp width and a proportional
                        // height: at density 2.0 an 800x400 image becomes 420 px wide and 420 /
                        // 800 * 400 = 210 px high. The 16 bottom margin is in raw pixels, not dp.
                        widthDimen = (int) (210 * activity.getResources().getDisplayMetrics().density);
                        heightDimen = (int) (widthDimen / width * height);
                        params = new LinearLayout.LayoutParams(widthDimen, heightDimen);
                        params.bottomMargin = 16;
                        holder.image1.setLayoutParams(params);
                    }
                    } catch (RuntimeException e) {
                        EmptyLog.logMessage("imgSize:" + imgUrl);
                    }
                    // Shown and loaded whether or not the size could be read from the URL.
                    holder.image1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(imgUrl, holder.image1, options1, null);
                    EmptyLog.logMessage("imgList:" + imgUrl);
                }
            } else {
                // With no images, both containers are hidden.
                holder.imageContainer.setVisibility(View.GONE);
                holder.imageContainer1.setVisibility(View.GONE);
            }
            holder.centerLayout.setVisibility(View.GONE);
        } else {
            // Non-topic rows show, on the top line, either the gold amount of a reward with the
            // amount in red or the posted message, and only the first image appears, as a
            // thumbnail.
            holder.topContent.setVisibility(View.GONE);
            if (mode == typeReward) {
                holder.topTitle.setText(Html.fromHtml("给这条帖子打赏了 <font color=\"#d54542\">"
                        + currentItem.getGoldamount() + "个</font> 金币"));
            } else {
                holder.topTitle.setText(currentItem.getPostsmessage());
            }
            holder.imageContainer.setVisibility(View.GONE);
            holder.imageContainer1.setVisibility(View.GONE);

            if (TextUtils.isEmpty(currentItem.getImgList())) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                if (currentItem.getImgList().contains(",")) {
                    // Only the first URL of a comma-separated list is loaded into the thumbnail.
                    imageLoader.displayImage(currentItem.getImgList().split(",")[0], holder.thumbnail,
                            options1, null);
                } else {
                    imageLoader.displayImage(currentItem.getImgList(), holder.thumbnail,
                            options1, null);
                }
                EmptyLog.logMessage("getImgList:" + currentItem.getImgList());
            }

            if (mode != typeTopic) {
                // Sets titleTop again from the poster, so in these modes the stored-nickname
                // fallback above is replaced, possibly by empty text.
                holder.titleTop.setText(currentItem.getPoster());
                holder.titleText.setText(currentItem.getTitle());
            } else {
                holder.titleText.setText(currentItem.getPoster());
            }
        }
        // A new listener is set on every bind, so a recycled row's button opens replies for the
        // item now shown, not the one the view was first bound to.
        if (mode == typeMyReply) {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.replyButton.setOnClickListener(new ReplyClickListener2(this, currentItem));
        } else {
            holder.replyButton.setVisibility(View.GONE);
        }

        // The praise list is HTML: an img tag whose src is a drawable resource id, resolved by
        // EmojiImageGetter into a 15 dp icon, followed by the names.
        if (!TextUtils.isEmpty(currentItem.getZanList())) {
            holder.zanLayout.setVisibility(View.VISIBLE);
            holder.zanListText.setText(Html.fromHtml("<img src='2130837727'/>  " + currentItem.getZanList(),
                    emojiGetter(activity), null));
        } else {
            holder.zanLayout.setVisibility(View.GONE);
        }
        
        String tid = currentItem.getTid();
        String hasRead = preferences.getString("readbbs", "");
        Boolean isRead = hasRead.indexOf("," + tid + ",") > -1;
        // Every bind sets all text colors and backgrounds in both branches, so a recycled view
        // never keeps another row's colors. In day mode the center block is white for topics and
        // #FBFBFB otherwise; night mode uses one color resource for all text.
        if (nightMode == 0) {
            holder.zanLayout.setBackgroundResource(R.drawable.zanlist_background);
        	holder.rootLayout.setBackgroundResource(R.drawable.listview_item_bg_selector);
        	if (mode == typeTopic) {
				holder.centerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			}else {
				holder.centerLayout.setBackgroundColor(Color.parseColor("#FBFBFB"));
			}
        	holder.titleText.setTextColor(Color.parseColor("#333333"));
            holder.contentText.setTextColor(Color.parseColor("#666666"));
            holder.zanListText.setTextColor(Color.parseColor("#666666"));
            holder.topContent.setTextColor(Color.parseColor("#333333"));
            holder.topTitle.setTextColor(Color.parseColor("#333333"));
            holder.titleTop.setTextColor(Color.parseColor("#333333"));
            holder.timeText.setTextColor(Color.parseColor("#999999"));
		}else {
            holder.zanLayout.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			holder.centerLayout.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			holder.rootLayout.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			holder.topTitle.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.topContent.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.titleText.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.contentText.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.zanListText.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.titleTop.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
			holder.timeText.setTextColor(activity.getResources().getColor(R.color.descover_text_colors));
		}
        
        return convertView;
    }

    // Builds a new getter on each call; the getter uses the given context for the dp conversion
    // and the drawable lookup.
    public Html.ImageGetter emojiGetter(Context activity){
        return new EmojiImageGetter(this, activity);
    }

    // Holds the views found once per inflated row; it lives in the row's tag and is fetched again
    // on reuse.
    public final class BbsHomeViewHolder {
        public ImageView image1;
        public ImageView image3;
        public ImageView image4;
        public ImageView image5;
        public ImageView thumbnail;
        public ImageView userPhoto;
        public TextView titleText;
        public TextView contentText;
        public TextView topTitle;
        public TextView zanListText;
        public TextView titleTop;
        public TextView topContent;
        public TextView timeText;
        public TextView replyButton;
        public LinearLayout imageContainer;
        public LinearLayout imageContainer1;
        public LinearLayout zanLayout;
        public LinearLayout rootLayout;
        public LinearLayout centerLayout;
        public LinearLayout topLayout;
    }

    // Makes the image a square whose side is the screen width divided by marginFactor. The new
    // params replace any from the layout file, margins included, and FIT_XY stretches the bitmap
    // to the square without keeping its aspect ratio.
    private void sizeImage(ImageView image, float marginFactor) {
        Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int finalWidth = (int) (defaultDisplay.getWidth() / marginFactor);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(finalWidth, finalWidth);
        image.setLayoutParams(layoutParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
    }

}
