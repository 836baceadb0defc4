/*
 * Downloads an XML document from the address given at construction and turns it into app domain
 * objects, with one fetch method per response shape. Each fetch method opens an HTTP stream
 * through openStream and walks it with an Android pull parser. It creates a record when it meets
 * that shape's record element, fills fields from the text of known child elements, and then hands
 * the stream to StreamUtils.closeQuietly. List methods add each record at its closing tag and keep
 * the list in a static field shared by all instances; fetchInfos and fetchAboutNews first let
 * parseTopicCount move the parser past the topiccount element. Connection failures propagate,
 * while parse failures are printed and, except in fetchAboutNews, swallowed.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.domain.InfoDetailData;
import com.daldevan.anxindainew.domain.InvesData;
import com.daldevan.anxindainew.domain.InvesdetialData;
import com.daldevan.anxindainew.domain.InvesuserData;
import com.daldevan.anxindainew.domain.LoginData;
import com.daldevan.anxindainew.domain.NoticeData;
import com.daldevan.anxindainew.domain.NoticedetialData;
import com.daldevan.anxindainew.domain.NotificationData;
import com.daldevan.anxindainew.domain.TopViewData;
import com.daldevan.anxindainew.domain.UsersData;
import com.daldevan.anxindainew.entity.AboutNewsEntity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlDataFetcher2 {
	/**
	 * These lists are static, so all instances share them. Each parse assigns a new ArrayList at
	 * START_DOCUMENT rather than clearing the old one, so a list returned by an earlier call is
	 * not changed by a later call.
	 */
	private static List<InvesData> investList;
	private static List<InvesuserData> investUserList;
	private static List<NoticeData> noticeList;
	private static List<AboutNewsEntity> aboutNewsList;
	private static List<InfoData> infoList;
	private static List<TopViewData> topViewList;
	/**
	 * Every fetch method reads this address afresh, so one instance can be fetched many times,
	 * with a new request made each time.
	 */
	String url = "";
	Context context;

	public XmlDataFetcher2(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	/**
	 * Sets connect and read timeouts of 10000 ms (ten seconds) each. connect() or getInputStream()
	 * throws an IOException if the host cannot be reached or the server answers with an error
	 * status.
	 */
	private InputStream openStream(URL url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.connect();
		return conn.getInputStream();
	}

	/** 查询投资列表 */
	public List<InvesData> fetchInvestments() throws Exception {
		// The stream is opened before the try, so a malformed address or a failed connection
		// reaches the caller instead of being printed. The finally below therefore only ever runs
		// with a stream that was actually opened.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		InvesData invesData = null;
		try {
			// The stream is decoded as UTF-8 as given, rather than by an encoding the parser would
			// detect itself.
			pullParser.setInput(is, "UTF-8");
			// A freshly set parser reports START_DOCUMENT first, so the first pass of the loop
			// creates the list before any tag is read.
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					investList = new ArrayList<InvesData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// Table1 opens a record. Child tags met while invesData is still null, before
					// the first Table1, are ignored.
					if ("Table1".equals(name)) {
						invesData = new InvesData();
					} else if (invesData != null) {
						if ("id".equals(name)) {
							// nextText returns the element's text and leaves the parser on that
							// element's end tag, so the next() at the bottom of the loop moves
							// past it. If an element holds child elements, nextText throws and
							// parsing ends.
							invesData.setId(pullParser.nextText());
						} else if ("description".equals(name)) {
							invesData.setDescription(pullParser.nextText());
						} else if ("photo".equals(name)) {
							invesData.setPhoto(pullParser.nextText());
						} else if ("interestrates".equals(name)) {
							invesData.setInterestrates(pullParser.nextText());
						} else if ("borrowkind".equals(name)) {
							invesData.setBorrowkind(pullParser.nextText());
						} else if ("backtype".equals(name)) {
							invesData.setBacktype(pullParser.nextText());
						} else if ("period".equals(name)) {
							invesData.setPeriod(pullParser.nextText());
						} else if ("unitamount".equals(name)) {
							invesData.setUnitamount(pullParser.nextText());
						} else if ("amount".equals(name)) {
							invesData.setAmount(pullParser.nextText());
						} else if ("leftamount".equals(name)) {
							invesData.setLeftamount(pullParser.nextText());
						} else if ("jindu".equals(name)) {
							invesData.setJindu(pullParser.nextText());
						} else if ("renci".equals(name)) {
							invesData.setRenci(pullParser.nextText());
						} else if ("verify".equals(name)) {
							invesData.setVerify(pullParser.nextText());
						} else if ("addtime".equals(name)) {
							invesData.setAddtime(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// A record is added only when its closing tag is reached. For example, two
					// Table1 blocks give a list of two, in document order.
					if ("Table1".equals(pullParser.getName())) {
						investList.add(invesData);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// If setInput fails, START_DOCUMENT is never handled in this call, so this returns
		// whatever list an earlier call left in the static field, or null if there was none.
		return investList;
	}

	/**
	 * 投资人员xml
	 */
	public List<InvesuserData> fetchInvestUsers() throws Exception {
		// Same flow as fetchInvestments, with item elements as records holding uname, amount and
		// addtime.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		InvesuserData invesuserData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					investUserList = new ArrayList<InvesuserData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// item opens a record, and only the uname, amount and addtime children are
					// read from it.
					if ("item".equals(name)) {
						invesuserData = new InvesuserData();
					} else if (invesuserData != null) {
						if ("uname".equals(name)) {
							invesuserData.setUname(pullParser.nextText());
						} else if ("amount".equals(name)) {
							invesuserData.setAmount(pullParser.nextText());
						} else if ("addtime".equals(name)) {
							invesuserData.setAddtime(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(pullParser.getName())) {
						// Each closed item is appended to the shared static list created at
						// START_DOCUMENT in this call.
						investUserList.add(invesuserData);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return investUserList;
	}

	/** 公告列表 */
	public List<NoticeData> fetchNotices() throws Exception {
		// Same flow as fetchInvestments, with announcement elements as records.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		NoticeData noticeData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					noticeList = new ArrayList<NoticeData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// announcement opens a record. Its content child must be plain text, or
					// nextText throws and ends the parse.
					if ("announcement".equals(name)) {
						noticeData = new NoticeData();
					} else if (noticeData != null) {
						if ("id".equals(name)) {
							noticeData.setId(pullParser.nextText());
						} else if ("title".equals(name)) {
							noticeData.setTitle(pullParser.nextText());
						} else if ("img".equals(name)) {
							noticeData.setImg(pullParser.nextText());
						} else if ("view".equals(name)) {
							noticeData.setView(pullParser.nextText());
						} else if ("addtime".equals(name)) {
							noticeData.setAddtime(pullParser.nextText());
						} else if ("content".equals(name)) {
							noticeData.setContent(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// Each closed announcement is appended in document order.
					if ("announcement".equals(pullParser.getName())) {
						noticeList.add(noticeData);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return noticeList;
	}

	/**
	 * 解析 topiccount 节点，解析器会前进到该节点之后
	 */
	private String parseTopicCount(XmlPullParser pullParser) throws Exception {
		// Stays empty when no topiccount start tag appears before the end of the document, or when
		// parsing fails.
		String counts = "";
		try {
			// Scanning starts from the parser's current event, so on a fresh parser it begins at
			// START_DOCUMENT and moves the caller's parser forward.
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if ("topiccount".equals(name)) {
						// Returns straight after nextText, which leaves the shared parser on the
						// topiccount end tag. The caller continues reading from that point.
						counts = pullParser.nextText();
						return counts;
					}
					break;
				case XmlPullParser.END_TAG:
					if ("topiccount".equals(pullParser.getName())) {
						return counts;
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return counts;
	}

	/**
	 * 资讯xml
	 */
	public List<InfoData> fetchInfos() throws Exception {
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		InfoData infoData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();
			// event was read before this call and still holds START_DOCUMENT, although the parser
			// has moved on. The first loop pass therefore still creates the list, and next() then
			// resumes after topiccount, so rows that come before topiccount in the document are
			// never read.
			String topiccount = parseTopicCount(pullParser);
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					infoList = new ArrayList<InfoData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// rows opens a record, and each record is given the same topiccount string
					// read above.
					if ("rows".equals(name)) {
						infoData = new InfoData();
						infoData.setTopiccount(topiccount);
					} else if (infoData != null) {
						if ("id".equals(name)) {
							infoData.setId(pullParser.nextText());
						} else if ("title".equals(name)) {
							infoData.setTitle(pullParser.nextText());
						} else if ("pid".equals(name)) {
							infoData.setPid(pullParser.nextText());
						} else if ("htmlurl".equals(name)) {
							// In this list the htmlurl text is stored through setImg.
							infoData.setImg(pullParser.nextText());
						} else if ("addTime".equals(name)) {
							// Tag matching is case-sensitive, so this method expects addTime and
							// Summary1, while the other methods expect lowercase addtime.
							infoData.setAddtime(pullParser.nextText());
						} else if ("content".equals(name)) {
							infoData.setContent(pullParser.nextText());
						} else if ("subtitle1".equals(name)) {
							infoData.setSubtitle1(pullParser.nextText());
						} else if ("Summary1".equals(name)) {
							infoData.setSummary1(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("rows".equals(pullParser.getName())) {
						// Each closed rows element is appended to infoList.
						infoList.add(infoData);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return infoList;
	}

	/** 关于新闻列表 */
	public List<AboutNewsEntity> fetchAboutNews() throws Exception {
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		AboutNewsEntity aboutNews = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();
			// The returned count is discarded. The call only moves the parser past topiccount, so
			// Sim elements that come before it are skipped, as in fetchInfos.
			parseTopicCount(pullParser);
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					aboutNewsList = new ArrayList<AboutNewsEntity>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// Sim opens a record holding id, title and dt.
					if ("Sim".equals(name)) {
						aboutNews = new AboutNewsEntity();
					} else if (aboutNews != null) {
						if ("id".equals(name)) {
							aboutNews.setId(pullParser.nextText());
						} else if ("title".equals(name)) {
							aboutNews.setTitle(pullParser.nextText());
						} else if ("dt".equals(name)) {
							aboutNews.setDt(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("Sim".equals(pullParser.getName())) {
						aboutNewsList.add(aboutNews);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other fetch methods, this one rethrows the parse error after printing it,
			// so callers see the failure. The finally still closes the stream.
			throw e;
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return aboutNewsList;
	}

	/**
	 * topview
	 */
	public List<TopViewData> fetchTopViews() throws Exception {
		// Same flow as fetchInvestments, with focus elements as records.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		TopViewData topViewData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					topViewList = new ArrayList<TopViewData>();
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// focus opens a record holding focusid, focusimg, focustype and focustitle.
					if ("focus".equals(name)) {
						topViewData = new TopViewData();
					} else if (topViewData != null) {
						if ("focusid".equals(name)) {
							topViewData.setFocusid(pullParser.nextText());
						} else if ("focusimg".equals(name)) {
							topViewData.setFocusimg(pullParser.nextText());
						} else if ("focustype".equals(name)) {
							topViewData.setFocustype(pullParser.nextText());
						} else if ("focustitle".equals(name)) {
							topViewData.setFocustitle(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("focus".equals(pullParser.getName())) {
						// Each closed focus element is appended in document order.
						topViewList.add(topViewData);
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		return topViewList;
	}

	/**
	 * 解析投资详情页面
	 */
	public InvesdetialData fetchInvestDetail() throws Exception {
		// Single-record parse: no list is kept, and the loop runs to the end of the document.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		InvesdetialData invesdetialData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// A later borrowinfo replaces the earlier record, so the last one in the
					// document wins. The method returns null if none appears.
					if ("borrowinfo".equals(name)) {
						invesdetialData = new InvesdetialData();
					} else if (invesdetialData != null) {
						if ("title".equals(name)) {
							invesdetialData.setTitle(pullParser.nextText());
						} else if ("description".equals(name)) {
							invesdetialData.setDescription(pullParser.nextText());
						} else if ("antiensure".equals(name)) {
							invesdetialData.setAntiensure(pullParser.nextText());
						} else if ("counterguarantee".equals(name)) {
							invesdetialData.setCounterguarantee(pullParser.nextText());
						} else if ("unitamount".equals(name)) {
							invesdetialData.setUnitamount(pullParser.nextText());
						} else if ("interestrates".equals(name)) {
							invesdetialData.setInterestrates(pullParser.nextText());
						} else if ("amount".equals(name)) {
							invesdetialData.setAmount(pullParser.nextText());
						} else if ("period".equals(name)) {
							invesdetialData.setPeriod(pullParser.nextText());
						} else if ("alreadysale".equals(name)) {
							invesdetialData.setAlreadysale(pullParser.nextText());
						} else if ("leftcount".equals(name)) {
							invesdetialData.setLeftcount(pullParser.nextText());
						} else if ("borrowkind".equals(name)) {
							invesdetialData.setBorrowkind(pullParser.nextText());
						} else if ("backtype".equals(name)) {
							invesdetialData.setBacktype(pullParser.nextText());
						} else if ("userinfo".equals(name)) {
							// Here userinfo is a text field inside borrowinfo; in fetchUser the
							// same tag opens the record.
							invesdetialData.setUserinfo(pullParser.nextText());
						} else if ("auditinfo".equals(name)) {
							invesdetialData.setAuditinfo(pullParser.nextText());
						} else if ("userphoto".equals(name)) {
							invesdetialData.setUserphoto(pullParser.nextText());
						} else if ("diya".equals(name)) {
							invesdetialData.setDiya(pullParser.nextText());
						} else if ("remainusers".equals(name)) {
							invesdetialData.setRemainusers(pullParser.nextText());
						} else if ("useravailable".equals(name)) {
							invesdetialData.setUseravailable(pullParser.nextText());
						} else if ("jindu".equals(name)) {
							invesdetialData.setJindu(pullParser.nextText());
						} else if ("keyongjine".equals(name)) {
							invesdetialData.setKeyongjine(pullParser.nextText());
						} else if ("verify".equals(name)) {
							invesdetialData.setVerify(pullParser.nextText());
						} else if ("addtime".equals(name)) {
							invesdetialData.setAddtime(pullParser.nextText());
						} else if ("renci".equals(name)) {
							invesdetialData.setRenci(pullParser.nextText());
						} else if ("yitou".equals(name)) {
							invesdetialData.setYitou(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// End tags are ignored, so nothing stops parsing at the close of borrowinfo.
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// On a parse error, the record returned holds only the fields read before the failure.
		return invesdetialData;
	}

	/**
	 * 解析公告详情页
	 */
	public NoticedetialData fetchNoticeDetail() throws Exception {
		// Single-record parse that reads a notice element to the end of the document.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		NoticedetialData noticedetialData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// A later notice element replaces the earlier one. The method returns null if
					// none appears.
					if ("notice".equals(name)) {
						noticedetialData = new NoticedetialData();
					} else if (noticedetialData != null) {
						if ("nextid".equals(name)) {
							noticedetialData.setNextid(pullParser.nextText());
						} else if ("previd".equals(name)) {
							noticedetialData.setPrevid(pullParser.nextText());
						} else if ("title".equals(name)) {
							noticedetialData.setTitle(pullParser.nextText());
						} else if ("content".equals(name)) {
							noticedetialData.setContent(pullParser.nextText());
						} else if ("date".equals(name)) {
							noticedetialData.setDate(pullParser.nextText());
						} else if ("nexttitle".equals(name)) {
							noticedetialData.setNexttitle(pullParser.nextText());
						} else if ("prevtitle".equals(name)) {
							noticedetialData.setPrevtitle(pullParser.nextText());
						} else if ("img".equals(name)) {
							noticedetialData.setImg(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// On a parse error, the returned record holds only the fields read before the failure.
		return noticedetialData;
	}

	/**
	 * 解析资讯详情页面
	 */
	public InfoDetailData fetchInfoDetail() throws Exception {
		// Single-record parse that stops at the first complete rows element.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		InfoDetailData infoData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// rows opens the record, as in fetchInfos, but here there is no topiccount
					// step, so rows at any position are found.
					if ("rows".equals(name)) {
						infoData = new InfoDetailData();
					} else if (infoData != null) {
						if ("id".equals(name)) {
							infoData.setId(pullParser.nextText());
						} else if ("pid".equals(name)) {
							infoData.setPid(pullParser.nextText());
						} else if ("title".equals(name)) {
							infoData.setTitle(pullParser.nextText());
						} else if ("subtitle1".equals(name)) {
							infoData.setSubtitle1(pullParser.nextText());
						} else if ("content".equals(name)) {
							infoData.setContent(pullParser.nextText());
						} else if ("Summary1".equals(name)) {
							infoData.setSummary1(pullParser.nextText());
						} else if ("htmlurl".equals(name)) {
							// Unlike fetchInfos, htmlurl is stored through setHtmlurl here.
							infoData.setHtmlurl(pullParser.nextText());
						} else if ("addTime".equals(name)) {
							infoData.setAddTime(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("rows".equals(pullParser.getName())) {
						// Returns at the first rows end tag, so later rows are ignored. The
						// finally still runs and closes the stream before the method returns.
						return infoData;
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// Reached only if no rows element closed, so this is null or a partly filled record.
		return infoData;
	}

	/**
	 * 登录信息
	 */
	public LoginData fetchLogin() throws Exception {
		// Single-record parse of a logininfo element holding result, userid and leftcounts.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		LoginData loginData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// A later logininfo replaces the earlier one. The method returns null if none
					// appears.
					if ("logininfo".equals(name)) {
						loginData = new LoginData();
					} else if (loginData != null) {
						if ("result".equals(name)) {
							loginData.setResult(pullParser.nextText());
						} else if ("userid".equals(name)) {
							loginData.setUserid(pullParser.nextText());
						} else if ("leftcounts".equals(name)) {
							loginData.setLeftcounts(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// Every field holds the raw text from the response, or stays unset if its tag was absent.
		return loginData;
	}
	
	/**
	 * 获取通知
	 */
	public NotificationData fetchNotification() throws Exception {
		// Single-record parse of an info element holding id, title and typeid.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		NotificationData notificationData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// A later info element replaces the earlier one, so only the last notification
					// is returned.
					if ("info".equals(name)) {
						notificationData = new NotificationData();
					} else if (notificationData != null) {
						if ("id".equals(name)) {
							notificationData.setId(pullParser.nextText());
						} else if ("title".equals(name)) {
							notificationData.setTitle(pullParser.nextText());
						} else if ("typeid".equals(name)) {
							notificationData.setTypeid(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// Returns null when the response holds no info element or parsing failed before one was
		// met.
		return notificationData;
	}
	
	
	/**
	 * 获取用户信息
	 */
	public UsersData fetchUser() throws Exception {
		// Single-record parse of a userinfo element with many text fields.
		InputStream is = openStream(new URL(url));

		XmlPullParser pullParser = Xml.newPullParser();
		UsersData usersData = null;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					// userinfo opens the record. A later userinfo replaces the earlier one.
					if ("userinfo".equals(name)) {
						usersData = new UsersData();
					} else if (usersData != null) {
						if ("username".equals(name)) {
							usersData.setUsername(pullParser.nextText());
						} else if ("uservip".equals(name)) {
							usersData.setUservip(pullParser.nextText());
						} else if ("uservipend".equals(name)) {
							usersData.setUservipend(pullParser.nextText());
						} else if ("realname".equals(name)) {
							usersData.setRealname(pullParser.nextText());
						} else if ("bankaccount".equals(name)) {
							usersData.setBankaccount(pullParser.nextText());
						} else if ("telphone".equals(name)) {
							usersData.setTelphone(pullParser.nextText());
						} else if ("total".equals(name)) {
							usersData.setTotal(pullParser.nextText());
						} else if ("UserAvailable".equals(name)) {
							usersData.setUserAvailable(pullParser.nextText());
						} else if ("RecevingMoney".equals(name)) {
							usersData.setRecevingMoney(pullParser.nextText());
						} else if ("UserTendingAmount".equals(name)) {
							usersData.setUserTendingAmount(pullParser.nextText());
						} else if ("DrawWait".equals(name)) {
							usersData.setDrawWait(pullParser.nextText());
						} else if ("DrawHandling".equals(name)) {
							usersData.setDrawHandling(pullParser.nextText());
						} else if ("ReciveInfo".equals(name)) {
							usersData.setReciveInfo(pullParser.nextText());
						} else if ("photo".equals(name)) {
							usersData.setPhoto(pullParser.nextText());
						} else if ("returncount".equals(name)) {
							usersData.setReturncount(pullParser.nextText());
						} else if ("idcard".equals(name)) {
							usersData.setIdcard(pullParser.nextText());
						} else if ("announcementcounts".equals(name)) {
							usersData.setAnnouncementcounts(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					
					break;
				}
				event = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// Returns null when no userinfo element was met.
		return usersData;
	}

	
	
	
}
