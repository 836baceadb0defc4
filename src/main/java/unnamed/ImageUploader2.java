/*
 * A full-screen dialog without a title is built around a single ImageView of the bitmap. Nothing
 * shows until start is called, and a tap on the image dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picked photo full size; a tap closes it.
 */
public class ImageUploader2 implements View.OnClickListener {
    private final Dialog dialog;

    public ImageUploader2(Context context, Bitmap bitmap) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        // The image fills the dialog, so a tap anywhere on it closes the dialog.
        image.setOnClickListener(this);
        dialog.setContentView(image);
    }

    public void start() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
