/*
 * Turns forum XML response strings into domain objects using Android's pull parser. Each public
 * parse method builds a new parser over the string and walks events until the end of the document.
 * It creates an object when its opening tag appears, fills it from the text of known child tags
 * via nextText, and adds it to a list when the matching closing tag arrives. Several results live
 * in fields, and childPosts is static and shared by parseChildPosts and parseBbsPosts, so a later
 * call reassigns what an earlier call returned through the same field. The read helpers scan
 * forward on a parser the caller already holds and so move its position. Each public method
 * catches and logs its own errors, then returns whatever it had built, which can be null or
 * partial.
 */
package unnamed;

import android.util.Log;
import android.util.Xml;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.BBsRepliesData;
import com.daldevan.anxindainew.domain.BBsRepliesSunData;
import com.daldevan.anxindainew.domain.BbsDetailsData;
import com.daldevan.anxindainew.domain.BbsListData;
import com.daldevan.anxindainew.domain.BbsMoreReplaiesBean;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.domain.PostPraiseData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 论坛xml解析器
 */
public class BbsXmlParser {
	/**
	 * Static, so it is shared by every instance and by both parseChildPosts and parseBbsPosts.
	 * Each of those calls assigns a new list at START_DOCUMENT, so a list returned earlier is
	 * replaced as the field's value rather than cleared.
	 */
	private static List<BbsHomeData> childPosts;
	/**
	 * Result of parseHomePosts, assigned a new list at the start of each call.
	 */
	private ArrayList<BbsHomeData> homePosts;
	private String lastText;
	/**
	 * Assigned only when a bbsposts start tag is seen, so a response without one leaves whatever
	 * an earlier parseBbsLists call stored here, or null.
	 */
	List<BbsListData> bbsLists;
	/**
	 * Result of parseComments, assigned a new list at the start of each call.
	 */
	List<BBsCommentData> commentList;
	/**
	 * Result of parseReplies, assigned a new list at the start of each call.
	 */
	List<BBsRepliesData> repliesList;
	/**
	 * Replaced at every content start tag in parseMoreReplies and kept between calls, so a
	 * response with no content element returns the bean from the previous call.
	 */
	private BbsMoreReplaiesBean moreRepliesBean;
	/**
	 * The sub-reply currently being filled by parseMoreReplies. It is kept between calls.
	 */
	private BBsRepliesSunData sunRepliesData;
	
