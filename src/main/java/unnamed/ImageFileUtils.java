/*
 * The copies are written, deleted and cleared in one folder, "formats", under external storage.
 * saveBitmap adds the .JPEG suffix itself, while deleteFile takes the full file name.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The compressed copies of the images chosen for a topic, kept as NAME.JPEG in one folder on the
 * external storage until the topic is sent or dropped.
 */
public class ImageFileUtils {

    static File dir() {
        return new File(Environment.getExternalStorageDirectory(), "formats");
    }

    public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
        File dir = dir();
        // A folder that neither exists nor can be made is reported as an IOException before any
        // file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"));
        try {
            // Quality is 90, and an existing file of the same name is overwritten; finally closes
            // the file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    public static void deleteFile(String fileName) {
        new File(dir(), fileName).delete();
    }

    /** Deletes every saved copy. */
    public static void clearFiles() {
        // listFiles gives null when the folder is missing or unreadable, and then nothing is
        // deleted.
        File[] files = dir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
