/*
 * Lets the user pick an image from the gallery or take one with the camera, shows it as a preview
 * and keeps it for submission. The image area opens a chooser dialog built with two listener
 * objects, and launchGallery and launchCamera start the matching activity for result.
 * onActivityResult decodes the returned image into bitmap, reveals the preview and changes the
 * button text. The camera path depends on imageFileName being set in openCamera before the result
 * returns. The submit listener receives this activity, and bitmap and titleEdit are reachable
 * through the static accessors.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.ZiPaiSubmitListener;
import unnamed.PhotoChooserPickListener;
import unnamed.PhotoChooserCameraListener;
import unnamed.ZiPaiImageClickListener;
import unnamed.ImageUtils;
import unnamed.FileNameUtils;
import unnamed.PhotoPickDialog;

public class ZiPaiActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_PICK_IMAGE = 0;
    /**
     * Set to the generated camera file name in openCamera, and to the resolved file path after a
     * gallery pick.
     */
    public String imageFileName;

    private static final int REQUEST_CAPTURE_IMAGE = 1;

    private ImageView imageView;
    private TextView uploadButton;
    private File imageFile;
    private EditText titleEdit;

    public static boolean uploadEnabled = true;

    private Bitmap bitmap;

    /**
     * Static accessors expose the current preview bitmap and the title field to code that holds an
     * instance.
     */
    public static Bitmap getBitmap(ZiPaiActivity instance) {
        return instance.bitmap;
    }

    public static EditText getTitleEdit(ZiPaiActivity instance) {
        return instance.titleEdit;
    }

    /**
     * 上传图片的数据,base64
     */
    private String imageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_zipai);
        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.shangchuantupian);
        imageView = (ImageView) findViewById(R.id.img_picture);
        uploadButton = (TextView) findViewById(R.id.btnLogOut);
        titleEdit = (EditText) findViewById(R.id.edittext_title);
        // The preview stays hidden until onActivityResult receives an image.
        imageView.setVisibility(View.GONE);
        imageLayout.setOnClickListener(this);

        Button ok = (Button) findViewById(R.id.ok);
        ok.setOnClickListener(new ZiPaiSubmitListener(this));
    }

    private void showPickerDialog() {
        PhotoChooserPickListener pickListener = new PhotoChooserPickListener(this);
        PhotoChooserCameraListener cameraListener = new PhotoChooserCameraListener(this);
        PhotoPickDialog photoPickDialog = new PhotoPickDialog(this, pickListener, cameraListener);
        photoPickDialog.show();
    }

    public static void launchGallery(ZiPaiActivity instance) {
        instance.openGallery();
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public static void launchCamera(ZiPaiActivity instance) {
        instance.openCamera();
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 获取文件名
        imageFileName = FileNameUtils.generateFileName(2) + ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory(), imageFileName);
        // EXTRA_OUTPUT makes the camera write the full image to this file in the external storage
        // root, instead of returning a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing: the preview and the button text stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap1 = null;
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri selectedImage = data.getData();
                    if (selectedImage != null && !selectedImage.equals("")) {
                        ContentResolver cr = getContentResolver();
                        try {
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            // The first decode reads only the bounds and consumes its stream, so a
                            // second stream is opened for the real decode.
                            bitmapOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(cr.openInputStream(selectedImage), null, bitmapOptions);
                            // The sample size is fixed at 2 regardless of the bounds just read. A
                            // 4000×3000 image decodes at 2000×1500 before scaleBitmap is given 422
                            // and 532.
                            bitmapOptions.inSampleSize = 2;
                            bitmapOptions.inJustDecodeBounds = false;
                            bitmap1 = BitmapFactory.decodeStream(cr.openInputStream(selectedImage), null, bitmapOptions);
                            bitmap1 = ImageUtils.scaleBitmap(bitmap1, 422, 532);// 设置图片显示
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        bitmap1 = null;
                    }
                    bitmap = bitmap1;
                    try {
                        // Looks up the file path behind the content Uri so that EXIF rotation can
                        // be applied. If this fails, bitmap keeps the unrotated decoded image and
                        // that is what the preview shows.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(selectedImage, proj, // Which
                                // columns
                                // to
                                // return
                                null, // WHERE clause; which rows to return (all
                                // rows)
                                null, // WHERE clause selection arguments (none)
                                null); // Order-by clause
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        imageFile = new File(path);
                        // imageFileName is replaced here by the real file path, overwriting any
                        // earlier camera name.
                        imageFileName = path;
                        bitmap = ImageUtils.rotateBitmapByExif(imageFile.getPath(), bitmap1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case REQUEST_CAPTURE_IMAGE:

                    try {
                        // Loads from imageFileName as set by openCamera. Only this branch fills
                        // imageData, with a base64 copy of the image.
                        bitmap1 = ImageUtils.loadScaledBitmap(imageFileName);
                        bitmap = bitmap1;

                        imageData = ImageUtils.bitmapToBase64(bitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // These steps run after either request code, so the preview appears and becomes
            // tappable even if decoding left bitmap null.
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new ZiPaiImageClickListener(this));
            // The button text changes to 更改图片 once any image result has arrived.
            uploadButton.setText("更改图片");

            imageView.setImageBitmap(bitmap);

        }

    }

    /**
     * @param filePath 图片地址
     * @return 图片旋转的角度
     */
    private int readImageRotation(String filePath) {
        int degree = 0;
        ExifInterface exifInterface = null;

        try {
            exifInterface = new ExifInterface(filePath);

        } catch (IOException e) {
            // If the file cannot be read, exifInterface stays null and 0 is returned.
            e.printStackTrace();
        }

        if (exifInterface != null) {
            // -1 is the default when the tag is missing. That default, and any orientation other
            // than the three rotations, gives 0 degrees; for example, ORIENTATION_ROTATE_90
            // returns 90.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            }
        }
        return degree;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shangchuantupian:
                showPickerDialog();
                break;

            default:
                break;
        }
    }
}
