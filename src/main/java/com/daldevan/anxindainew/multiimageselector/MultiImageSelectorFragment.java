/*
 * Builds the image grid and the folder popup, and keeps the fragment's own list of chosen paths,
 * mirrored to the host through Callback. onCreateView reads the limits from the arguments, wires
 * the grid and category label to listener objects, and starts loader 0 on the activity's
 * LoaderManager. The static accessors below expose the private state to code outside the class.
 * selectImage updates the list first, then tells the host, then refreshes the check marks in
 * ImageGridAdapter. Camera shots go out through startActivityForResult and come back to
 * onActivityResult under REQUEST_CAMERA.
 */
package com.daldevan.anxindainew.multiimageselector;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ExclamationToast;
import unnamed.FolderClickListener;
import unnamed.FolderPopupClickListener;
import unnamed.ImageFolder;
import unnamed.ImageItem;
import unnamed.ImageItemClickListener;
import unnamed.ImageLoadScrollListener;
import unnamed.ImageQueryLoaderCallbacks;

/**
 * The grid of the device's images (from the media store, newest first), with an optional camera
 * cell first and a folder chooser at the bottom. In multi mode a tap checks or unchecks an image,
 * up to the maximum; in single mode a tap chooses it. The host activity hears each choice.
 */
public class MultiImageSelectorFragment extends Fragment {

	/** What the host activity is told. */
	public interface Callback {
		void onSingleImageSelected(String path);

		void onImageSelected(String path);

		void onImageUnselected(String path);

		void onCameraShot(File imageFile);
	}

	/**
	 * onActivityResult acts only on this request code.
	 */
	private static final int REQUEST_CAMERA = 100;

	/**
	 * Chosen paths in tap order; its size is what maxCount caps.
	 */
	private final ArrayList<String> resultList = new ArrayList<String>();
	private final ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
	private Callback callback;
	private GridView gridView;
	private TextView categoryText;
	private ImageGridAdapter imageAdapter;
	private FolderAdapter folderAdapter;
	private ListPopupWindow folderPopup;
	private boolean showCamera;
	private boolean folderGenerated;
	private int maxCount;
	private int mode;
	/**
	 * The file the camera is told to write to; set just before the camera starts and read when its
	 * result returns.
	 */
	private File cameraFile;
	private LoaderManager.LoaderCallbacks loaderCallbacks;

	public static MultiImageSelectorFragment newInstance(Bundle args) {
		MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * These return the live fields, not copies; both popup getters return the same field, which
	 * stays null until createFolderPopup runs.
	 */
	public static ImageGridAdapter getImageAdapter(MultiImageSelectorFragment f) {
		return f.imageAdapter;
	}

	public static FolderAdapter getFolderAdapter(MultiImageSelectorFragment f) {
		return f.folderAdapter;
	}

	public static ListPopupWindow getFolderPopup(MultiImageSelectorFragment f) {
		return f.folderPopup;
	}

	public static ListPopupWindow getFolderPopupWindow(MultiImageSelectorFragment f) {
		return f.folderPopup;
	}

	public static LoaderManager.LoaderCallbacks getLoaderCallbacks(MultiImageSelectorFragment f) {
		return f.loaderCallbacks;
	}

	public static TextView getCategoryText(MultiImageSelectorFragment f) {
		return f.categoryText;
	}

	public static GridView getGridView(MultiImageSelectorFragment f) {
		return f.gridView;
	}

	public static ArrayList<String> getResultList(MultiImageSelectorFragment f) {
		return f.resultList;
	}

	public static ArrayList<ImageFolder> getFolders(MultiImageSelectorFragment f) {
		return f.folders;
	}

	public static Context getHostContext(MultiImageSelectorFragment f) {
		return f.getActivity();
	}

	public static boolean isShowCamera(MultiImageSelectorFragment f) {
		return f.showCamera;
	}

	public static boolean isFolderGenerated(MultiImageSelectorFragment f) {
		return f.folderGenerated;
	}

	public static void setFolderGenerated(MultiImageSelectorFragment f, boolean generated) {
		f.folderGenerated = generated;
	}

	/**
	 * Linear search for the first folder whose path equals the argument; returns null when none
	 * does.
	 */
	public static ImageFolder getFolderByPath(MultiImageSelectorFragment f, String path) {
		for (ImageFolder folder : f.folders) {
			if (folder.path.equals(path)) {
				return folder;
			}
		}
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement Callback, or this cast throws ClassCastException.
		callback = (Callback) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_multi_image, container, false);
		Bundle args = getArguments();
		// Defaults to 9 images, multi mode and the camera cell when the arguments lack these keys;
		// getArguments must not be null, and newInstance makes sure it isn't.
		maxCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
		mode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
		showCamera = args.getBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
		ArrayList<String> defaults = args.getStringArrayList(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST);
		if (defaults != null) {
			resultList.addAll(defaults);
		}

		imageAdapter = new ImageGridAdapter(getActivity(), showCamera);
		folderAdapter = new FolderAdapter(getActivity());
		gridView = (GridView) view.findViewById(R.id.multi_image_grid);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new ImageItemClickListener(this, mode));
		gridView.setOnScrollListener(new ImageLoadScrollListener(this));
		categoryText = (TextView) view.findViewById(R.id.multi_image_category);
		// The same label FolderAdapter shows on its all-images row.
		categoryText.setText("所有照片");
		categoryText.setOnClickListener(new FolderPopupClickListener(this));

