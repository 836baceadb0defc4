package com.daldevan.anxindainew;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

public class CropperImageActivity extends BaseSwipeBackActivity implements View.OnClickListener
{
    private static final int compressQuality = 90;
    Bitmap croppedBitmap;
    private String imagePath;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_cropper);
        setupViews();
    }

    private void setupViews() {
    }

    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.rela_back:
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
                break;
            case R.id.cancel:
                finish();
                overridePendingTransition(R.layout.back_in, R.layout.back_out);
                break;
        }
    }
}
