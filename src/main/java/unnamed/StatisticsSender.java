/*
 * Sends tracking statistics by posting the device's IP address, platform 2, a device JSON string
 * and the user id to a given path through HttpClient2. The IP comes from Wi-Fi when Wi-Fi is
 * enabled, and otherwise from the first pass over the network interfaces. The device JSON comes
 * from SplashActivityNew.buildDeviceJson, so the context must be an Activity. buildTrackUrl builds
 * tracking paths from the page constants.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.daldevan.anxindainew.SplashActivityNew;
import com.loopj.android.http.RequestParams;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class StatisticsSender {
	private Context context;

	public StatisticsSender(Context context) {
		this.context = context;
	}

	private String getSplashParam() {
		// The cast throws if this sender was built with a non-Activity context.
		return SplashActivityNew.buildDeviceJson((Activity) context);
	}

	private String getWifiIp() {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			return getNetworkIp();
		} else {
			int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			return formatIp(ipAddress);
		}
	}

	private String formatIp(int ipAddress) {
		// The int holds the lowest byte first, and masking with 0xFF removes the sign bits from
		// the shifts. For example, 0x0101A8C0 gives 192.168.1.1.
		String ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "."
				+ (ipAddress >> 24 & 0xFF);
		return ip;
	}

	private String getNetworkIp() {
		// Later matches overwrite earlier ones, so the last non-loopback address wins, and it may
		// be IPv6. The result is empty if there is no such address or a SocketException occurs.
		String address = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						address = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return address;
	}

	/**
	 * Appends the page name, such as one of the constants below, to the fixed tracking base.
	 */
	public String buildTrackUrl(String page) {
		return "http://tg.lender.example:801/track/" + page;
	}

	/**
	 * Same as sendStatisticsWithUid, except that it also sends a title and uses the
	 * SendSuccessListener and SendFailureListener pair.
	 */
	public void sendStatistics(String path, String uid, String title) {
		String p = this.getSplashParam();
		String ip = this.getWifiIp();
		// The device JSON and the IP are computed on every call rather than cached.
		RequestParams params = new RequestParams();
		params.put("ip", ip);
		params.put("title", title);
		params.put("platform", 2);
		params.put("p", p);
		params.put("uid", uid);
		EmptyLog.logMessage("post参数--" + path + "&ip=" + ip
				+ "&platform=2&p=" + p);
		HttpClient2 client = new HttpClient2(path, context, params);
		client.post("", new SendSuccessListener(this),
				new SendFailureListener(this));
	}

	/**
	 * Same request without a title; its results go to the Plain listener pair, which only logs.
	 */
	public void sendStatisticsWithUid(String path, String uid) {
		String p = this.getSplashParam();
		String ip = this.getWifiIp();
		RequestParams params = new RequestParams();
		params.put("ip", ip);
		params.put("platform", 2);
		params.put("p", p);
		params.put("uid", uid);
		EmptyLog.logMessage(path + "&ip=" + ip + "&platform=2"
				+ "&p=" + p + "&uid=" + uid);
		HttpClient2 client = new HttpClient2(path, context, params);
		client.post("", new PlainSendSuccessListener(this),
				new PlainSendFailureListener(this));
	}

	/**
	 * Page names for buildTrackUrl, plus a client type and an enabled flag.
	 */
	public static final String DOWNLOAD_PAGE = "download.aspx";
	public static final String REGIST_PAGE = "regist.aspx";
	public static final String AUTH_PAGE = "authentication.aspx";
	public static final String PAY_PAGE = "pay.aspx";
	public static final String INVEST_PAGE = "invest.aspx";
	public static final String WITHDRAW_PAGE = "withdraw.aspx";
	public static final String POSTING_PAGE = "posting.aspx";
	public static final String CLIENT_TYPE = "3";
	public static final String FLAG_ENABLED = "1";

}
