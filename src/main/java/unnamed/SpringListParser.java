/*
 * parse opens an HTTP connection with 6-second connect and read timeouts, feeds its stream to a
 * SAX parser with this object as handler and returns the list made in startDocument, so each call
 * starts from an empty list. Element text gathers in text, which is cleared at every start and end
 * tag, so a leaf element's value is just its own trimmed content. currentPhoto and currentUser
 * mark which entity is open: closing a photo adds it to the open user, and closing a user adds the
 * user to the list.
 */
package unnamed;

import android.content.Context;

import com.daldevan.anxindainew.entity.SpringListChildEntity;
import com.daldevan.anxindainew.entity.SpringListEntity;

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

/**
 * Fetches one page of the photo contest and reads it: each &lt;user&gt; (text_username, uid) holds
 * its &lt;photo&gt; items (text_comment, image_url, praise_num, tid, time).
 */
public class SpringListParser extends DefaultHandler {
	String url = "";
	Context context;
	private List<SpringListEntity> users;
	private SpringListEntity currentUser;
	private SpringListChildEntity currentPhoto;
	private StringBuilder text = new StringBuilder();

	public SpringListParser(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	public List<SpringListEntity> parse() throws Exception {
		SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(6000);
		connection.setReadTimeout(6000);
		connection.connect();

		InputStream in = connection.getInputStream();
		parser.parse(in, this);
		in.close();
		return users;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
		// Every external entity or DTD resolves to empty input, so the parser fetches nothing
		// beyond the response itself.
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startDocument() throws SAXException {
		users = new ArrayList<SpringListEntity>();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		// Example: <user><uid>9</uid><photo><tid>7</tid></photo></user> gives one user with uid 9
		// holding one photo with tid 7; tags matching no branch are ignored.
		if ("user".equals(qName)) {
			currentUser = new SpringListEntity();
			currentUser.setChild_list(new ArrayList<SpringListChildEntity>());
		} else if ("photo".equals(qName)) {
			currentPhoto = new SpringListChildEntity();
		}
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String value = text.toString().trim();
		// The photo is tested first, so tid, time and the other photo fields inside a photo go to
		// the photo and not to the user.
		if (currentPhoto != null) {
			if ("photo".equals(qName)) {
				currentUser.getChild_list().add(currentPhoto);
				currentPhoto = null;
			} else if ("text_comment".equals(qName)) {
				currentPhoto.setText_comment(value);
			} else if ("image_url".equals(qName)) {
				currentPhoto.setImage_url(value);
			} else if ("praise_num".equals(qName)) {
				currentPhoto.setPraise_num(value);
			} else if ("tid".equals(qName)) {
				currentPhoto.setTid(value);
			} else if ("time".equals(qName)) {
				currentPhoto.setTime(value);
			}
		} else if (currentUser != null) {
			if ("user".equals(qName)) {
				users.add(currentUser);
				currentUser = null;
			} else if ("text_username".equals(qName)) {
				currentUser.setText_username(value);
			} else if ("uid".equals(qName)) {
				currentUser.setUid(value);
			}
		}
		text.setLength(0);
	}
}
