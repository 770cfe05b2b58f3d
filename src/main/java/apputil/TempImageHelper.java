package apputil;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

final class TempImageHelper {

    /**
     * @return the {@link File} representing the temporary image directory.
     */
    public static File getTempDir() {
        final File storageDir = new File(Environment.getExternalStorageDirectory() + "/" + AppconstantFtg.TEMP_PATH_IMG);
        // mkdir creates only the last path segment, so LikeVideo must already exist. Its result is
        // not checked.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        return storageDir;
    }

    /**
     * Attempts to create a temporary image {@link File} in the temporary image directory.
     *
     * @return a {@link TempImageResult} with the file and {@link Uri} for the temporary image
     * placeholder.
     */
    static TempImageResult createTempImage(Activity activity, String prefix) {
        TempImageResult result = new TempImageResult();

        File imgFile = null;
        try {
            // createTempFile inserts random digits before ".jpg", so names stay unique even within
            // the same millisecond. The prefix is at least 13 characters long, well over the 3 the
            // method needs.
            imgFile = File.createTempFile(prefix + String.valueOf(System.currentTimeMillis()), ".jpg", getTempDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException both file and uri stay null.
        if (imgFile != null) {
            result.file = imgFile;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                result.uri = FileProvider.getUriForFile(
                        activity, "com.bridaria.videoMaker.likevideo.provider", imgFile);
            }else {
                result.uri = Uri.parse("file:" + imgFile.getAbsolutePath());
            }
        }

        return result;
    }
}
