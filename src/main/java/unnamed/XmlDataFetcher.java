/*
 * Downloads XML from the URL given at construction and maps it to domain objects with a pull
 * parser, one method per response shape. List methods create a fresh static list at the document
 * start, build an object at each record start tag, fill its fields from child tags by name, and
 * add it at the record end tag. Single-object methods keep the last record element seen and return
 * it, or null when none appears. Connection errors propagate from every method; list methods print
 * and rethrow parse errors, while single-object methods print them and return what was built.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import com.daldevan.anxindainew.domain.AssignMentData;
import com.daldevan.anxindainew.domain.BindData;
import com.daldevan.anxindainew.domain.DrawMoneyData;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.domain.MybbsData;
import com.daldevan.anxindainew.domain.ReturnPlanData;
import com.daldevan.anxindainew.domain.ToupLevelData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 获取网络上的xml文件，并解析成对象或List
 *
 */
public class XmlDataFetcher {

	/**
	 * xml文件的地址
	 */
	String url = "";

	/**
	 * 解析好的对象的集合
	 */
	private static List<AssignMentData> assignments; // 债权转让
	// 还款计划
	private static List<ReturnPlanData> returnPlans;

	/**
	 * Like the other static lists, this is replaced by a new list whenever its fetch method sees a
	 * document start and is returned as is, so all instances share the latest one.
	 */
	private static List<BindData> securityQuestions; // 密保问题

	// 借款信息
	private static List<AssignMentData> loanInfos;

	Context context;

	/**
	 * 带参的构造方法
	 */
	public XmlDataFetcher(String url, Context context) {
		// Every fetch method builds a new URL from this string, so a malformed value fails with
		// MalformedURLException before any connection is made.
		this.url = url;
		this.context = context;
	}

	/**
	 * 建立联网流
	 */
	private InputStream openStream(URL url) throws Exception {
		// Connects with 10-second connect and read timeouts and returns the response body; any
		// connection or HTTP error is thrown to the caller, since nothing here catches it.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.connect();
		return connection.getInputStream();
	}

