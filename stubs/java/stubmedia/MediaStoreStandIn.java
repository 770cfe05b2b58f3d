// Stand-in for the device's MediaStore ("media" authority): answers image queries by listing the image
// files under the external storage (hidden folders left out, as the media scanner does). Runs and tests
// register it for the authority "media"; it is not declared in the app's manifest.
package stubmedia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A row per image file: _data, bucket_display_name (its folder), date_added (s), date_taken (ms); newest first unless ASC. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        final boolean ascending = sortOrder != null && !sortOrder.toUpperCase().contains("DESC");
        Collections.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                int c = Long.compare(a.lastModified(), b.lastModified());
                if (c == 0) c = a.getPath().compareTo(b.getPath());
                return ascending ? c : -c;
            }
        });
        if (projection == null) {
            projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File f : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                if (column.equals(MediaStore.Images.Media.DATA)) row[i] = f.getAbsolutePath();
                else if (column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) row[i] = f.getParentFile().getName();
                else if (column.equals(MediaStore.Images.Media.DATE_ADDED)) row[i] = f.lastModified() / 1000;
                else if (column.equals(MediaStore.Images.Media.DATE_TAKEN)) row[i] = f.lastModified();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) collect(f, out);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) out.add(f);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media stand-in only lists files");
    }

    /** Deletes the file of a "_data=?" row, as MediaStore removes a row's file; returns the rows removed. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (selectionArgs == null || selectionArgs.length != 1 || !(MediaStore.MediaColumns.DATA + "=?").equals(selection)) return 0;
        File f = new File(selectionArgs[0]);
        return f.isFile() && f.delete() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media stand-in only lists files");
    }
}
