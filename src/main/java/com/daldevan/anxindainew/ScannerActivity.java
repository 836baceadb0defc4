/*
 * Hosts a barcode scanner camera view inside the layout's camera container. Each decoded result
 * plays the notification sound and its text goes to QrCodeHandler. Flash, autofocus and the chosen
 * format indices live in fields that onSaveInstanceState stores and onCreate restores, and
 * applyFormats turns those indices into BarcodeFormat values for the view. The camera runs between
 * onResume and onPause. onPause also dismisses the result and format dialogs, and
 * onDialogDismissed restarts the camera with the saved settings.
 */
package com.daldevan.anxindainew;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.daldevan.anxindainew.zxing.FormatSelectorDialogFragment;
import com.daldevan.anxindainew.zxing.MessageDialogFragment;
import com.daldevan.anxindainew.zxing.ZXingScannerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventTracker;
import unnamed.QrCodeHandler;
import unnamed.ScannerBackClickListener;

public class ScannerActivity extends FragmentActivity implements
        FormatSelectorDialogFragment.FormatSelectorListener, MessageDialogFragment.MessageDialogListener,
        ZXingScannerView.ScanResultListener {
    private ZXingScannerView scannerView;
    private boolean flashOn;
    private boolean autoFocusOn;
    private ArrayList<Integer> selectedFormats;
    private static final String FLASH_STATE_KEY = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE_KEY = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS_KEY = "SELECTED_FORMATS";

    @Override
    public void onCreate( Bundle state) {
        super.onCreate(state);

        // Restores saved settings. Without saved state, flash starts off, autofocus on, and the
        // format list is null, which applyFormats expands to every format.
        if(state != null) {
            flashOn = state.getBoolean(FLASH_STATE_KEY, false);
            autoFocusOn = state.getBoolean(AUTO_FOCUS_STATE_KEY, true);
            selectedFormats = state.getIntegerArrayList(SELECTED_FORMATS_KEY);
        } else {
            flashOn = false;
            autoFocusOn = true;
            selectedFormats = null;
        }

        setContentView(R.layout.layout_camera);
        RelativeLayout rela = (RelativeLayout) findViewById(R.id.rela_back);
        rela.setOnClickListener(new ScannerBackClickListener(this));
        RelativeLayout relaCam = (RelativeLayout) findViewById(R.id.relative_camera);
        // The scanner view must exist before applyFormats runs; otherwise its null check skips
        // setFormats and the formats never reach the view.
        scannerView = new ZXingScannerView(this);
        applyFormats();
        relaCam.addView(scannerView);

    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(ScannerActivity.this);
        // The result listener is set before the camera starts. Flash and focus are pushed again on
        // every resume because onPause stops the camera.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocusOn);
    }


    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE_KEY, flashOn);
        state.putBoolean(AUTO_FOCUS_STATE_KEY, autoFocusOn);
        state.putIntegerArrayList(SELECTED_FORMATS_KEY, selectedFormats);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Sound playback is best effort: any exception, such as a null Ringtone from getRingtone,
        // is swallowed so the scan text is still handled.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
        }

        String result = rawResult.getText();
        QrCodeHandler.handleScanResult(this, result);


    }

    public void showResultDialog(String rawResult) {
        MessageDialogFragment dialog = MessageDialogFragment.newInstance("Scan Results", rawResult, this);
        dialog.show(getSupportFragmentManager(), "scan_results");
    }

    public void dismissResultDialog() {
        dismissDialogByTag("scan_results");
    }

    public void showFormatSelector() {
        // Dismisses any dialog tagged format_selector; onPause calls this so that dialog does not
        // stay up while the camera is stopped.
        dismissDialogByTag("format_selector");
    }

    /**
     * Looks up a fragment by tag and dismisses it; a missing tag is a no-op. Whatever sits under
     * the tag is cast to DialogFragment.
     */
    public void dismissDialogByTag(String tag) {
        DialogFragment formatSelector = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (formatSelector != null) {
            formatSelector.dismiss();
        }
    }

    @Override
    public void onDialogDismissed(DialogFragment dialog) {
        // Restarts the camera after a dialog closes and reapplies the saved flash and focus state,
        // the same sequence onResume uses.
        scannerView.startCamera();
        scannerView.setFlash(flashOn);
        scannerView.setAutoFocus(autoFocusOn);
    }

    @Override
    public void onFormatsSelected(ArrayList<Integer> formats) {
        selectedFormats = formats;
        applyFormats();
    }

    /**
     * Example: with null or empty selectedFormats and a FORMATS list of size 3, the field becomes
     * [0, 1, 2] and all three formats are set. Otherwise each stored index must be a valid
     * position in FORMATS. The field itself is replaced, so the expanded list is what
     * onSaveInstanceState later stores.
     */
    public void applyFormats() {
        List<BarcodeFormat> formats = new ArrayList<>();
        if (selectedFormats == null || selectedFormats.isEmpty()) {
            selectedFormats = new ArrayList<>();

            for (int i = 0; i < ZXingScannerView.FORMATS.size(); i++) {
                selectedFormats.add(i);
            }
        }

        for (int index : selectedFormats) {
            formats.add(ZXingScannerView.FORMATS.get(index));
        }
        if(scannerView != null) {
            scannerView.setFormats(formats);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPause(ScannerActivity.this);
        // Stops the camera and closes both dialogs so nothing scans or stays on screen while
        // paused.
        scannerView.stopCamera();
        dismissResultDialog();
        showFormatSelector();
    }
}
