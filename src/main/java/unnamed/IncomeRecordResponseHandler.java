/*
 * Handles a successful income-record response by parsing the same XML string twice. First, a DOM
 * parse reads the pagecount element into the activity's total page count. Then the activity's own
 * parser replaces the stored income list. The request type given at construction decides how that
 * list reaches the screen: a normal load builds a new adapter, a refresh swaps the adapter's list
 * and resets the page to 1, and a load-more appends the parsed rows. Each parse can fail
 * independently; failures are only printed and the rest still runs.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.domain.MyGoldIncomeData;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class IncomeRecordResponseHandler implements ApiRequest.SuccessCallback {

    /**
     * 请求类型
     */
    private final String requestType;

    public IncomeRecordResponseHandler(final MyIncomeRecordActivity activity,final String requestType){
        this.activity = activity;
        this.requestType = requestType;
    }

    final MyIncomeRecordActivity activity;

    @Override
    public void onSuccess(String response) {
        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Rejects doctype declarations where the parser supports this feature, so the
                // response cannot pull in external entities. Parsers that lack the feature throw,
                // and the builder keeps its defaults.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            final DocumentBuilder db = dbf.newDocumentBuilder();
            final StringReader sr = new StringReader(response);
            final InputSource is = new InputSource(sr);
            final Document doc = db.parse(is);
            final Element element = doc.getDocumentElement();
            // Only the first pagecount element is read. For <pagecount>7</pagecount> the total
            // becomes 7. If the element is missing or not a number, the exception is caught below
            // and the total is left unchanged.
            final NodeList idlist = element.getElementsByTagName("pagecount");
            final Element subelement = (Element) idlist.item(0);
            MyIncomeRecordActivity.setTotalPages(activity,Integer.valueOf(subelement.getTextContent()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the spinner whether or not the page count was read.
        MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
        boolean incomeParsed = false;
        try {

            // If parsing throws, the previous income list stays in place; load-more does not append it.
            MyIncomeRecordActivity.setIncomeList(activity,activity.parseIncomeXml(response));
            // Set only after the new list has been stored; the load-more loop depends on it.
            incomeParsed = true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        if(requestType.equals(MyIncomeRecordActivity.getNormalType(activity))) {
            // A null or empty list shows the no-data icon instead, and the hint text is hidden so
            // the two do not overlap.
            if (MyIncomeRecordActivity.getIncomeList(activity) != null && MyIncomeRecordActivity.getIncomeList(activity).size() != 0) {
                MyIncomeRecordActivity.setIncomeAdapter(activity,new GoldIncomeAdapter(activity,MyIncomeRecordActivity.getIncomeList(activity)));
                MyIncomeRecordActivity.getListView(activity).setAdapter(MyIncomeRecordActivity.getIncomeAdapter(activity));
                MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.GONE);

            } else {
                MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
                MyIncomeRecordActivity.getListView(activity).setVisibility(View.GONE);

                MyIncomeRecordActivity.getNoDataIcon(activity).setVisibility(View.VISIBLE);
                MyIncomeRecordActivity.getNoDataHint(activity).setVisibility(View.GONE);
            }
        }else if(requestType.equals(MyIncomeRecordActivity.getRefreshType(activity))){

            if (MyIncomeRecordActivity.getIncomeList(activity) != null && MyIncomeRecordActivity.getIncomeList(activity).size() != 0) {

                // Refresh reuses the existing adapter, so a normal load must have created it
                // first.
                MyIncomeRecordActivity.getIncomeAdapter(activity).incomeList = MyIncomeRecordActivity.getIncomeList(activity);
                MyIncomeRecordActivity.getIncomeAdapter(activity).notifyDataSetChanged();
                MyIncomeRecordActivity.getListView(activity).setRefreshSuccess("加载成功");
                // Load-more is started again only after a successful refresh.
                MyIncomeRecordActivity.getListView(activity).startLoadMore();
                //表示重置刷新就是第一页
                activity.currentPage = 1;
            } else {
                MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
                MyIncomeRecordActivity.getListView(activity).setVisibility(View.GONE);
                MyIncomeRecordActivity.getNoDataIcon(activity).setVisibility(View.VISIBLE);
                MyIncomeRecordActivity.getNoDataHint(activity).setVisibility(View.GONE);
            }
        }else if(requestType.equals(MyIncomeRecordActivity.getLoadMoreType(activity))){

            // Rows are appended one by one to the adapter's own list; for example, 10 shown rows
            // plus a parsed page of 5 gives 15.
            for (int i = 0; incomeParsed && i < MyIncomeRecordActivity.getIncomeList(activity).size(); i++) {
                  MyGoldIncomeData tempIncomeData = MyIncomeRecordActivity.getIncomeList(activity).get(i);
                MyIncomeRecordActivity.getIncomeAdapter(activity).incomeList.add(tempIncomeData);
            }
            MyIncomeRecordActivity.getIncomeAdapter(activity).notifyDataSetChanged();
            // Runs even when nothing was appended, so the footer's loading state always ends.
            MyIncomeRecordActivity.getListView(activity).setLoadMoreSuccess();
        }
    }
}
