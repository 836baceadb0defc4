/*
 * Answers every openFile call, whatever the URI, with a read-write descriptor on one fixed file in
 * the app's internal files directory, creating that file if needed. Every URI reports the type
 * image/jpeg. Querying and editing are not supported: query and insert return null, and delete and
 * update report zero rows.
 */
package com.daldevan.anxindainew.cropper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the camera app write the photo into the app's own files ("temp_photo.jpg") when there is no
 * external storage.
 */
public class InternalStorageContentProvider extends ContentProvider {
    /**
     * openFile ignores the path, so any URI under this base reaches the same file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.daldevan.anxindainew.cropper/");
    private static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // All callers share this single file name, so at most one such photo exists at a time.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
