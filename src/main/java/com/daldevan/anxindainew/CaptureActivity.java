/*
 * Scans barcodes with the camera and acts on the decoded text. Camera setup waits for the preview
 * surface: onResume either opens the camera at once or registers this activity as the surface
 * callback, and surfaceCreated then opens it; once the driver opens, a CaptureDecodeHandler is
 * built and reached through getHandler. onPause stops that handler and closes the driver, so each
 * resume starts again. A decoded result goes to handleDecodeResult, which beeps and vibrates, then
 * either sends a QR login request or opens CaptureResultActivity, and finishes this screen.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daldevan.anxindainew.scan.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.Vector;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.BeepLoopListener;
import unnamed.CameraManager;
import unnamed.CaptureCloseClickListener;
import unnamed.CaptureDecodeHandler;
import unnamed.CaptureLoginCallback;
import unnamed.EventTracker;
import unnamed.InactivityTimer;

/**
 * The barcode reader activity itself.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * Sent as the cmd value of the QR login request in handleDecodeResult.
	 */
	public static String checkCodeType = "checkcode";
	/**
	 * Applied to both the left and right channels of the beep player.
	 */
	private static final float beepVolume = 0.10f;
	/**
	 * Vibration length in milliseconds for each decode.
	 */
	private static final long vibrateDuration = 200L;
	public static String qrLoginType = "qrlogin";
	public static String successLabel = "成功";
	/**
	 * True only between surfaceCreated and surfaceDestroyed; decides whether onResume can open the
	 * camera directly.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	/**
	 * Null until the camera driver opens and again after onPause, so getHandler can return null.
	 */
	private CaptureDecodeHandler decodeHandler;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrateEnabled;
	private ViewfinderView viewfinderView;
	private final MediaPlayer.OnCompletionListener beepListener = new BeepLoopListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera);
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.rela_back);
		backButton.setOnClickListener(new CaptureCloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.onResume(this);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Null formats and a null character set are what the decode handler receives when it is
		// next built.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off; vibration stays on in every mode.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrateEnabled = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.onPause(this);
		// Nulling the handler after stopping it lets initCamera build a new one on the next
		// resume.
		if (decodeHandler != null) {
			decodeHandler.stop();
			decodeHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * A barcode has been decoded, so give an indication of success and show
	 * the results.
	 *
	 * @param obj
	 *            The decoded barcode.
	 * @param barcode
	 *            The decoded bitmap; not used.
	 */
	public void handleDecodeResult(Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = obj.getText();
		// An empty decode shows a toast, sets no result and still finishes the screen.
		if (resultString.equals("")) {
			Toast.makeText(CaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
			try {
				String label, text;
				String[] temp = resultString.split("code=");
				label = temp[0];
				// Without a code= marker the array has one element, this index throws, and the
				// catch below opens the result screen instead.
				text = temp[1];
				String url = "http://www.lender.example/pub/mobileQRLogin.aspx";
				// Only this exact prefix starts a login; any other text containing code= is shown
				// as plain scan output.
				if (label.equals("http://www.lender.example/QRCodeLogin/?")) {
					// 二维码登录
					AppPreferences preferences = new AppPreferences(this);
					// Stored credentials default to empty strings when absent, and are sent either
					// way.
					String userid = preferences.getString("userid", "");
					String userpwd = preferences.getString("userpwd", "");
					RequestParams loginparams = new RequestParams();
					loginparams.put("cmd", checkCodeType);
					loginparams.put("pl", "2");
					loginparams.put("uid", userid);
					loginparams.put("pwd", userpwd);
					loginparams.put("code", text);
					ApiRequest apiRequest = new ApiRequest(url, this, loginparams);
					apiRequest.send(new CaptureLoginCallback(this, text), null);
				} else {
					if (resultString != null) {
						Intent open = new Intent(CaptureActivity.this, CaptureResultActivity.class);
						open.putExtra("capture_string", resultString);
						startActivity(open);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (resultString != null) {
					Intent open = new Intent(CaptureActivity.this, CaptureResultActivity.class);
					open.putExtra("capture_string", resultString);
					startActivity(open);
				}
			}
		}
		// Runs on every path, including the empty result and the login request, so the scanner
		// closes after any decode.
		CaptureActivity.this.finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// When the driver fails to open, no decode handler is created, so nothing is decoded
			// until a later attempt succeeds.
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (decodeHandler == null) {
			decodeHandler = new CaptureDecodeHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface instead of opening the camera on a
		// destroyed one.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return decodeHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is built on the first resume where beeping is allowed and is reused after
		// that.
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(beepVolume, beepVolume);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed setup leaves no player, and playBeepAndVibrate then skips the sound.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(vibrateDuration);
		}
	}
}
