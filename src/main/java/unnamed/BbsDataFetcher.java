/*
 * Downloads XML from the single URL given at construction and parses it with Android's
 * XmlPullParser into forum objects: post lists, replies, praise counts, statistics, user info and
 * plain result codes. Every public method follows one pattern. It opens an HTTP connection with
 * fixed timeouts and walks parser events until END_DOCUMENT. It creates an object when a container
 * start tag opens, fills it from child tags with nextText, and, for lists, adds it on the matching
 * end tag. The post-list and reply methods fill the shared posts and comments fields and return
 * those same fields. The private readers readPageCount and readPostCount move the parser forward
 * before the main loop starts, so the loop never sees the tags they pass over.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.domain.BBsData;
import com.daldevan.anxindainew.domain.BbsPostData;
import com.daldevan.anxindainew.domain.BbsUserInfo;
import com.daldevan.anxindainew.domain.GetPraiseData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.domain.PostPraiseData;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BbsDataFetcher {
	/**
	 * Request address used by every fetch method. One instance targets one URL, so the caller must
	 * pick the method whose expected tags match what that URL returns.
	 */
	String url = "";
	/**
	 * Result list of the post-list methods. A parse replaces it with a new list when it reaches
	 * START_DOCUMENT and returns it directly, so a later call on the same instance swaps in a new
	 * list object.
	 */
	List<BbsHomeData> posts;
	/**
	 * Result list of fetchComments, replaced the same way on START_DOCUMENT.
	 */
	List<BBsCommentData> comments;
	Context context;

	public BbsDataFetcher(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	/**
	 * 
	 * @param url
	 *            传入请求的URL
	 * @return 响应的输入流
	 * @throws Exception
	 * 
	 */

	private InputStream openStream(URL url) throws Exception {
		// Shared opener for the methods that do not keep the connection object. It sets 10-second
		// connect and read timeouts and returns only the stream, so those callers close just the
		// stream.
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setConnectTimeout(10 * 1000);
		con.setReadTimeout(10 * 1000);
		con.connect();
		return con.getInputStream();
	}

	/**
	 * @description 请求并解析 result 节点
	 */
	public ModData fetchModResult() throws Exception {
		// The connection is kept here rather than using openStream so the finally block can
		// disconnect it after closing the stream.
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setConnectTimeout(10 * 1000);
		con.setReadTimeout(10 * 1000);
		con.connect();
		InputStream is = con.getInputStream();
		XmlPullParser xmlParser = Xml.newPullParser();
		ModData md = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();

			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// Each result start tag creates a fresh ModData. With several result tags the
					// last one's text is returned; with none, null is returned.
					if ("result".equals(tag)) {
						md = new ModData();
						md.setResult(xmlParser.nextText());
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			// Parse errors are printed and swallowed, so the caller gets whatever md held at that
			// point. Failures to connect happen before the try block and still propagate.
			e.printStackTrace();
		} finally {
			is.close();
			con.disconnect();
		}
		return md;
	}

	/**
	 * @description 请求并解析 result 下的 msg 与 uid
	 */
	public ModData fetchModResultWithUid() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setConnectTimeout(10 * 1000);
		con.setReadTimeout(10 * 1000);
		con.connect();
		InputStream is = con.getInputStream();
		XmlPullParser xmlParser = Xml.newPullParser();
		ModData md = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();

			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// msg and uid are read only after a result tag has created md. A second result
					// tag starts over with an empty ModData, dropping earlier values.
					if ("result".equals(tag)) {
						md = new ModData();
					} else if (md != null) {
						if ("msg".equals(tag)) {
							md.setResult(xmlParser.nextText());
						} else if ("uid".equals(tag)) {
							md.setUid(xmlParser.nextText());
						}
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
			con.disconnect();
		}
		return md;
	}

	/**
	 * 
	 * @description 论坛帖子列表
	 */
	public BBsData fetchBoardData() throws Exception {

		InputStream is = openStream(new URL(url));
		XmlPullParser xmlParser = Xml.newPullParser();
		BBsData bd = null;
		BbsHomeData bc = null;
		List<BbsHomeData> bds = new ArrayList<BbsHomeData>();
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();

			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// All tags are ignored until bbsposts opens, so a response without it returns
					// null.
					if ("bbsposts".equals(tag)) {
						bd = new BBsData();
					} else if (bd != null) {
						// Board-level counts and the description are matched by name wherever they
						// occur, and they are tested before any per-post tag.
						if ("showtopiccount".equals(tag)) {
							bd.setShowtopiccount(xmlParser.nextText());
						} else if ("topiccount".equals(tag)) {
							bd.setTopiccount(xmlParser.nextText());
						} else if ("pagecount".equals(tag)) {
							bd.setPagecount(xmlParser.nextText());
						} else if ("description".equals(tag)) {
							bd.setDescription(xmlParser.nextText());
						} else if ("bbspost".equals(tag)) {
							// Each bbspost creates a new BbsHomeData, and the post fields that
							// follow are written to the most recent one.
							bc = new BbsHomeData();
						} else if ("tid".equals(tag)) {
							bc.setTid(xmlParser.nextText());
						} else if ("editer".equals(tag)) {
							bc.setEditer(xmlParser.nextText());
						} else if ("title".equals(tag)) {
							bc.setTitle(xmlParser.nextText());
						} else if ("views".equals(tag)) {
							bc.setViews(xmlParser.nextText());
						} else if ("replies".equals(tag)) {
							bc.setReplies(xmlParser.nextText());
						} else if ("addtime".equals(tag)) {
							bc.setAddtime(xmlParser.nextText());
						} else if ("istop".equals(tag)) {
							bc.setIstop(xmlParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:

					String endTag = xmlParser.getName();
					// A post is added only at its end tag, once its child fields are set. The list
					// is attached to bd only when bbsposts closes, so input that ends before that
					// returns bd without the list.
					if ("bbspost".equals(endTag)) {
						bds.add(bc);
					} else if ("bbsposts".equals(endTag)) {
						bd.setList_bbschild(bds);
					}
					break;
				}
				evtType = xmlParser.next();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return bd;
	}

	/**
	 * 
	 * @description 论坛帖子列表
	 */

	public List<BbsHomeData> fetchPostList() throws Exception {
		InputStream is = openStream(new URL(url));
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsHomeData bd = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			// This captures START_DOCUMENT before readPageCount moves the parser, so the first
			// loop pass still runs the START_DOCUMENT case.
			int evtType = xmlParser.getEventType();
			// 预先读取 pagecount，解析器会前进到该节点之后
			String pagecount = readPageCount(xmlParser);
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					posts = new ArrayList<BbsHomeData>();
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("bbspost".equals(tag)) {
						bd = new BbsHomeData();
						// Every post gets the same pagecount string read up front, which is empty
						// if none was found.
						bd.setPagecount(pagecount);
					} else if (bd != null) {
						if ("tid".equals(tag)) {
							bd.setTid(xmlParser.nextText());
						} else if ("editer".equals(tag)) {// 发帖人
							bd.setEditer(xmlParser.nextText());
						} else if ("title".equals(tag)) {
							bd.setTitle(xmlParser.nextText());
						} else if ("views".equals(tag)) {
							bd.setViews(xmlParser.nextText());
						} else if ("avatar".endsWith(tag)) {
							bd.setAvatar(xmlParser.nextText());
						} else if ("replies".equals(tag)) {
							bd.setReplies(xmlParser.nextText());
						} else if ("addtime".equals(tag)) {
							bd.setAddtime(xmlParser.nextText());
						} else if ("istop".equals(tag)) {
							bd.setIstop(xmlParser.nextText());
						} else if ("identify".equals(tag)) {
							bd.setIdentify(xmlParser.nextText());
						} else if ("Praise".equals(tag)) {
							bd.setPraise(xmlParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("bbspost".equals(endTag)) {
						// bd is not cleared after being added, so child tags between posts still
						// write into the last post already in the list.
						posts.add(bd);
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			// Errors are printed and the partly filled list is returned. If setInput fails, the
			// loop never runs and posts keeps whatever an earlier call left, or null.
			e.printStackTrace();
		} finally {
			is.close();
		}
		return posts;
	}
	
	/**
	 * Same parsing as fetchPostList, but from an XML string in memory, so there is no stream to
	 * close. Errors are logged with Log.e and the partial list is returned.
	 */
	public List<BbsHomeData> parsePostList(String text) throws Exception {
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsHomeData bd = null;
		try {
			xmlParser.setInput(new StringReader(text));
			int evtType = xmlParser.getEventType();
			// 预先读取 pagecount，解析器会前进到该节点之后
			String pagecount = readPageCount(xmlParser);
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					posts = new ArrayList<BbsHomeData>();
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("bbspost".equals(tag)) {
						bd = new BbsHomeData();
						bd.setPagecount(pagecount);
					} else if (bd != null) {
						if ("tid".equals(tag)) {
							bd.setTid(xmlParser.nextText());
						} else if ("editer".equals(tag)) {// 发帖人
							bd.setEditer(xmlParser.nextText());
						} else if ("title".equals(tag)) {
							bd.setTitle(xmlParser.nextText());
						} else if ("views".equals(tag)) {
							bd.setViews(xmlParser.nextText());
						} else if ("avatar".equals(tag)) {
							bd.setAvatar(xmlParser.nextText());
						} else if ("replies".equals(tag)) {
							bd.setReplies(xmlParser.nextText());
						} else if ("addtime".equals(tag)) {
							bd.setAddtime(xmlParser.nextText());
						} else if ("istop".equals(tag)) {
							bd.setIstop(xmlParser.nextText());
						} else if ("identify".equals(tag)) {
							bd.setIdentify(xmlParser.nextText());
						} else if ("Praise".equals(tag)) {
							bd.setPraise(xmlParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("bbspost".equals(endTag)) {
						posts.add(bd);
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			Log.e("xml pull error", e.toString());
		}
		return posts;
	}

	/**
	 * A lighter post list with no pagecount pre-read, so parsing covers the whole document. Only
	 * tid, editer, title, Fid and addtime are kept.
	 */
	public List<BbsHomeData> fetchPostSummaries() throws Exception {
		InputStream is = openStream(new URL(url));
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsHomeData bd = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					posts = new ArrayList<BbsHomeData>();
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("bbspost".equals(tag)) {
						bd = new BbsHomeData();
					} else if (bd != null) {
						if ("tid".equals(tag)) {
							bd.setTid(xmlParser.nextText());
						} else if ("editer".equals(tag)) {// 发帖人
							bd.setEditer(xmlParser.nextText());
						} else if ("title".equals(tag)) {
							bd.setTitle(xmlParser.nextText());
						} else if ("Fid".equals(tag)) {
							bd.setFid(xmlParser.nextText());
						} else if ("addtime".equals(tag)) {
							bd.setAddtime(xmlParser.nextText());
						}
					}

					break;
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("bbspost".equals(endTag)) {
						posts.add(bd);
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return posts;
	}

	/**
	 * Moves the given parser forward from its current event until it reads postcount's text or
	 * meets its end tag, and returns "" if neither happens before END_DOCUMENT. The parser stays
	 * past the value, which is why callers run this before their own loop.
	 */
	private String readPostCount(XmlPullParser xmlParser) throws Exception {
		String count = "";
		try {
			int evtType = xmlParser.getEventType();
			loop: while (evtType != XmlPullParser.END_DOCUMENT) {

				switch (evtType) {

				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("postcount".equals(tag)) {
						// nextText leaves the parser on postcount's end tag. A following
						// readPageCount resumes from there.
						count = xmlParser.nextText();
						break loop;
					}
					break;
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("postcount".equals(endTag))
						break loop;
					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Same scan as readPostCount, but for pagecount. It consumes every event up to the value, and
	 * errors are printed and yield the value found so far.
	 */
	private String readPageCount(XmlPullParser xmlParser) throws Exception {
		String pagecount = "";
		try {
			int evtType = xmlParser.getEventType();
			loop: while (evtType != XmlPullParser.END_DOCUMENT) {

				switch (evtType) {

				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("pagecount".equals(tag)) {
						pagecount = xmlParser.nextText();
						break loop;
					}
					break;
				// This stops without a value when the scan starts on, or reaches, pagecount's end
				// tag.
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("pagecount".equals(endTag))
						break loop;
					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pagecount;
	}

	/**
	 * @decription 论坛帖子回复列表
	 */
	public List<BBsCommentData> fetchComments() throws Exception {

		InputStream is = openStream(new URL(url));
		XmlPullParser xmlParser = Xml.newPullParser();
		BBsCommentData bf = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();
			// 预先读取 postcount 与 pagecount，解析器会随之前进
			String postcount = readPostCount(xmlParser);
			String pagecount = readPageCount(xmlParser);
			while (evtType != XmlPullParser.END_DOCUMENT) {

				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					comments = new ArrayList<BBsCommentData>();
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					if ("bbspost".equals(tag)) {
						// Every reply carries the same postcount and pagecount strings read before
						// the loop.
						bf = new BBsCommentData();
						bf.setPostcount(postcount);
						bf.setPagecount(pagecount);
					} else if (bf != null) {
						if ("pid".equals(tag)) {
							bf.setPid(xmlParser.nextText());
						} else if ("floor".equals(tag)) {
							bf.setFloor(xmlParser.nextText());
						} else if ("editer".equals(tag)) {
							bf.setEditer(xmlParser.nextText());
						} else if ("title".equals(tag)) {
							bf.setTitle(xmlParser.nextText());
						} else if ("contents".equals(tag)) {
							bf.setContents(xmlParser.nextText());
						} else if ("addtime".equals(tag)) {
							bf.setAddtime(xmlParser.nextText());
						} else if ("avatar".equals(tag)) {
							bf.setAvatar(xmlParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endTag = xmlParser.getName();
					if ("bbspost".equals(endTag)) {
						// Replies are added at their end tag. bf is not cleared, so stray tags
						// after a reply still update the last one added.
						comments.add(bf);
					}
					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return comments;
	}

	/**
	 * @decription 获取点赞数据（pc、sc）
	 */
	public GetPraiseData fetchPraiseCounts() throws Exception {
		// This local url shadows the field and is built from the field's string.
		URL url = new URL(this.url);
		InputStream is = openStream(url);
		XmlPullParser xmlParser = Xml.newPullParser();
		GetPraiseData gd = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// pc and sc are read only after root opens; without root the method returns
					// null.
					if ("root".equals(tag)) {
						gd = new GetPraiseData();
					} else if (gd != null) {
						if ("pc".equals(tag)) {
							gd.setPc(xmlParser.nextText());
						} else if ("sc".equals(tag)) {
							gd.setSc(xmlParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				evtType = xmlParser.next(); // 读取下一行元素
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return gd;
	}

	/**
	 * @decription 发送点赞请求并解析 result
	 */
	public PostPraiseData fetchPostPraise() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		// These 6-second timeouts are shorter than the 10 seconds used by the other single-result
		// requests.
		con.setConnectTimeout(6 * 1000);
		con.setReadTimeout(6 * 1000);
		con.connect();
		InputStream is = con.getInputStream();
		XmlPullParser xmlParser = Xml.newPullParser();
		PostPraiseData pd = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();

			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// As in fetchModResult, the last result tag wins, and the method returns null
					// when no result tag is present.
					if ("result".equals(tag)) {
						pd = new PostPraiseData();
						pd.setResult(xmlParser.nextText());
					}

					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
			con.disconnect();
		}
		return pd;
	}

	/**
	 * @description 论坛数据统计
	 */
	public BbsPostData fetchBbsStatistics() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setConnectTimeout(10 * 1000);
		con.setReadTimeout(10 * 1000);
		con.connect();
		InputStream is = con.getInputStream();
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsPostData pd = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// The three counts are stored only after bbsstatis opens; otherwise null is
					// returned.
					if ("bbsstatis".equals(tag)) {
						pd = new BbsPostData();
					} else if (pd != null) {
						if ("yesterdayposts".equals(tag)) {
							pd.setYesterdayposts(xmlParser.nextText());
						} else if ("todayposts".equals(tag)) {
							pd.setTodayposts(xmlParser.nextText());
						} else if ("totalpost".equals(tag)) {
							pd.setTotalpost(xmlParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
			con.disconnect();
		}
		return pd;
	}

	/**
	 * @description 论坛用户信息
	 */
	public BbsUserInfo fetchUserInfo() throws Exception {
		InputStream is = openStream(new URL(url));
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsUserInfo bu = null;
		try {
			xmlParser.setInput(is, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {

				switch (evtType) {

				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String tag = xmlParser.getName();
					// rootcontent starts the user record. Any later rootcontent would replace it
					// with an empty one.
					if ("rootcontent".equals(tag)) {
						bu = new BbsUserInfo();
					} else if (bu != null) {
						if ("uid".equals(tag)) {
							bu.setUid(xmlParser.nextText());
						} else if ("username".equals(tag)) {
							bu.setUsername(xmlParser.nextText());
						} else if ("nickname".equals(tag)) {
							bu.setNickname(xmlParser.nextText());
						} else if ("isadmin".equals(tag)) {
							bu.setIsadmin(xmlParser.nextText());
						} else if ("posts".equals(tag)) {
							bu.setPosts(xmlParser.nextText());
						} else if ("gold".equals(tag)) {
							bu.setGold(xmlParser.nextText());
						} else if ("goldgroup".equals(tag)) {
							bu.setGoldgroup(xmlParser.nextText());
						} else if ("userimg".equals(tag)) {
							// The userimg tag fills the avatar field.
							bu.setAvatar(xmlParser.nextText());
						}
					}
					break;

				}
				evtType = xmlParser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			is.close();
		}
		return bu;
	}

	/**
	 * @description 社区内容列表
	 */
	public List<BbsHomeData> fetchHomeContents() throws Exception {
		// Stays null unless parsing reaches START_DOCUMENT. This request uses 30-second timeouts,
		// the longest in this class.
		List<BbsHomeData> bda = null;
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setConnectTimeout(30 * 1000);
		con.setReadTimeout(30 * 1000);
		con.connect();
		InputStream is = con.getInputStream();
		XmlPullParser xmlParser = Xml.newPullParser();
		BbsHomeData bd = null;
		// There is no catch block here, so parse errors reach the caller after finally has closed
		// the stream and disconnected.
		try {
		xmlParser.setInput(is, "UTF-8");
		int evtType = xmlParser.getEventType();
		while (evtType != XmlPullParser.END_DOCUMENT) {
			switch (evtType) {
			case XmlPullParser.START_DOCUMENT:
				bda = new ArrayList<BbsHomeData>();
				break;
			case XmlPullParser.START_TAG:
				String tag = xmlParser.getName();
				if ("content".equals(tag)) {
					bd = new BbsHomeData();
				} else if (bd != null) {
					if ("tid".equals(tag)) {
						bd.setTid(xmlParser.nextText());
					} else if ("poster".equals(tag)) {
						bd.setPoster(xmlParser.nextText());
					} else if ("title".equals(tag)) {
						bd.setTitle(xmlParser.nextText());
					} else if ("views".equals(tag)) {
						bd.setViews(xmlParser.nextText());
					} else if ("posterimg".equals(tag)) {
						bd.setPosterimg(xmlParser.nextText());
					} else if ("Praise".equals(tag)) {
						bd.setPraise(xmlParser.nextText());
					} else if ("replies".equals(tag)) {
						bd.setReplies(xmlParser.nextText());
					} else if ("addtime".equals(tag)) {
						bd.setAddtime(xmlParser.nextText());
					} else if ("istop".equals(tag)) {
						bd.setIstop(xmlParser.nextText());
					} else if ("identify".equals(tag)) {
						bd.setIdentify(xmlParser.nextText());
					} else if ("digest".equals(tag)) {
						bd.setDigest(xmlParser.nextText());
					} else if ("zan".equals(tag)) {
						bd.setZan(xmlParser.nextText());
					} else if ("fenxiang".equals(tag)) {
						bd.setFenxiang(xmlParser.nextText());
					} else if ("message".equals(tag)) {
						bd.setMessage(xmlParser.nextText());
					} else if ("imglist".equals(tag)) {
						bd.setImgList(xmlParser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				String tag2 = xmlParser.getName();
				if ("content".equals(tag2)) {
					bda.add(bd);
					// Clearing bd after each content means child tags outside any content element
					// are ignored, instead of overwriting the last item.
					bd = null;
				}
				break;
			}
			evtType = xmlParser.next(); // 读取下一行元素
		}
		} finally {
			is.close();
			con.disconnect();
		}

		return bda;
	}

}
