/*
 * Collects a complaint's text and up to three photos. onCreateView inflates the layout and wires a
 * length-limited text watcher on the content field. It also sets up a photo grid whose list always
 * ends with a null placeholder that acts as the add tile. Tapping the placeholder opens
 * PhotoPickDialog, which starts a gallery or camera activity; onActivityResult decodes the chosen
 * image and inserts it just before the placeholder, and tapping any other tile asks whether to
 * delete it. The host activity must implement ComplaintActionListener, which is bound in onAttach
 * and receives the content text after every edit.
 */
package com.daldevan.anxindainew.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapGridAdapter;
import unnamed.FileNameUtils;
import unnamed.ImageUtils;
import unnamed.PhotoPickDialog;

public class ServiceComplaintFragment extends Fragment {
	
    public interface ComplaintActionListener {
		public void onPhotoRemoved(String remoteUrl);

        public void onPhotoPicked(String localPath);
	}
	
	/**
	 * These request codes are what onActivityResult switches on to tell gallery results from
	 * camera results.
	 */
	private static final int REQUEST_PICK_IMAGE = 0;
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	/**
	 * Generated in startCameraIntent and read back in onActivityResult, so the camera intent must
	 * be started from this same instance before its result arrives.
	 */
	private String photoFileName;
	protected View rootView;
	private GridView gridView;
	private Bitmap lastBitmap;
	
	/**
	 * Backing list for the grid: setupGridView appends a null placeholder and real images are
	 * always inserted before it, so the last index is the add tile. For example, [b1, null]
	 * becomes [b1, b2, null] after one more pick.
	 */
	private List<Bitmap> bitmaps = new ArrayList();
	private BitmapGridAdapter adapter;
	
	private EditText contentEdit;
	private EditText serviceEdit;
	private CharSequence inputText;
	private int selectionStart;
	private int selectionEnd;
	/**
	 * Character limit for contentEdit, also shown as the starting counter text, e.g. "400字".
	 */
	private int maxLength = 400;
	private TextView countView;
	private ComplaintActionListener callback;
	
	/**
	 * These static accessors read or write this instance's private fields directly, with no
	 * checks. getBitmaps returns the same list object that was given to the adapter, so changes
	 * made through it need adapter.notifyDataSetChanged() before they show.
	 */
	public static List getBitmaps(ServiceComplaintFragment instance) {
		return instance.bitmaps;
	}
	
	public static BitmapGridAdapter getAdapter(ServiceComplaintFragment instance) {
		return instance.adapter;
	}
	
	public static EditText getContentEdit(ServiceComplaintFragment instance) {
		return instance.contentEdit;
	}
	
	public static EditText getServiceEdit(ServiceComplaintFragment instance) {
		return instance.serviceEdit;
	}
	
	public static void setInputText(ServiceComplaintFragment instance, CharSequence text) {
		instance.inputText = text;
	}
	
	public static CharSequence getInputText(ServiceComplaintFragment instance) {
		return instance.inputText;
	}
	
	public static void setSelectionStart(ServiceComplaintFragment instance, int start) {
		instance.selectionStart = start;
	}
	
	public static int getSelectionStart(ServiceComplaintFragment instance) {
		return instance.selectionStart;
	}
	
	public static void setSelectionEnd(ServiceComplaintFragment instance, int end) {
		instance.selectionEnd = end;
	}
	
	public static int getSelectionEnd(ServiceComplaintFragment instance) {
		return instance.selectionEnd;
	}
	
	public static int getMaxLength(ServiceComplaintFragment instance) {
		return instance.maxLength;
	}
	
	public static TextView getCountView(ServiceComplaintFragment instance) {
		return instance.countView;
	}
	
	public static ComplaintActionListener getCallback(ServiceComplaintFragment instance) {
		return instance.callback;
	}
	