	/**
	 * Builds one ModData from the root element and its result and scores children. It returns null
	 * if no root tag appears.
	 */
	public ModData parseModResult(String result) throws Exception {
		ModData modData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					// Tags that come before root are ignored, because of the null check on the
					// next branch.
					if ("root".equals(name)) {
						modData = new ModData();
					} else if (modData != null) {
						if ("result".equals(name)) {
							// nextText leaves the parser on this element's END_TAG, and the next()
							// at the bottom of the loop steps past it.
							modData.setResult(parser.nextText());
						} else if ("scores".equals(name)) {
							modData.setScores(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Unlike the other methods, this one prints the stack trace instead of logging through
			// Log.e. Either way, the value built so far is returned.
			e.printStackTrace();
		}
		return modData;
	}
	
	/**
	 * 解析论坛子版块内容
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public List<BbsHomeData> parseChildPosts(String result) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		try {
			BbsHomeData bBsChildData = null;
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			// readPageCount advances this same parser, while eventType still holds START_DOCUMENT.
			// The first loop pass therefore still creates the list, then next() carries on from
			// just after the pagecount element. As a result, content elements are picked up only
			// if they follow pagecount. With no pagecount, the scan reaches the end of the
			// document and the page count is "".
			String pageCount = readPageCount(parser);
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					childPosts = new ArrayList<BbsHomeData>();
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("content".equals(name)) {
						bBsChildData = new BbsHomeData();
						// Every item of the call carries the same document-wide page count.
						bBsChildData.setPagecount(pageCount);
					} else if (bBsChildData != null) {
						if ("tid".equals(name)) {
							bBsChildData.setTid(parser.nextText());
						} else if ("postsposterimg".equals(name)) {
							bBsChildData.setPostImg(parser.nextText());
						} else if ("postsposter".equals(name)) {
							bBsChildData.setPostEditer(parser.nextText());
						} else if ("poster".equals(name)) {
							bBsChildData.setEditer(parser.nextText());
						} else if ("title".equals(name)) {
							bBsChildData.setTitle(parser.nextText());
						} else if ("views".equals(name)) {
							bBsChildData.setViews(parser.nextText());
						} else if ("posterimg".equals(name)) {
							bBsChildData.setAvatar(parser.nextText());
						} else if ("replies".equals(name)) {
							bBsChildData.setReplies(parser.nextText());
						} else if ("addtime".equals(name)) {
							bBsChildData.setAddtime(parser.nextText());
						} else if ("istop".equals(name)) {
							bBsChildData.setIstop(parser.nextText());
						} else if ("identify".equals(name)) {
							bBsChildData.setIdentify(parser.nextText());
						} else if ("Praise".equals(name)) {
							bBsChildData.setPraise(parser.nextText());
						} else if ("message".equals(name)) {
							bBsChildData.setMessage(parser.nextText());
						} else if ("imglist".equals(name)) {
							bBsChildData.setImgList(parser.nextText());
						} else if ("zan".equals(name)) {
							bBsChildData.setZan(parser.nextText());
						} else if ("zanlist".equals(name)) {
							bBsChildData.setZanList(parser.nextText());
						} else if ("postsmessage".equals(name)) {
							bBsChildData.setPostsmessage(parser.nextText());
						} else if ("pid".equals(name)) {
							bBsChildData.setPid(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					// The item is added only when its content element closes, so one that is still
					// open when an error occurs is dropped.
					if ("content".equals(parser.getName())) {
						EmptyLog.logMessage("bBsChildData"
								+ bBsChildData.toString());
						childPosts.add(bBsChildData);
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return childPosts;
	}
	
	/**
	 * 解析论坛主页内容
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public List<BbsHomeData> parseHomePosts(String result) throws Exception {
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		try {
			BbsHomeData bbsHomeData = null;
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			// Same pre-scan as parseChildPosts: the loop resumes after pagecount, so only content
			// elements that follow it are read.
			String pagecount = readPageCount(parser);
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					homePosts = new ArrayList<BbsHomeData>();
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("content".equals(name)) {
						bbsHomeData = new BbsHomeData();
						bbsHomeData.setPagecount(pagecount);
					} else if (bbsHomeData != null) {
						if ("tid".equals(name)) {
							bbsHomeData.setTid(parser.nextText());
						} else if ("poster".equals(name)) {
							// Here poster goes to setPoster and posterimg to setPosterimg, not to
							// setEditer and setAvatar as in parseChildPosts.
							bbsHomeData.setPoster(parser.nextText());
						} else if ("title".equals(name)) {
							bbsHomeData.setTitle(parser.nextText());
						} else if ("views".equals(name)) {
							bbsHomeData.setViews(parser.nextText());
						} else if ("posterimg".equals(name)) {
							bbsHomeData.setPosterimg((parser.nextText()));
						} else if ("Praise".equals(name)) {
							bbsHomeData.setPraise(parser.nextText());
						} else if ("replies".equals(name)) {
							bbsHomeData.setReplies(parser.nextText());
						} else if ("addtime".equals(name)) {
							bbsHomeData.setAddtime(parser.nextText());
						} else if ("istop".equals(name)) {
							bbsHomeData.setIstop(parser.nextText());
						} else if ("identify".equals(name)) {
							bbsHomeData.setIdentify(parser.nextText());
						} else if ("digest".equals(name)) {
							bbsHomeData.setDigest(parser.nextText());
						} else if ("zan".equals(name)) {
							bbsHomeData.setZan(parser.nextText());
						} else if ("fenxiang".equals(name)) {
							bbsHomeData.setFenxiang(parser.nextText());
						} else if ("message".equals(name)) {
							bbsHomeData.setMessage(parser.nextText());
						} else if ("imglist".equals(name)) {
							bbsHomeData.setImgList(parser.nextText());
						} else if ("iszan".equals(name)) {
							bbsHomeData.setIszan(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("content".equals(parser.getName())) {
						// Adds the current item when its content element closes. A content start
						// tag always precedes this in well-formed input, so the item is set.
						homePosts.add(bbsHomeData);
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return homePosts;
	}
	
	/**
	 * 解析论坛子版块内容
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public static List<BbsHomeData> parseBbsPosts(String result)
			throws Exception {
		// Reads bbspost elements without a page count, using editer and avatar tags, into the
		// static childPosts list that parseChildPosts also uses.
		XmlPullParser parser = Xml.newPullParser();
		try {
			BbsHomeData bBsChildData = null;
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					// Reassigns the static list shared with parseChildPosts.
					childPosts = new ArrayList<BbsHomeData>();
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("bbspost".equals(name)) {
						bBsChildData = new BbsHomeData();
					} else if (bBsChildData != null) {
						if ("tid".equals(name)) {
							bBsChildData.setTid(parser.nextText());
						} else if ("editer".equals(name)) {
							bBsChildData.setEditer(parser.nextText());
						} else if ("title".equals(name)) {
							bBsChildData.setTitle(parser.nextText());
						} else if ("views".equals(name)) {
							bBsChildData.setViews(parser.nextText());
						} else if ("avatar".equals(name)) {
							bBsChildData.setAvatar(parser.nextText());
						} else if ("replies".equals(name)) {
							bBsChildData.setReplies(parser.nextText());
						} else if ("addtime".equals(name)) {
							bBsChildData.setAddtime(parser.nextText());
						} else if ("istop".equals(name)) {
							bBsChildData.setIstop(parser.nextText());
						} else if ("identify".equals(name)) {
							bBsChildData.setIdentify(parser.nextText());
						} else if ("Praise".equals(name)) {
							bBsChildData.setPraise(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("bbspost".equals(parser.getName())) {
						childPosts.add(bBsChildData);
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return childPosts;
	}
	
	/**
	 * 解析论坛列表解析
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public List<BbsListData> parseBbsLists(String result) throws Exception {
		BbsListData bbsListData = null;
		XmlPullParser parser = Xml.newPullParser();
		// One list per call, attached to the BbsListData each time a bbspost opens; it grows as
		// items close.
		List<BbsHomeData> bbspost = new ArrayList<BbsHomeData>();
		BbsHomeData bBsChildData = null;
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			// A second parser over the same string, so the page-count pre-scan does not move the
			// main parser as it does in parseChildPosts.
			XmlPullParser countParser = Xml.newPullParser();
			countParser.setInput(new StringReader(result));
			String pagecount = readPageCount(countParser);
			// This local shadows the field of the same name. It is read at the start of each pass
			// of the loop, so it holds the name of the current event.
			String lastText = parser.getName();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				lastText = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// Each bbsposts start assigns a new bbsLists, so a second bbsposts element
					// replaces the list that held the first.
					if ("bbsposts".equals(lastText)) {
						bbsLists = new ArrayList<BbsListData>();
						bbsListData = new BbsListData();
					} else if (bbsListData != null) {
						// topiccount and pagecount both go to setPagecount, so whichever appears
						// later in the document wins.
						if ("topiccount".equals(lastText)) {
							bbsListData.setPagecount(parser.nextText());
						} else if ("pagecount".equals(lastText)) {
							bbsListData.setPagecount(parser.nextText());
						} else if ("description".equals(lastText)) {
							bbsListData.setDescription(parser.nextText());
						} else if ("bbspost".equals(lastText)) {
							bBsChildData = new BbsHomeData();
							bBsChildData.setPagecount(pagecount);
							// Re-attaches the same shared list each time. This is a repeated
							// assignment, not a new list.
							bbsListData.setBbspost(bbspost);
						} else if (bBsChildData != null) {
							if ("tid".equals(lastText)) {
								bBsChildData.setTid(parser.nextText());
							} else if ("editer".equals(lastText)) {
								bBsChildData.setEditer(parser.nextText());
							} else if ("title".equals(lastText)) {
								bBsChildData.setTitle(parser.nextText());
							} else if ("views".equals(lastText)) {
								bBsChildData.setViews(parser.nextText());
							} else if ("avatar".equals(lastText)) {
								bBsChildData.setAvatar(parser.nextText());
							} else if ("replies".equals(lastText)) {
								bBsChildData.setReplies(parser.nextText());
							} else if ("addtime".equals(lastText)) {
								bBsChildData.setAddtime(parser.nextText());
							} else if ("istop".equals(lastText)) {
								bBsChildData.setIstop(parser.nextText());
							} else if ("identify".equals(lastText)) {
								bBsChildData.setIdentify(parser.nextText());
							} else if ("Praise".equals(lastText)) {
								bBsChildData.setPraise(parser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// lastText holds this END_TAG's name. An item is added only if a bbspost start
					// created one.
					if ("bbspost".equals(lastText) && bBsChildData != null) {
						bbspost.add(bBsChildData);
					} else if ("bbsposts".equals(lastText)) {
						// Adds the list object when bbsposts closes. The list was created at that
						// element's start.
						bbsLists.add(bbsListData);
					}
					break;
				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		// Null when no bbsposts element was seen in this call and none was seen before.
		return bbsLists;
	}
	
	/**
	 * Scans forward from the parser's current event to the first pagecount start tag and returns
	 * its text, leaving the parser on that element's end tag. If there is no such tag, or on
	 * error, it returns "", and the parser has then run to the end of the document.
	 */
	private String readPageCount(XmlPullParser parser) throws Exception {
		String pagecount = "";
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("pagecount".equals(parser.getName())) {
						pagecount = parser.nextText();
						return pagecount;
					}
					break;
				case XmlPullParser.END_TAG:
					// Reached only when the scan begins inside a pagecount element, past its start
					// tag. It then returns "" and stops on that end tag.
					if ("pagecount".equals(parser.getName())) {
						return pagecount;
					}
					break;

				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return pagecount;
	}
	
	
	
	/**
	 * Same forward scan as readPageCount, for the first views element. It returns "" if none is
	 * found and moves the caller's parser past the point where it stops.
	 */
	private String readViews(XmlPullParser parser) throws Exception {
		String views = "";
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("views".equals(parser.getName())) {
						views = parser.nextText();
						return views;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("views".equals(parser.getName())) {
						return views;
					}
					break;
				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return views;
	}

	/**
	 * Same forward scan as readPageCount, for the first replies element. It returns "" if none is
	 * found.
	 */
	private String readReplies(XmlPullParser parser) throws Exception {
		String replies = "";
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("replies".equals(parser.getName())) {
						replies = parser.nextText();
						return replies;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("replies".equals(parser.getName())) {
						return replies;
					}
					break;
				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return replies;

	}
	
	/**
	 * 解析获取点赞状态返回参数
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public GetPraiseData parsePraise(String result) throws Exception {
		// Builds GetPraiseData from root and its pc and sc children. It returns null if root is
		// absent.
		GetPraiseData getPraiseData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("root".equals(name)) {
						getPraiseData = new GetPraiseData();
					} else if (getPraiseData != null) {
						if ("pc".equals(name)) {
							getPraiseData.setPc(parser.nextText());
						} else if ("sc".equals(name)) {
							getPraiseData.setSc(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				// Equivalent to eventType = parser.next(): it advances and then re-reads the new
				// event.
				parser.next();
				eventType = parser.getEventType();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return getPraiseData;
	}
	
	/**
	 * 解析添加点赞状态返回参数
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public PostPraiseData parsePostPraise(String result) throws Exception {
		// Builds PostPraiseData from rootresult, with rootmessage stored through setResult and
		// rootstatus through setStatus.
		PostPraiseData postPraiseData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("rootresult".equals(name)) {
						postPraiseData = new PostPraiseData();
					} else if ("rootmessage".equals(name)) {
						postPraiseData.setResult(parser.nextText());
					} else if ("rootstatus".equals(name)) {
						postPraiseData.setStatus(parser.nextText());
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return postPraiseData;
	}
	
	/**
	 * 解析论坛帖子详情
	 * 
	 * @param result
	 * @return
	 */
	public BbsDetailsData parseBbsDetails(String result) {
		// Comments collect in this local list and are attached to the detail object only when
		// bbsposts closes.
		List<BBsCommentData> bbsposts = new ArrayList<BBsCommentData>();
		BbsDetailsData bbsDetailsData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			BBsCommentData bbsCommentData = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("bbsposts".equals(name)) {
						bbsDetailsData = new BbsDetailsData();
					} else if (bbsDetailsData != null) {
						// Post-level tags are tested before bbspost. So a postcount, pagecount,
						// tid, replies, views or zan inside a bbspost sets the detail object, not
						// the comment.
						if ("postcount".equals(name)) {
							bbsDetailsData.setPostcount(parser.nextText());
						} else if ("pagecount".equals(name)) {
							bbsDetailsData.setPagecount(parser.nextText());
						} else if ("tid".equals(name)) {
							bbsDetailsData.setTid(parser.nextText());
						} else if ("replies".equals(name)) {
							bbsDetailsData.setReplies(parser.nextText());
						} else if ("views".equals(name)) {
							bbsDetailsData.setViews(parser.nextText());
						} else if ("zan".equals(name)) {
							bbsDetailsData.setZan(parser.nextText());
						} else if ("bbspost".equals(name)) {
							// Only the tags not matched above (pid, floor, editer, title,
							// contents, addtime, avatar) reach the current comment.
							bbsCommentData = new BBsCommentData();
						}

						else if (bbsCommentData != null) {
							if ("pid".equals(name)) {
								bbsCommentData.setPid(parser.nextText());
							} else if ("floor".equals(name)) {
								bbsCommentData.setFloor(parser.nextText());
							} else if ("editer".equals(name)) {
								bbsCommentData.setEditer(parser.nextText());
							} else if ("title".equals(name)) {
								bbsCommentData.setTitle(parser.nextText());
							} else if ("contents".equals(name)) {
								bbsCommentData.setContents(parser.nextText());
							} else if ("addtime".equals(name)) {
								bbsCommentData.setAddtime(parser.nextText());
							} else if ("avatar".equals(name)) {
								bbsCommentData.setAvatar(parser.nextText());
							}
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("bbspost".equals(parser.getName())) {
						// Adds the current comment when its bbspost closes.
						bbsposts.add(bbsCommentData);
					} else if ("bbsposts".equals(parser.getName())) {
						// If parsing fails before bbsposts closes, the collected comments are
						// never attached and the detail object keeps no list.
						bbsDetailsData.setList(bbsposts);
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return bbsDetailsData;
	}
	/**
	 * 解析帖子资源列表
	 * 
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public List<BBsCommentData> parseComments(String result) throws Exception {
		// Reads rootcontent elements into comments, assigning a new commentList at the start of
		// each call.
		BBsCommentData bbsCommentData = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					commentList = new ArrayList<BBsCommentData>();
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					EmptyLog.logMessage("name:" + name);
					if ("rootcontent".equals(name)) {
						bbsCommentData = new BBsCommentData();
					} else if (bbsCommentData != null) {
						if ("pid".equals(name)) {
							bbsCommentData.setPid(parser.nextText());
						} else if ("fid".equals(name)) {
							bbsCommentData.setFloor(parser.nextText());
						} else if ("poster".equals(name)) {
							bbsCommentData.setEditer(parser.nextText());
						} else if ("title".equals(name)) {
							bbsCommentData.setTitle(parser.nextText());
						} else if ("message".equals(name)) {
							bbsCommentData.setContents(parser.nextText());
						} else if ("addtime".equals(name)) {
							bbsCommentData.setAddtime(parser.nextText());
						} else if ("avatar".equals(name)) {
							bbsCommentData.setAvatar(parser.nextText());
						} else if ("tid".equals(name)) {
							bbsCommentData.setTid(parser.nextText());
						}else if ("posterimg".equals(name)) {
							bbsCommentData.setPosterimg(parser.nextText());
						}
						else if ("goldgroup".equals(name)) {
							bbsCommentData.setGoldgroup(parser.nextText());
						}else if ("views".equals(name)) {
							bbsCommentData.setViews(parser.nextText());
						}else if ("replies".equals(name)) {
							bbsCommentData.setReplies(parser.nextText());
						}else if ("zan".equals(name)) {
							bbsCommentData.setZan(parser.nextText());
						}
						else if ("zanimg".equals(name)) {
							bbsCommentData.setZanimg(parser.nextText());
						}else if ("iszan".equals(name)) {
							bbsCommentData.setIszan(parser.nextText());
						}
						else if ("reward".equals(name)) {
							bbsCommentData.setReward(parser.nextText());
						}else if ("rewardlist".equals(name)) {
							bbsCommentData.setRewardlist(parser.nextText());
						}else if ("isreward".equals(name)) {
							bbsCommentData.setIsreward(parser.nextText());
						}else if ("ispc".equals(name)) {
							bbsCommentData.setIspc(parser.nextText());
						}else if ("imgsmall".equals(name)) {
							bbsCommentData.setImgsmall(parser.nextText());
						}else if ("imgbig".equals(name)) {
							bbsCommentData.setImgbig(parser.nextText());
						}else if ("identify".equals(name)) {
							bbsCommentData.setIdentify(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("rootcontent".equals(parser.getName())) {
						// Each closing rootcontent adds the current comment and logs the whole
						// list so far.
						commentList.add(bbsCommentData);
						EmptyLog.logMessage("bbscommentlist:"+commentList.toString());
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return commentList;
	}
	/**
	 * 解析更多回复
	 * @param result
	 * @return
	 * @throws Exception
	 */
	public BbsMoreReplaiesBean parseMoreReplies(String result) throws Exception {
		// Keeps only one bean. Each content start replaces moreRepliesBean, so with several
		// content elements the returned bean is the last one opened.
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("content".equals(name)) {
						moreRepliesBean = new BbsMoreReplaiesBean();
					} else if (moreRepliesBean != null) {
						// Bean-level tags are checked first. A pid, zan or iszan inside a
						// sunpostscontent is stored on the bean, not on the sub-reply.
						if ("pid".equals(name)) {
							moreRepliesBean.setPid(parser.nextText());
						} else if ("postsposter".equals(name)) {
							moreRepliesBean.setPostsposter(parser.nextText());
						} else if ("postsposterid".equals(name)) {
							moreRepliesBean.setPostsposterid(parser.nextText());
						} else if ("postsposterimg".equals(name)) {
							moreRepliesBean.setPostsposterimg(parser.nextText());
						} else if ("postsmessage".equals(name)) {
							moreRepliesBean.setPostsmessage(parser.nextText());
						} else if ("postsaddtime".equals(name)) {
							moreRepliesBean.setPostsaddtime(parser.nextText());
						} else if ("goldgroup".equals(name)) {
							moreRepliesBean.setGoldgroup(parser.nextText());
						}else if ("goldgroupid".equals(name)) {
							moreRepliesBean.setGoldgroupid(parser.nextText());
						}else if ("zan".equals(name)) {
							moreRepliesBean.setZan(parser.nextText());
						}
						else if ("iszan".equals(name)) {
							moreRepliesBean.setIszan(parser.nextText());
						}else if ("sunpostscontent".equals(name)) {
							// A new sub-reply is started here and added to the bean when its
							// element closes.
							sunRepliesData = new BBsRepliesSunData();
						} else if (sunRepliesData != null) {
							// Any other tag is passed to readSunField, which keeps only poster,
							// ismaster, message, relationno and postspid.
							readSunField(parser, name, sunRepliesData);
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					// Closing content only logs, because the bean itself is the result.
					if ("content".equals(parser.getName())) {
						EmptyLog.logMessage("bbsMoreReplaiesBean:"+moreRepliesBean.toString());
					} else if ("sunpostscontent".equals(parser.getName())) {
						// Appends the finished sub-reply to the current bean through addSunData.
						moreRepliesBean.addSunData(sunRepliesData);
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return moreRepliesBean;
	}
	
	/**
	 * 解析回复列表，并把总页数写入commentData
	 * @param result
	 * @param commentData
	 * @return
	 * @throws Exception
	 */
	public List<BBsRepliesData> parseReplies(String result, BBsCommentData commentData) throws Exception {
		// Reads postslist elements into reply items and writes any pagecount to the caller's
		// commentData. repliesList is assigned a new list at the start of each call.
		XmlPullParser parser = Xml.newPullParser();
		try {
			BBsRepliesData bbsRepliesData = null;
			parser.setInput(new StringReader(result));// 设置解析资源
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: {
					repliesList = new ArrayList<BBsRepliesData>();
					break;
				}
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					// Matched at any depth, even before the first postslist. A later pagecount
					// overwrites an earlier one on commentData.
					if ("pagecount".equals(name)) {
						commentData.setPagecount(parser.nextText());
					} else if ("postslist".equals(name)) {
						bbsRepliesData = new BBsRepliesData();
					} else if (bbsRepliesData != null) {
						if ("pid".equals(name)) {
							bbsRepliesData.setPid(parser.nextText());
						} else if ("tid".equals(name)) {
							bbsRepliesData.setTid(parser.nextText());
						} else if ("floor".equals(name)) {
							bbsRepliesData.setFloor(parser.nextText());
						} else if ("postsposter".equals(name)) {
							bbsRepliesData.setPostsposter(parser.nextText());
						} else if ("postsposterimg".equals(name)) {
							bbsRepliesData.setPostsposterimg(parser.nextText());
						} else if ("goldgroup".equals(name)) {
							bbsRepliesData.setGoldgroup(parser.nextText());
						}else if ("goldgroupid".equals(name)) {
							bbsRepliesData.setGoldgroupid(parser.nextText());
						}else if ("postsmessage".equals(name)) {
							bbsRepliesData.setPostsmessage(parser.nextText());
						} else if ("postsaddtime".equals(name)) {
							bbsRepliesData.setPostsaddtime(parser.nextText());
						} else if ("ismaster".equals(name)) {
							bbsRepliesData.setIsmaster(parser.nextText());
						} else if ("relationno".equals(name)) {
							bbsRepliesData.setRelationno(parser.nextText());
						} 
						else if ("sunpostsinfo".equals(name)) {
							// readSunPosts consumes events up to the closing sunpostsinfo tag. So
							// the sub-replies' own tags never reach this loop, and it resumes at
							// the next() below.
							bbsRepliesData.setSunList(readSunPosts(parser,bbsRepliesData));
						}else if ("sunpostsrowscount".equals(name)) {
							// A sunpostsrowscount outside sunpostsinfo is set here. One inside
							// that block is set by readSunPosts onto the same item.
							bbsRepliesData.setSunpostsrowscount(parser.nextText());
						}else if ("zan".equals(name)) {
							bbsRepliesData.setZan(parser.nextText());
						}
						else if ("iszan".equals(name)) {
							bbsRepliesData.setIszan(parser.nextText());
						}
					}
					break;
				}
				case XmlPullParser.END_TAG: {
					if ("postslist".equals(parser.getName())) {
						// Adds the current reply when postslist closes and logs it.
						repliesList.add(bbsRepliesData);
						EmptyLog.logMessage("bbsCommentData:"+bbsRepliesData.toString());
					}
					break;
				}
				case XmlPullParser.TEXT: {
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return repliesList;
	}
	/**
	 * Same forward scan as readPageCount, for the first postcount element. It returns "" if none
	 * is found.
	 */
	private String readPostCount(XmlPullParser parser) throws Exception {
		String postCount = "";
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("postcount".equals(parser.getName())) {
						postCount = parser.nextText();
						return postCount;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("postcount".equals(parser.getName())) {
						return postCount;
					}
					break;

				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return postCount;
	}
	/** Reads a sub-reply's poster, ismaster, message, relationno or postspid element into it. */
	private void readSunField(XmlPullParser parser, String name, BBsRepliesSunData data) throws Exception {
		if ("poster".equals(name)) {
			data.setPoster(parser.nextText());
		} else if ("ismaster".equals(name)) {
			data.setIsmaster(parser.nextText());
		} else if ("message".equals(name)) {
			data.setMessage(parser.nextText());
		} else if ("relationno".equals(name)) {
			data.setRelationno(parser.nextText());
		} else if ("postspid".equals(name)) {
			data.setPostspid(parser.nextText());
		}
	}

	/**
	 * 解析楼中楼
	 * @param parser
	 * @param repliesData
	 */
	private List<BBsRepliesSunData> readSunPosts(XmlPullParser parser,BBsRepliesData repliesData) throws Exception {
		// Expects the parser to be on the sunpostsinfo start tag. It adds one item for each
		// closing sunpostscontent, filled from the poster, ismaster, message, relationno and
		// postspid elements inside it, writes any sunpostsrowscount found inside the block onto
		// repliesData, and returns when sunpostsinfo closes.
		List<BBsRepliesSunData> list = new ArrayList<BBsRepliesSunData>();
		BBsRepliesSunData bbsRepliesSunData = null;
		try {
			// The first event seen is the sunpostsinfo start tag itself, which matches none of the
			// branches below and is skipped.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG: {
					String name = parser.getName();
					if ("sunpostsrowscount".equals(name)) {
						// Written straight onto the parent reply, not onto the list being built.
						repliesData.setSunpostsrowscount(parser.nextText());
					} else if ("sunpostscontent".equals(name)) {
						bbsRepliesSunData = new BBsRepliesSunData();
					} else if (bbsRepliesSunData != null) {
						// Fields are set only after a sunpostscontent has opened, so tags before
						// the first one are ignored.
						readSunField(parser, name, bbsRepliesSunData);
					}
					break;
				}
					
				case XmlPullParser.END_TAG:{
					if ("sunpostscontent".equals(parser.getName())) {
						// Adds the current sub-reply each time a sunpostscontent closes.
						list.add(bbsRepliesSunData);
					}else if ("sunpostsinfo".equals(parser.getName())) {
						// Returns with the parser on the sunpostsinfo end tag, so the caller's
						// next() steps past it.
						return list;
					}
					break;
				}
				case XmlPullParser.TEXT:{
					break;
				}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		// Reached only at the end of the document or after a logged error. It returns the
		// sub-replies collected so far.
		return list;
	}
}
