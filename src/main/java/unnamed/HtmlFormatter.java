/*
 * Turns forum post HTML into a styled page. Image tags become full-width pictures, usually wrapped
 * in links that carry a marker prefix. Relative addresses are made absolute on the forum host, and
 * the result is wrapped in a body styled for the day or night skin. The skin type is read once in
 * the constructor. Each format method rewrites the html field in place and returns it, so a second
 * call works on already formatted text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlFormatter {
	String html;
	Context context;
	private int themeMode;

	public HtmlFormatter(Context context, String html) {
		this.html = html;
		this.context = context;
		// The context must be an Activity, because it is cast before the skin setting is read. A
		// skin type of 0 selects the light colours, and any other value selects the dark ones.
		themeMode = new SkinSettings((Activity) this.context).getSkinType();
	}

	/**
	 * 主题内容: each image becomes a link to "mywebimage" + its address, which the topic page opens
	 * in the image viewer; the text takes the day or night colours.
	 */
	public String format() {
		html = html.replaceAll("src=\"/", "src=\"http://bbs.lender.example/");
		html = html.replaceAll("<img([^>]*?)src=\"([^\"]+)\"([^>]*?)/?>",
				"<a href=\"mywebimage$2\"><img$1src=\"$2\"$3 style=\"width:100%;\"/></a>");
		return wrapHtml();
	}

	public String wrapHtml() {
		if (themeMode == 0) {
			html = "<body style=\"background-color:#ffffff;color:#00000000;line-height:24px;font-size:17px;\"><font color=\"#666666\">"
					+ html + "</body>";
		} else {
			html = "<body style=\"background-color:#1B1E22;color:#000;line-height:24px;font-size:17px;\"><font color=\"#848484\">"
					+ html + "</font></body>";
		}

		return html;
	}



	/**
	 * 会员论坛贴子内容HTML处理
	 * 
	 * @return
	 */
	public String formatHtmlWithImages() {
		EmptyLog.logMessage("mhtml------qian:" + html);

		// Parentheses and commas are removed, and every question mark is hidden behind a
		// placeholder. This keeps those characters out of the matched addresses, which are later
		// spliced into replaceAll patterns where they would act as regex syntax. The placeholder
		// is turned back into ? near the end.
		String reg = "[(,)]";
		String reg2 = "[?]";
		html = html.replaceAll(reg, "");
		html = html.replaceAll(reg2, "andindaiAboutBBS");

		List<String> strLs = new ArrayList<String>();
		List<String> strLs2 = new ArrayList<String>();
		List<String> strLsImageId = new ArrayList<String>();
		List<String> strLs2ImageId = new ArrayList<String>();

		// 匹配图标
		String a = "<img src=(.*?)/>";
		// 贴子中附带的图片
		String b = "src=\"(.*?)\"";

		Pattern pa = Pattern.compile(a);
		Matcher ma = pa.matcher(html);

		while (ma.find()) {
			if (ma.group(1).length() > 8) {
				strLs.add(ma.group(1));
			}
		}
		Pattern pb = Pattern.compile(b);
		Matcher mb = pb.matcher(html);
		while (mb.find()) {
			if (mb.group(1).length() > 8) {
				strLs2.add(mb.group(1));
			}
		}

		// Tags are rewritten only when both lists have the same length. Any other src attribute in
		// the post would shift the pairing, and with unequal counts no tag is turned into a link.
		if (strLs.size() > 0 && strLs2.size() > 0 && strLs.size() == strLs2.size()) {
			for (int j = 0; j < strLs.size(); j++) {
				html = html.replaceAll("<img src=" + strLs.get(j) + "/>",
						"<a href=\"toImageActivityANXINDAI_IMAGE"
								+ strLs2.get(j) + "\">" + "<img src=\""
								+ strLs2.get(j) + "\""
								+ "style=\"width:100%;\"/>" + "</a>");
			}
		}

		// 标识图片的标签
		String aImageId = "<img imageid=(.*?)/>";

		// 图片的附件id
		String bImageId = "imageid=\"(.*?)\"";

		Pattern paImageId = Pattern.compile(aImageId);

		Matcher maImageId = paImageId.matcher(html);

		// Attachment images work the same way. The body of each <img imageid=…/> tag is paired by
		// index with a quoted imageid, which becomes an attachment.aspx address on the forum host.
		while (maImageId.find()) {
				strLsImageId.add(maImageId.group(1));
		}

		Pattern pbImageId = Pattern.compile(bImageId);
		Matcher mbImageId = pbImageId.matcher(html);
		while (mbImageId.find()) {
				strLs2ImageId.add(mbImageId.group(1));
		}

		if (strLsImageId.size() > 0 && strLs2ImageId.size() > 0
				&& strLsImageId.size() == strLs2ImageId.size()) {
			for (int k = 0; k < strLsImageId.size(); k++) {
				String imagepath = "http://bbs.lender.example/attachment.aspx?attachmentid="
						+ strLs2ImageId.get(k);
				EmptyLog.logMessage("imagepath=" + imagepath);

				html = html
						.replaceAll("<img imageid=" + strLsImageId.get(k)
								+ "/>", "<a href=\"toImageActivityANXINDAI_IMAGE"
								+ imagepath + "\">" + "<img src=\""
								+ imagepath + "\"" + "style=\"width:100%;\"/>"
								+ "</a>");
			}
		}

		// These clean-ups run after the links are built, so the src="/ rewrite also catches
		// relative addresses left in tags that were not turned into links.
		html = html.replaceAll("&nbsp;", " ");
		html = html.replaceAll("favicon.ico", "favicon.jpg");
		html = html.replaceAll("src=\"/", "src=\"http://bbs.lender.example/");

		html = html.replaceAll("andindaiAboutBBS", "?");

		

		if (themeMode == 0) {
			html = "<body style=\"background-color:#ffffff;color:#00000000;line-height:24px;font-size:17px;\"><font color=\"#666666\">"
					+ html + "</body>";
		} else {
			html = "<body style=\"background-color:#1B1E22;color:#000;line-height:24px;font-size:17px;\"><font color=\"#848484\">"
					+ html + "</font></body>";
		}

		// The width swap runs on the wrapped page, so any width="750" attribute anywhere in the
		// post becomes 360.
		html = html.replaceAll("width=\"750\"", "width=\"360\"");
		EmptyLog.logMessage("mhtml------hou:" + html);
		return html;
	}

	/**
	 * 会员论坛贴子内容HTML处理，图片的大小可以适应手机
	 * 
	 * @return
	 */
	public String formatHtmlPlain() {
		// Unlike formatHtmlWithImages, this method leaves parentheses, commas and question marks
		// in place, and the src-tag pass uses literal replace, so addresses containing them still
		// match. Image links point straight at the address, with no prefix.
		EmptyLog.logMessage("mhtml------qian:" + html);

		List<String> strLs = new ArrayList<String>();
		List<String> strLs2 = new ArrayList<String>();
		List<String> strLsImageId = new ArrayList<String>();
		List<String> strLs2ImageId = new ArrayList<String>();

		// 匹配图标
		String a = "<img src=(.*?)/>";
		// 贴子中附带的图片
		String b = "src=\"(.*?)\"";

		Pattern pa = Pattern.compile(a);
		Matcher ma = pa.matcher(html);

		while (ma.find()) {
			if (ma.group(1).length() > 8) {
				strLs.add(ma.group(1));
			}
		}
		Pattern pb = Pattern.compile(b);
		Matcher mb = pb.matcher(html);
		while (mb.find()) {
			if (mb.group(1).length() > 8) {
				strLs2.add(mb.group(1));
			}
		}

		if (strLs.size() > 0 && strLs2.size() > 0 && strLs.size() == strLs2.size()) {
			for (int j = 0; j < strLs.size(); j++) {
				html = html.replace("<img src=" + strLs.get(j) + "/>",
						"<a href=\"" + strLs2.get(j) + "\">" + "<img src=\""
								+ strLs2.get(j) + "\"" + "style=\"width:100%;\"/>"
								+ "</a>");
			}
		}

		// 标识图片的标签
		String aImageId = "<img imageid=(.*?)/>";

		// 图片的附件id
		String bImageId = "imageid=\"(.*?)\"";

		Pattern paImageId = Pattern.compile(aImageId);
		Matcher maImageId = paImageId.matcher(html);

		while (maImageId.find()) {
				strLsImageId.add(maImageId.group(1));
		}

		Pattern pbImageId = Pattern.compile(bImageId);
		Matcher mbImageId = pbImageId.matcher(html);
		while (mbImageId.find()) {
				strLs2ImageId.add(mbImageId.group(1));
		}

		if (strLsImageId.size() > 0 && strLs2ImageId.size() > 0
				&& strLsImageId.size() == strLs2ImageId.size()) {
			for (int k = 0; k < strLsImageId.size(); k++) {
				String imagepath = "http://bbs.lender.example/attachment.aspx?attachmentid="
						+ strLs2ImageId.get(k);

				html = html
						.replaceAll("<img imageid=" + strLsImageId.get(k)
								+ "/>",
								"<a href=\""
										+ imagepath
										+ "\">"
										+ "<img src=\""
										+ imagepath
										+ "\""
										+ "style=\"width:100%;height:auto\"/>"
										+ "</a>");
			}
		}

		html = html.replaceAll("&nbsp;", " ");
		html = html.replaceAll("favicon.ico", "favicon.jpg");
		html = html.replaceAll("src=\"/", "src=\"http://bbs.lender.example/");

		html = html.replaceAll("andindaiAboutBBS", "?");

		

		if (themeMode == 0) {
			html = "<body style=\"background-color:#ffffff;color:#00000000;line-height:24px;font-size:17px;\"><font color=\"#666666\">"
					+ html + "</body>";
		} else {
			html = "<body style=\"background-color :#1B1E22;color:#000;line-height:24px;font-size:17px;\"><font color=\"#848484\">"
					+ html + "</font></body>";
		}

		html = html.replaceAll("width=\"750\"", "width=\"360\"");
		EmptyLog.logMessage("mhtml------hou:" + html);
		return html;
	}





	

	public String formatHtmlSingleQuotes() {
		String reg = "[(,)]";
		html = html.replaceAll(reg, "");

		// 匹配图标
		String a = "img src='(.*?)/>";
		// 贴子中附带的图片
		String b = "img src='(.*?)'";

		Pattern pa = Pattern.compile(a);
		Matcher ma = pa.matcher(html);
		while (ma.find()) {
			if (ma.group(1).length() > 10) {
				Pattern pb = Pattern.compile(b);
				Matcher mb = pb.matcher("img src='" + ma.group(1));
				while (mb.find()) {
					if (mb.group(1).length() > 10) {
						// The matcher keeps scanning the string it was built on, so replacing into
						// html does not disturb the loop. Literal replace keeps regex characters
						// in the address harmless.
						html = html.replace("<img src='" + ma.group(1) + "/>",
								"<a href='toImageActivityANXINDAI_IMAGE"
										+ mb.group(1) + "'>" + "<img src='"
										+ mb.group(1) + "'style='width:100%;'/>" 
										+ "</a>");
					}
				}
			}

		}

		html = html.replaceAll("&nbsp;", " ");
		html = html.replaceAll("favicon.ico", "favicon.jpg");
		html = html.replaceAll("src=\"/", "src=\"http://bbs.lender.example/");

		

		if (themeMode == 0) {
			html = "<body style=\"background-color:#f6f6f6;color:#666666;line-height:24px;font-size:17px;\">"
					+ html + "</body>";
		} else {
			html = "<body style=\"background-color:#1B1E22;color:#000;line-height:24px;font-size:17px;\"><font color=\"#848484\">"
					+ html + "</font></body>";
		}

		return html;
	}

	public String formatHtmlEmbedImages() {
		String reg = "[(,)]";
		html = html.replaceAll(reg, "");

		// 匹配图标
		String a = "img src='(.*?)/>";
		// 贴子中附带的图片
		String b = "img src='(.*?)'";

		Pattern pa = Pattern.compile(a);
		Matcher ma = pa.matcher(html);
		// This uses the same two-step match as formatHtmlSingleQuotes, but the image gets only the
		// full-width style and no link.
		while (ma.find()) {
			if (ma.group(1).length() > 10) {
				Pattern pb = Pattern.compile(b);
				Matcher mb = pb.matcher("img src='" + ma.group(1));
				while (mb.find()) {
					if (mb.group(1).length() > 10) {
						html = html.replace("<img src='" + ma.group(1) + "/>",
								"<img src='"
										+ mb.group(1) + "'style='width:100%;'/>" 
										+ "</a>");
					}
				}
			}

		}

		html = html.replaceAll("&nbsp;", " ");
		html = html.replaceAll("favicon.ico", "favicon.jpg");
		html = html.replaceAll("src=\"/", "src=\"http://bbs.lender.example/");

		

		if (themeMode == 0) {
			html = "<body style=\"background-color:#ffffff;color:#666666;line-height:24px;font-size:17px;\">"
					+ html + "</body>";
		} else {
			html = "<body style=\"background-color:#23252A;color:#000;line-height:24px;font-size:17px;\"><font color=\"#848484\">"
					+ html + "</font></body>";
		}

		return html;
	}

	private String smileyUrl(String html) {
		return "http://bbs.lender.example/editor/images/smilies/default/"+EmojiManager.getInstance().getDrawableName(context, html).replaceAll("biaoqing_", "").replaceAll("biaoqing_0", "")+".gif";
	}

}