		loaderCallbacks = new ImageQueryLoaderCallbacks(this);
		// Loader id 0 with no arguments, on the activity's LoaderManager rather than the
		// fragment's own.
		getActivity().getLoaderManager().initLoader(0, null, loaderCallbacks);
		return view;
	}

	public static void createFolderPopup(MultiImageSelectorFragment f) {
		// Needs folderAdapter and categoryText, so it can run only after onCreateView has set
		// them; the popup opens under the category label and is modal, taking input while shown.
		f.folderPopup = new ListPopupWindow(f.getActivity());
		f.folderPopup.setAdapter(f.folderAdapter);
		f.folderPopup.setAnchorView(f.categoryText);
		f.folderPopup.setModal(true);
		f.folderPopup.setOnItemClickListener(new FolderClickListener(f));
	}

	/** Checks or unchecks an image (multi mode) or chooses it (single mode). */
	public static void selectImage(MultiImageSelectorFragment f, ImageItem image, int mode) {
		// getItem returns null for the camera cell, so a null image ends the call without a
		// change.
		if (image == null) {
			return;
		}
		// Any mode other than MODE_MULTI counts as single: the path goes straight to the host and
		// the fragment's list stays as it is.
		if (mode != MultiImageSelectorActivity.MODE_MULTI) {
			f.callback.onSingleImageSelected(image.path);
			return;
		}
		if (f.resultList.contains(image.path)) {
			f.resultList.remove(image.path);
			f.callback.onImageUnselected(image.path);
		} else {
			// At the cap, a further tap shows a toast and changes nothing; with maxCount 9 and 9
			// chosen, the 10th tap is refused, but unchecking still works.
			if (f.resultList.size() >= f.maxCount) {
				new ExclamationToast(f.getActivity(), Gravity.BOTTOM, true, "已经达到最多可选数量").showShort();
				return;
			}
			f.resultList.add(image.path);
			f.callback.onImageSelected(image.path);
		}
		// Passes the whole list so the grid redraws its check marks to match.
		f.imageAdapter.setDefaultSelected(f.resultList);
	}

	/** Opens the camera; the photo is saved to a new file on the external storage. */
	public static void showCameraAction(MultiImageSelectorFragment f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no app to take the picture, only a toast shows and cameraFile keeps its old value.
		if (intent.resolveActivity(f.getActivity().getPackageManager()) == null) {
			new ExclamationToast(f.getActivity(), Gravity.BOTTOM, true, "没有找到相机").showShort();
			return;
		}
		// One file per shot in the public DCIM folder, named from the current time in
		// milliseconds.
		f.cameraFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"IMG_" + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f.cameraFile));
		f.startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The null check covers a result with this code arriving when no camera was started.
		if (requestCode == REQUEST_CAMERA && cameraFile != null) {
			if (resultCode == Activity.RESULT_OK) {
				callback.onCameraShot(cameraFile);
			} else {
				// A cancelled or failed shot removes the target file so no empty picture is left
				// behind.
				cameraFile.delete();
			}
		}
	}

	/** The image grid; with the camera cell on, cell 0 is the camera and cell i is image i - 1. */
	public static class ImageGridAdapter extends BaseAdapter {
		private final Context context;
		private boolean showCamera;
		private List<ImageItem> images = new ArrayList<ImageItem>();
		private final List<String> selected = new ArrayList<String>();

		ImageGridAdapter(Context context, boolean showCamera) {
			this.context = context;
			this.showCamera = showCamera;
		}

		public boolean isShowCamera() {
			return showCamera;
		}

		public void setShowCamera(boolean showCamera) {
			this.showCamera = showCamera;
			notifyDataSetChanged();
		}

		public void setData(List<ImageItem> images) {
			// A null list becomes an empty one, so getCount and getItem still work.
			this.images = images == null ? new ArrayList<ImageItem>() : images;
			notifyDataSetChanged();
		}

		public void setDefaultSelected(ArrayList<String> paths) {
			selected.clear();
			// Keeps its own copy of the paths, so later changes to the caller's list show only on
			// the next call.
			selected.addAll(paths);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// For example, 20 images with the camera cell give 21 cells.
			return images.size() + (showCamera ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			if (showCamera) {
				// With the camera cell, position 3 returns images.get(2).
				return position == 0 ? null : images.get(position - 1);
			}
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_multi_image, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.multi_image_item);
			ImageView check = (ImageView) convertView.findViewById(R.id.multi_image_check);
			TextView camera = (TextView) convertView.findViewById(R.id.multi_image_camera);
			ImageItem item = (ImageItem) getItem(position);
			camera.setVisibility(item == null ? View.VISIBLE : View.GONE);
			check.setVisibility(item != null && selected.contains(item.path) ? View.VISIBLE : View.GONE);
			// convertView may be a recycled cell, so its old picture is cleared before the new one
			// loads.
			image.setImageDrawable(null);
			if (item != null) {
				// The loader is given a file URI built from the stored path.
				ImageLoader.getInstance().displayImage("file://" + item.path, image);
			}
			return convertView;
		}
	}

	/** The folder list; row 0 is all images, row i is folder i - 1. */
	public static class FolderAdapter extends BaseAdapter {
		private final Context context;
		private List<ImageFolder> folders = new ArrayList<ImageFolder>();
		/**
		 * Starts at 0, the all-images row.
		 */
		private int selectIndex;

		FolderAdapter(Context context) {
			this.context = context;
		}

		public void setData(List<ImageFolder> folders) {
			this.folders = folders;
			notifyDataSetChanged();
		}

		public int getSelectIndex() {
			return selectIndex;
		}

		public void setSelectIndex(int selectIndex) {
			this.selectIndex = selectIndex;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return folders.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position == 0 ? null : folders.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_multi_image_folder, parent, false);
			}
			TextView name = (TextView) convertView.findViewById(R.id.multi_image_folder_name);
			TextView size = (TextView) convertView.findViewById(R.id.multi_image_folder_size);
			int count = 0;
			if (position == 0) {
				// The all-images row sums the folder sizes; folders of 3 and 5 images show "8张".
				for (ImageFolder f : folders) {
					count += f.images.size();
				}
				name.setText("所有照片");
			} else {
				name.setText(folders.get(position - 1).name);
				count = folders.get(position - 1).images.size();
			}
			size.setText(count + "张");
			// Only the row at selectIndex is marked selected.
			convertView.setSelected(position == selectIndex);
			return convertView;
		}
	}
}
