/*
 * Keeps one lazily created instance whose Handler, built in the private constructor, routes
 * message code 92 to a status check, while release() drops the held client.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.R;

public class LocationService implements Controllable {
	private static LocationService instance = null;
	private R client = null;
	private Handler handler = null;

	public static LocationService getInstance() {
		if (instance == null) {
			instance = new LocationService();
		}
		return instance;
	}

	private LocationService() {
		this.handler = new LocationHandler();
	}

	private void checkStatus() {
		try {

			if (LocationSettings.enabled) {
				boolean running = ServerUrlProvider.active;
			}

		} catch (Exception ex) {

		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void release() {
		// a() is called only when a client is held; the field is cleared either way, so repeated
		// release calls do nothing further.
		if (this.client != null)
			this.client.a();
		this.client = null;
	}

	@Override
	public Handler getHandler() {
		return this.handler;
	}

	public class LocationHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// While this flag is false the message is dropped without reaching
			// super.handleMessage.
			if (com.baidu.location.g.af == false)
				return;
			switch (msg.what) {
			case 92:
				checkStatus();
				break;
			}
			super.handleMessage(msg);
		}
	}

}
