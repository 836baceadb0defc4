/*
 * Downloads an XML document over HTTP and turns it into a list of FrozenData records, each holding
 * the FrozenChildData items nested inside it. fetchFrozenData opens the connection and hands the
 * stream to a SAX parser, with this object as the handler. The callbacks share currentTag,
 * currentInfo, currentItem and the two lists as parse state. startElement opens a record,
 * characters fills its fields from the current tag, and endElement files it.
 */
package unnamed;

import android.content.Context;

import com.daldevan.anxindainew.domain.FrozenChildData;
import com.daldevan.anxindainew.domain.FrozenData;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FrozenDataXmlParser extends DefaultHandler{
String url = "";
private String currentTag;
private FrozenData currentInfo;
private FrozenChildData currentItem;
private List<FrozenData> infos;
private List<FrozenChildData> items;
Context context;
public FrozenDataXmlParser(String url, Context context) {
	this.url = url;
	EmptyLog.logMessage("dongjiezijin_path==="+this.url);
	this.context = context;
}
public List<FrozenData> fetchFrozenData() throws Exception {
	SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
	URL url1 = new URL(url);
	HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
	
	// Both the connect and read timeouts are 6000 ms. A slow server raises an exception that
	// fetchFrozenData passes to its caller instead of returning a partial list.
	httpURLConnection.setConnectTimeout(6000);
	httpURLConnection.setReadTimeout(6000);
	httpURLConnection.connect();
	
	InputStream in = httpURLConnection.getInputStream();
    parser.parse(in, this);
    in.close();
	return getInfos();
}

@Override
// 外部实体一律解析为空内容
public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
	return new InputSource(new StringReader(""));
}

@Override
// 处理文档开始的事件
public void startDocument() throws SAXException {
	items = new ArrayList<>();
	infos = new ArrayList<>();
}

@Override
// 处理文本节点
public void characters(char[] ch, int start, int length) throws SAXException {
	String data = new String(ch, start, length);
	if(currentInfo != null){ 
		if("typeid".equals(currentTag)) {
			currentInfo.setTypeid(data);
		}
		if ("total".equals(currentTag)) {
			currentInfo.setTotal(data);
		}
	}	     
	if(currentItem != null){ 			
		if ("name".equals(currentTag)) {
			currentItem.setName(data);
		}
		if ("amount".equals(currentTag)) {
			currentItem.setAmount(data);
		}
		if ("addtime".equals(currentTag)) {
			currentItem.setAddtime(data);
		}
	}
}

@Override
// 处理标签开始的事件
public void startElement(String uri, String localName, String qName,
		Attributes attributes) throws SAXException {
	
	if("info".equals(qName) ){ 
		currentInfo = new FrozenData();
	}
	if("item".equals(qName) ){ 
		currentItem = new FrozenChildData();
	}
	this.currentTag = qName;
	
}

@Override
// 处理标签结束的事件
public void endElement(String uri, String localName, String qName)
		throws SAXException {
	if(currentInfo != null ){ 
		if("info".equals(qName)){ 
			
			// Items collected since the last info closed are attached here and a fresh list is
			// started. For example, <info><item><name>a</name></item></info> yields one record
			// whose datas list holds one item named a.
			currentInfo.setDatas(items);

			infos.add(currentInfo);
			currentInfo = null;
			items = new ArrayList<FrozenChildData>();
		}
	}
	if(currentItem != null ){ 
		if("item".equals(qName)){ 
			items.add(currentItem);
			currentItem= null;
		}
	}
	// Clearing the tag stops text between elements, such as whitespace, from overwriting the
	// fields just set.
	currentTag = null;
}
public List<FrozenChildData> getItems() {
	return items;
}
public List<FrozenData> getInfos() {
	return infos;
}

}
