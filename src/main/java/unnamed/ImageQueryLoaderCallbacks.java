/*
 * Loads pictures from the external MediaStore into the multi-image selector fragment.
 * onCreateLoader builds a CursorLoader, newest first, for id 0 (JPEG/PNG MIME types) or id 1
 * (paths containing args "path"). onLoadFinished passes the cursor to populateImages, which skips
 * rows whose file is gone and builds ImageItems. Until the fragment's folders have been generated,
 * it also groups images by parent directory into ImageFolders. It then feeds the image adapter,
 * preselects earlier results, and on the first pass feeds the folder adapter and marks folders
 * generated.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageQueryLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final MultiImageSelectorFragment fragment;
    /**
     * Column order matters because the selections and populateImages index this array: 0 path, 1
     * display name, 2 date added, 3 MIME type, 4 size.
     */
    private final String [ ] projection ;

    public ImageQueryLoaderCallbacks(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
        projection = new String[] {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media._ID,

        };
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        populateImages((Loader<Cursor> )loader, (Cursor)o);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than 0 or 1 leaves this null, so the method returns null.
        CursorLoader cursorLoader = null;
        // Id 1 needs args holding a "path" string, which is matched as a substring of the file
        // path through LIKE '%path%'; both queries sort by date added, descending.
        if (id == 0) {
            // all images
            cursorLoader = new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    projection[4] + ">0 AND "
                            + projection[3] + "=? OR "
                            + projection[3] + "=? "
                    ,
                    new String[] { "image/jpeg", "image/png" },

                    projection[2] + " DESC"
            );
        } else if (id == 1) {
            // images of one folder
            cursorLoader = new CursorLoader(fragment.getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    projection[4] + ">0 AND "
                            + projection[0] + " like ?"
                    ,
                    new String[] { "%" + args.getString("path") + "%" },
                    projection[2] + " DESC"
            );
        }
        return cursorLoader;
    }
    /**
     * Returns false for a null or empty path; otherwise it reports whether the file exists on
     * disk.
     */
    private boolean fileExists(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    public void populateImages(Loader<Cursor> loader, Cursor cursor) {


        // A null or empty cursor leaves both adapters and the folder list untouched.
        if (cursor != null && cursor.getCount() > 0) {
            List<ImageItem> images = new ArrayList<>();

            // moveToFirst runs before the do-while so the first row is read; the loop ends when
            // moveToNext returns false.
            cursor.moveToFirst();
            do {
                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                String imageName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));


                // 过滤不存在的图片
                if (!fileExists(imagePath)) {
                    // continue in a do-while jumps to the moveToNext condition, so skipping a row
                    // still advances the cursor.
                    continue;
                }
                ImageItem image = null;
                // Only rows with a non-empty display name get an ImageItem added to the list;
                // otherwise image stays null.
                if (!TextUtils.isEmpty(imageName)) {
                    image = new ImageItem( imagePath, imageName, dateAdded);
                    images.add(image);
                }
                // Folders are built only until isFolderGenerated is set; later loads keep the
                // existing folder list as it is.
                if (!MultiImageSelectorFragment.isFolderGenerated(this.fragment)) {
                    // 获取文件夹名称
                    File imageFile = new File(imagePath);
                    File folderFile = imageFile.getParentFile();

                    if (null != folderFile  && folderFile.exists()) {
                        String fp = folderFile.getAbsolutePath();
                        // Lookup by absolute directory path keeps one ImageFolder per directory.
                        // Because rows come newest first, the first image seen in a directory
                        // becomes its cover.
                        ImageFolder f = MultiImageSelectorFragment.getFolderByPath(this.fragment, fp);
                        if (f == null) {

                            ImageFolder folder = new ImageFolder();


                            folder.name = folderFile.getName();
                            folder.path = fp;
                            folder.cover = image;

                            List<ImageItem> imageList = new ArrayList<ImageItem>();
                            imageList.add(image);
                            folder.images = imageList;

                            MultiImageSelectorFragment.getFolders(this.fragment).add(folder);
                        } else {

                            f.images.add(image);
                        }
                    }
                }

            } while (cursor.moveToNext());

            // Replaces the adapter's data with this load's images.
            MultiImageSelectorFragment.getImageAdapter(this.fragment).setData(images);
            if (MultiImageSelectorFragment.getResultList(this.fragment) != null
                    && MultiImageSelectorFragment.getResultList(this.fragment).size() > 0) {
                // Images in the earlier result list are marked as selected in the grid.
                MultiImageSelectorFragment.getImageAdapter(this.fragment).setDefaultSelected(MultiImageSelectorFragment.getResultList(this.fragment));
            }
            if (!MultiImageSelectorFragment.isFolderGenerated(this.fragment)) {
                MultiImageSelectorFragment.getFolderAdapter(this.fragment).setData(MultiImageSelectorFragment.getFolders(this.fragment));
                // The flag is set after the folders are handed over, so later loads skip grouping.
                MultiImageSelectorFragment.setFolderGenerated(this.fragment, true);
            }
        }
    }
}