    public static ServiceComplaintFragment newInstance() {
        return new ServiceComplaintFragment();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_layout_service_complant, null);
		setupInputViews();	
		setupGridView();
		return rootView;
	}
	
	private void setupInputViews() {
		countView = (TextView) rootView.findViewById(R.id.tv_input_num);
		contentEdit = (EditText) rootView.findViewById(R.id.edittext_content);
		serviceEdit = (EditText) rootView.findViewById(R.id.edittext_service);
		countView.setText(new StringBuilder().append(maxLength).append("字").toString());
		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				inputText = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
	            selectionStart = contentEdit.getSelectionStart();
	            selectionEnd = contentEdit.getSelectionEnd();
	            // Over the limit, the text from one character before the cursor up to the
	            // selection end is deleted and the field is reset. For example, 401 characters
	            // with the cursor at 401 runs delete(400, 401), leaving 400.
	            if (inputText.length() > maxLength) {
	                s.delete(selectionStart - 1, selectionEnd);
	                int tempSelection = selectionStart;
	                contentEdit.setText(s);
	                contentEdit.setSelection(tempSelection);
	            }
	            // The counter shows the characters remaining: 150 typed gives 400 - 150, shown as
	            // "250字".
	            if (inputText.length() <= maxLength) {
	                countView.setText(maxLength - inputText.length() + "字");
	            }
	            // Sends the full current text, not just the change, on every edit. callback is
	            // non-null once onAttach has run, because onAttach throws instead of leaving it
	            // unset.
	            callback.onPhotoPicked(s.toString());
			}
		});
	}
	
	private void setupGridView() {
		gridView = (GridView) rootView.findViewById(R.id.complaint_gridview);
		bitmaps.add(null);
		adapter = new BitmapGridAdapter(getActivity(), bitmaps);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ImageItemClickListener());
	}
	
	public class ImageItemClickListener implements AdapterView.OnItemClickListener {
		ImageItemClickListener() {
			super();
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
			// The limit check runs first, so with three images ([b1, b2, b3, null]) tapping the
			// placeholder at position 3 shows the limit toast instead of the picker.
			if (position > 2) {
				Toast.makeText(getActivity(), "图片最多上传3   张", Toast.LENGTH_SHORT).show();
			} else if (position == bitmaps.size()-1) {
				showImageSourceDialog();
			} else {
		        new AlertDialog.Builder(getActivity()).setTitle("提示")
		        .setMessage("确定要删除该图片吗？")
		        .setPositiveButton("删除", new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int which) {
		                // position was captured when the tile was tapped; removing it shifts the
		                // later tiles and the placeholder down by one.
		                bitmaps.remove(position);
		                adapter.notifyDataSetChanged();
		            }
		        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		                return;
		            }
		        }).show();
			}
		}
	}
	
	private void showImageSourceDialog() {
		PhotoPickDialog.AlbumListener galleryListener = new PhotoPickDialog.AlbumListener() {
			@Override
			public void onChooseAlbum() {
				openGallery(ServiceComplaintFragment.this);
			}
		};
		PhotoPickDialog.TakePhotoListener cameraListener = new PhotoPickDialog.TakePhotoListener() {
			@Override
			public void onTakePhoto() {
				openCamera(ServiceComplaintFragment.this);
			}
		};
		PhotoPickDialog dialog = new PhotoPickDialog(getActivity(), galleryListener, cameraListener);
		dialog.show();
	}
	
    /**
     * Static entry points that the PhotoPickDialog listeners call to start the gallery or camera
     * intent on the given instance.
     */
    public static void openGallery(ServiceComplaintFragment instance) {
    	instance.startGalleryIntent();
    }
    
	private void startGalleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}
	
    public static void openCamera(ServiceComplaintFragment instance) {
    	instance.startCameraIntent();
    }
    
	private void startCameraIntent() {
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		photoFileName = new StringBuilder().append(FileNameUtils.generateFileName(2)).append(".jpg").toString();
		// The camera app writes the photo to this file in the external storage root instead of
		// returning it in the result Intent. That is why the name is kept in photoFileName for
		// onActivityResult.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoFileName)));
	    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled or failed picks return here and leave the grid unchanged.
		if (resultCode != getActivity().RESULT_OK) return;
		Bitmap bitmap = null;
		switch(requestCode) {
		case REQUEST_PICK_IMAGE:
			Uri uri = intent.getData();
			if (uri == null || uri.equals("")) {
				bitmap = null;
			} else {
				ContentResolver contentResolver = getActivity().getContentResolver();
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass decodes only the image bounds, without allocating pixels. The
					// second pass decodes with inSampleSize 2, halving width and height (a
					// 2000x1600 image decodes as 1000x800), before ImageUtils.scaleBitmap is
					// called with 600 and 800.
					options.inJustDecodeBounds = true;
			      	BitmapFactory.decodeStream(contentResolver.openInputStream(uri), null, options);
			      	options.inSampleSize = 2;
			      	options.inJustDecodeBounds = false;
			      	bitmap = BitmapFactory.decodeStream(contentResolver.openInputStream(uri), null, options);
			      	bitmap = ImageUtils.scaleBitmap(bitmap, 600, 800);
			    } catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		    try {
		    	String[] proj = {MediaStore.Images.Media.DATA};
		    	@SuppressWarnings("deprecation")
				Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
		    	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
		    	cursor.moveToFirst();  
		    	cursor.getString(column_index);
		    } catch (Exception ex) {
		    	ex.printStackTrace();
		    }
            break;
			
		case REQUEST_CAPTURE_IMAGE:
			try {
				bitmap = ImageUtils.loadScaledBitmap(photoFileName);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;	
		}
		lastBitmap = bitmap;
		// Images that failed to load are not added. Otherwise the new bitmap goes in at size()-1,
		// just before the null placeholder, which keeps the placeholder last.
		if (bitmap == null) return;
		bitmaps.add(bitmaps.size() - 1, bitmap);
		adapter.notifyDataSetChanged();
	}
	
   @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	// Binding here means callback is set before the watcher created in onCreateView can
        	// fire. A host activity that doesn't implement ComplaintActionListener makes attaching
        	// fail with a ClassCastException.
        	callback = (ComplaintActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }
}
