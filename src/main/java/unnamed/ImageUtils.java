/*
 * Each helper is static and shares no state with the others. scaleBitmap only ever shrinks,
 * loadScaledBitmap decodes a file at half resolution, rotateBitmapByExif turns a bitmap by the
 * EXIF tag, bitmapToBase64 compresses to JPEG text, and drawableToBitmap renders any Drawable into
 * a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Photo helpers for the upload screens: loading, scaling, turning upright, and Base64 for upload.
 */
public class ImageUtils {

    /** The bitmap shrunk to fit within width x height, keeping its proportions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The smaller of the two ratios makes both sides fit. Example: 2000x1000 into 800x800
        // gives min(0.4, 0.8) = 0.4, so the result is 800x400.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A bitmap that already fits comes back as the same object, not a copy.
        if (scale >= 1) {
            return bitmap;
        }
        // Each side is kept at one pixel or more, because rounding a very thin side could give 0,
        // which createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** A camera photo saved under that name in external storage, decoded at half size. */
    public static Bitmap loadScaledBitmap(String fileName) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 halves each side and keeps a quarter of the pixels; 4000x3000, for
        // example, decodes as 2000x1500.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // decodeFile returns null rather than throwing for a missing or unreadable file, so that
        // case is raised here as an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        return bitmap;
    }

    /** JPEG of the bitmap in Base64 (no line breaks). */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80, lower than the 90 that ImageFileUtils uses for saved copies.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap turned as the EXIF orientation of the photo file says. */
    public static Bitmap rotateBitmapByExif(String path, Bitmap bitmap) throws IOException {
        // A file with no orientation tag counts as normal, and the bitmap comes back unchanged.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Mirrored orientations and any others leave the bitmap as it is.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap with the matrix makes a new bitmap; for 90 or 270 degrees its width and
        // height swap. The input bitmap is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as plain colors report an intrinsic size of -1, so each side is clamped
        // to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable keeps these new bounds after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
