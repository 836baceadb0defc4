/*
 * postForm and postField wrap postFormWithFiles. It writes each text field, then each file, as
 * parts split by a random boundary, closes the body and passes the response to parse. A non-200
 * status returns null, while network, file and XML errors arrive as IOException. Only the text of
 * the five known tags is kept, and a later tag of the same name overwrites an earlier one.
 */
package unnamed;

import android.util.Xml;

import com.daldevan.anxindainew.domain.ModData;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Posts text fields (and files) as multipart/form-data and reads the XML answer into a ModData:
 * result, scores and the uploaded pictures' addresses ct1..ct3, wherever they stand.
 */
public class MultipartUploader {

	public static ModData postForm(String url, Map<String, String> params) throws IOException {
		return postFormWithFiles(url, params, null);
	}

	public static ModData postField(String url, String name, String value) throws IOException {
		return postFormWithFiles(url, Collections.singletonMap(name, value), null);
	}

	public static ModData postFormWithFiles(String url, Map<String, String> params, Map<String, File> files)
			throws IOException {
		// A random UUID is unlikely to appear inside field values or file bytes, where it would
		// end a part early.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		// 30 s each for connecting and for waiting on data.
		con.setConnectTimeout(30000);
		con.setReadTimeout(30000);
		con.setDoOutput(true);
		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = con.getOutputStream();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// e.g. name a with value 1 writes the boundary line, the disposition line naming
				// a, a blank line, then 1 and CRLF.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (Map.Entry<String, File> e : files.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(e.getValue());
				byte[] buf = new byte[8192];
				// Copies the file in 8 KB chunks until read returns no more bytes.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The "--" after the boundary marks the end of the body.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		// getResponseCode sends the request and waits for the status line.
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		return parse(con.getInputStream());
	}

	private static ModData parse(InputStream in) throws IOException {
		ModData data = new ModData();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Walks every event; text after a matching start tag is taken with nextText, and other
			// tags are passed over.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if ("result".equals(name)) {
					data.setResult(parser.nextText());
				} else if ("scores".equals(name)) {
					data.setScores(parser.nextText());
				} else if ("ct1".equals(name)) {
					data.setCt1(parser.nextText());
				} else if ("ct2".equals(name)) {
					data.setCt2(parser.nextText());
				} else if ("ct3".equals(name)) {
					data.setCt3(parser.nextText());
				}
			}
		} catch (Exception e) {
			// Parser and other errors are wrapped, so callers handle one exception type.
			throw new IOException(e);
		} finally {
			// Closes the response stream on both success and failure.
			in.close();
		}
		return data;
	}
}
