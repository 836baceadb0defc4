package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.daldevan.anxindainew.BbsPublishActivity;

import java.io.IOException;

/**
 * Decodes each selected path from SelectedPaths.index onward, caches the bitmap and posts what=1
 * to the adapter's handler after every image and once more when the loop ends.
 */
public class PublishImageLoader implements Runnable {
	final BbsPublishActivity.ImageGridAdapter owner;

	public PublishImageLoader(BbsPublishActivity.ImageGridAdapter adapter) {
		owner = adapter;
	}

	public void run() {
		while (SelectedPaths.index != SelectedPaths.paths.size()) {
			try {
				if (SelectedPaths.paths.size() > 0) {
					String path = SelectedPaths.paths.get(SelectedPaths.index);
					Bitmap bitmap = SelectedPaths.decodeBitmap(path);
					SelectedPaths.bitmaps.add(bitmap);
					String num = "";
					// Cache name is the file name without extension, e.g.
					// "/sdcard/DCIM/img_01.jpg" gives "img_01"; a path with no dot keeps
					// everything after the last slash.
					if (path.contains(".")) {
						num = path.substring(path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
					} else {
						num = path.substring(path.lastIndexOf("/") + 1,
								path.length());
					}
					ImageFileUtils.saveBitmap(bitmap, num + "");
					SelectedPaths.index++;
					Message message = new Message();
					message.what = 1;
					owner.handler.sendMessage(message);
				} else {
					// No paths left: stop without notifying the handler.
					return;
				}

			} catch (IOException e) {
				e.printStackTrace();
				// A path that cannot be decoded is dropped, so paths and bitmaps stay aligned; an
				// image decoded but not saved keeps its bitmap and is passed over.
				if (SelectedPaths.bitmaps.size() > SelectedPaths.index) {
					SelectedPaths.index++;
				} else {
					SelectedPaths.paths.remove(SelectedPaths.index);
				}
			}
		}
		// Sent after the loop even if index already equalled the list size, so the handler
		// refreshes once more.
		Message message = new Message();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
}
