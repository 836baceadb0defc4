/*
 * Reads an image path and an aspect ratio from the launching Intent, cuts the largest centred
 * rectangle of that ratio out of the decoded picture and shows it. When the confirm button is
 * pressed, the crop is written over the same file as JPEG and posted in Base64 form, with the
 * values stored under userid and userpwd, to the upload URL. The <result> element of the response
 * decides the outcome: the expected success text returns RESULT_OK with the path, and any other
 * text is shown in a toast. croppedBitmap and imagePath are set once in setupViews and used by
 * every later step.
 */
package com.daldevan.anxindainew.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.loopj.android.http.RequestParams;

import java.io.FileOutputStream;

import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.ImageUtils;

/**
 * Crops the picture at "image_path" to the frame "aspectX":"aspectY" (the largest such frame in
 * the middle of the picture), writes the crop back to the same file, uploads it as the user's
 * avatar and answers RESULT_OK with "image_path".
 */
public class CropImage extends BaseSwipeBackActivity implements View.OnClickListener,
        ApiRequest.SuccessCallback, ApiRequest.FailureCallback
{
    private static final int compressQuality = 90;
    /**
     * Stays null when the file cannot be decoded; the confirm branch checks it, so no save or
     * upload starts without a crop.
     */
    Bitmap croppedBitmap;
    private String imagePath;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_cropper);
        setupViews();
    }

    private void setupViews() {
        imagePath = getIntent().getStringExtra("image_path");
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source != null) {
            // Both aspect values serve as divisors and must be non-zero. The width is capped by
            // the picture width and by the width its height allows at this ratio; for example,
            // 4000x3000 at 1:1 gives min(4000, 3000) = 3000, a height of 3000, a left offset of
            // (4000-3000)/2 = 500 and a top offset of 0.
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            croppedBitmap = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            ((ImageView) findViewById(R.id.imageview)).setImageBitmap(croppedBitmap);
        }
        // Listeners are attached even when decoding failed, so back and cancel still close the
        // screen.
        findViewById(R.id.rela_back).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rela_back:
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
                break;
            case R.id.sure:
                if (croppedBitmap != null) {
                    saveAndUpload();
                }
                break;
        }
    }

    private void saveAndUpload() {
        try {
            // Writing over the source means the returned path names the cropped JPEG; a write
            // error is only printed, and the upload still runs from the in-memory bitmap.
            FileOutputStream out = new FileOutputStream(imagePath);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppPreferences prefs = new AppPreferences(this);
        RequestParams params = new RequestParams();
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        params.put("ex", ".jpg");
        params.put("ct", ImageUtils.bitmapToBase64(croppedBitmap));
        new ApiRequest(ApiUrls.UPLOAD_IMG_URL, this, params).execute(this, this);
    }

    @Override
    public void onSuccess(String response) {
        // Takes the text between the first <result> and </result>, where 8 is the length of
        // "<result>". For example, "<r><result>ok</result></r>" gives start 3, end 13 and
        // substring(11, 13) = "ok". A missing tag gives an empty string, which then appears as an
        // empty toast.
        int start = response.indexOf("<result>");
        int end = response.indexOf("</result>");
        String result = start < 0 || end < start ? "" : response.substring(start + 8, end);
        if (result.equals("上传成功")) {
            setResult(RESULT_OK, new Intent().putExtra("image_path", imagePath));
            finish();
        } else {
            new ExclamationToast(this, Gravity.BOTTOM, true, result).showShort();
        }
    }

    @Override
    public void onFailure() {
        // The activity stays open, so the user can press confirm again to retry.
        new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力").showShort();
    }
}