	// 回款计划
	public List<ReturnPlanData> fetchReturnPlans() throws Exception {
		// Opens its own connection with 30-second timeouts instead of openStream's 10; failures
		// here happen before the try, so they reach the caller without being printed.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.connect();
		InputStream inputStream = connection.getInputStream();

		// A pull parser that parses a straight line of markup and outputs
		// parsing events.
		XmlPullParser parser = Xml.newPullParser();
		// Only parsing is inside the try. A parse error is printed and then rethrown to the
		// caller.
		try {
			parser.setInput(inputStream, "UTF-8");

			// The current event type can be determined by calling next().
			int type = parser.getEventType();
			ReturnPlanData object = null;

			// Each pass handles the current event and then advances; nextText leaves the parser on
			// a field's end tag, so the following next() steps past it and field end tags never
			// reach the END_TAG case.
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					// If setInput throws, this line never runs, and the exception reaches the
					// caller.
					returnPlans = new ArrayList<ReturnPlanData>();
					break;

				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// A new record starts here; break only leaves the switch, so the loop still
					// advances to the item's first child.
					if ("item".equals(name)) {
						object = new ReturnPlanData();
						break;
					}
					// Field tags before the first item are ignored while object is null, and
					// unknown tags inside an item are skipped along with their text.
					if (object != null) {
						if ("paydate".equals(name)) {
							object.setPaydate(parser.nextText());
						} else if ("amount".equals(name)) {
							object.setAmount(parser.nextText());
						} else if ("periodinfo".equals(name)) {
							object.setPeriodinfo(parser.nextText());
						}
					}
					break;

				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName())) {
						// For <list><item><amount>5</amount></item><item/></list> two objects are
						// added: the first with amount 5, the second with no field set, since an
						// empty item still ends.
						returnPlans.add(object);
					}
					break;
				}
				// Proceeds to the next event
				type = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after printing, so callers see parse errors; the static list keeps any
			// records added before the failure.
			throw e;
		}
		// Returns the shared static list itself, empty when no item tags appear.
		return returnPlans;
	}

	// 借款信息
	public List<AssignMentData> fetchLoanInfos() throws Exception {
		// Same flow as fetchReturnPlans, but through openStream with 10-second timeouts and with
		// loaninfo elements as records.
		InputStream inputStream = openStream(new URL(url));
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			AssignMentData object = null;
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					loanInfos = new ArrayList<AssignMentData>();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("loaninfo".equals(name)) {
						object = new AssignMentData();
						break;
					}
					if (object != null) {
						// Tag matching is case-sensitive, so an id tag would be ignored.
						if ("ID".equals(name)) {
							object.setID(parser.nextText());
						} else if ("OldPrincipal".equals(name)) {
							object.setOldPrincipal(parser.nextText());
						} else if ("OldInterest".equals(name)) {
							object.setOldInterest(parser.nextText());
						} else if ("AppointedDate".equals(name)) {
							object.setAppointedDate(parser.nextText());
						}
					}
					break;

				case XmlPullParser.END_TAG:
					if ("loaninfo".equals(parser.getName())) {
						// Each loaninfo end tag appends the object built since its start tag; it
						// fills the loanInfos list, separate from assignments though both hold
						// AssignMentData.
						loanInfos.add(object);
					}
					break;
				}
				type = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return loanInfos;
	}

	// 债权转让
	public List<AssignMentData> fetchAssignments() throws Exception {
		// Same flow again with assignmentinfo records and five fields, collected into the static
		// assignments list.
		InputStream inputStream = openStream(new URL(url));
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");

			int type = parser.getEventType();
			AssignMentData object = null;

			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					assignments = new ArrayList<AssignMentData>();
					break;

				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("assignmentinfo".equals(name)) {
						object = new AssignMentData();
						break;
					}
					if (object != null) {
						if ("ID".equals(name)) {
							object.setID(parser.nextText());
						} else if ("Principal".equals(name)) {
							object.setPrincipal(parser.nextText());
						} else if ("Fee".equals(name)) {
							object.setFee(parser.nextText());
						} else if ("AddTime".equals(name)) {
							object.setAddTime(parser.nextText());
						} else if ("State".equals(name)) {
							object.setState(parser.nextText());
						}
					}
					break;

				case XmlPullParser.END_TAG:
					if ("assignmentinfo".equals(parser.getName())) {
						assignments.add(object);
					}
					break;
				}

				type = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return assignments;
	}

	/**
	 * Reads a flat list of question elements with no wrapper record, producing one BindData per
	 * question text.
	 */
	public List<BindData> fetchSecurityQuestions() throws Exception {
		InputStream inputStream = openStream(new URL(url));
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					securityQuestions = new ArrayList<BindData>();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("question".equals(name)) {
						// nextText throws if a question holds child elements; the catch then
						// prints and rethrows, leaving earlier questions in the static list.
						String s = parser.nextText();
						BindData object = new BindData();
						object.setQuestions(s);
						securityQuestions.add(object);
					}
					break;

				case XmlPullParser.END_TAG:
					if ("questions".equals(parser.getName())) {
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return securityQuestions;
	}

	// 还款计划
	public ReturnPlanData fetchReturnPlan() throws Exception {
		// Reads one ReturnPlan record with 30-second timeouts; unlike fetchReturnPlans it collects
		// no list, and a second ReturnPlan element would replace the first, so the last one wins.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.connect();
		InputStream inputStream = connection.getInputStream();

		XmlPullParser parser = Xml.newPullParser();
		ReturnPlanData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();

			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				// No END_TAG case is needed because the object is returned whole after the
				// document ends rather than added anywhere.
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("ReturnPlan".equals(name)) {
						object = new ReturnPlanData();
						break;
					}
					if (object != null) {
						// Names are matched exactly as written, so moneyOne and moneyThree must be
						// lower camel case while MoneySix is capitalised.
						if ("LoanTotal".equals(name)) {
							object.setLoanTotal(parser.nextText());
						} else if ("LoanCount".equals(name)) {
							object.setLoanCount(parser.nextText());
						} else if ("weighting".equals(name)) {
							object.setWeighting(parser.nextText());
						} else if ("EndTime".equals(name)) {
							object.setEndTime(parser.nextText());
						} else if ("moneyOne".equals(name)) {
							object.setMoneyOne(parser.nextText());
						} else if ("moneyThree".equals(name)) {
							object.setMoneyThree(parser.nextText());
						} else if ("MoneySix".equals(name)) {
							object.setMoneySix(parser.nextText());
						} else if ("NearPlan1".equals(name)) {
							object.setNearPlan1(parser.nextText());
						} else if ("NearPlan2".equals(name)) {
							object.setNearPlan2(parser.nextText());
						} else if ("NearPlan3".equals(name)) {
							object.setNearPlan3(parser.nextText());
						} else if ("NearPlanDate1".equals(name)) {
							object.setNearPlanDate1(parser.nextText());
						} else if ("NearPlanDate2".equals(name)) {
							object.setNearPlanDate2(parser.nextText());
						} else if ("NearPlanDate3".equals(name)) {
							object.setNearPlanDate3(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			// Parse errors stop here: they are printed, not rethrown, so a broken document returns
			// null or a partly filled object.
			e.printStackTrace();
		}
		return object;

	}

	// 用户关键信息修改接口
	public ModData fetchChangeInfo() throws Exception {
		// Returns a ModData holding the result text of a changeinfo element, or null if that
		// element never appears; result tags outside it are ignored because object is still null.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		XmlPullParser parser = Xml.newPullParser();
		ModData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("changeinfo".equals(name)) {
						object = new ModData();
						break;
					}
					if (object != null) {
						if ("result".equals(name)) {
							object.setResult(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	// 论坛信息接口
	public MybbsData fetchMybbsScores() throws Exception {
		// Opens its own 30-second connection like fetchChangeInfo and reads a single record.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		XmlPullParser parser = Xml.newPullParser();
		MybbsData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// Here the record element itself is named result, whereas in fetchChangeInfo
					// and fetchVerificationInfo result is a child field read as text.
					if ("result".equals(name)) {
						object = new MybbsData();
						break;
					}
					if (object != null) {
						if ("scores".equals(name)) {
							object.setScores(parser.nextText());
						} else if ("prestige".equals(name)) {
							object.setPrestige(parser.nextText());
						} else if ("gold".equals(name)) {
							object.setGold(parser.nextText());
						} else if ("topics".equals(name)) {
							object.setTopics(parser.nextText());
						} else if ("posts".equals(name)) {
							object.setPosts(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return object;

	}

	// 基本信息---实名认证
	public ModData fetchVerificationInfo() throws Exception {
		// Same as fetchChangeInfo except the record is verificationinfo and the timeouts are 10
		// seconds.
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.connect();
		InputStream inputStream = connection.getInputStream();
		XmlPullParser parser = Xml.newPullParser();
		ModData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("verificationinfo".equals(name)) {
						object = new ModData();
						break;
					}
					if (object != null) {
						if ("result".equals(name)) {
							object.setResult(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	// 投资VIP
	public ToupLevelData fetchVipInfo() throws Exception {
		// Uses openStream and fills one ToupLevelData from the uservipinfo children; every field
		// value is stored as the raw text nextText returns.
		InputStream inputStream = openStream(new URL(url));
		XmlPullParser parser = Xml.newPullParser();
		ToupLevelData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("uservipinfo".equals(name)) {
						object = new ToupLevelData();
						break;
					}
					if (object != null) {
						if ("VipType".equals(name)) {
							object.setVipType(parser.nextText());
						} else if ("MonthFee".equals(name)) {
							object.setMonthFee(parser.nextText());
						} else if ("HalfYearFee".equals(name)) {
							object.setHalfYearFee(parser.nextText());
						} else if ("HalfYearSaveFee".equals(name)) {
							object.setHalfYearSaveFee(parser.nextText());
						} else if ("YearSaveFee".equals(name)) {
							object.setYearSaveFee(parser.nextText());
						} else if ("YearFee".equals(name)) {
							object.setYearFee(parser.nextText());
						} else if ("VipState".equals(name)) {
							object.setVipState(parser.nextText());
						} else if ("VipEndTime".equals(name)) {
							object.setVipEndTime(parser.nextText());
						} else if ("Available".equals(name)) {
							object.setAvailable(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;

	}

	// 提现信息
	public DrawMoneyData fetchDrawMoneyInfo() throws Exception {
		// Fills one DrawMoneyData from a drawinfo element; as in the other single-object methods,
		// a second drawinfo would replace the first and parse errors end with what was read so
		// far.
		InputStream inputStream = openStream(new URL(url));

		XmlPullParser parser = Xml.newPullParser();
		DrawMoneyData object = null;
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("drawinfo".equals(name)) {
						object = new DrawMoneyData();
						break;
					}
					if (object != null) {
						if ("Account".equals(name)) {
							object.setAccount(parser.nextText());
						} else if ("BankType".equals(name)) {
							object.setBankType(parser.nextText());
						} else if ("BankName".equals(name)) {
							object.setBankName(parser.nextText());
						} else if ("Mobile".equals(name)) {
							object.setMobile(parser.nextText());
						} else if ("RealName".equals(name)) {
							object.setRealName(parser.nextText());
						} else if ("Available".equals(name)) {
							object.setAvailable(parser.nextText());
						} else if ("TodayAvailable".equals(name)) {
							object.setTodayAvailable(parser.nextText());
						}
					}
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when no drawinfo element was seen.
		return object;

	}
}
