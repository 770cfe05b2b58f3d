package welvanor.libffmpeg;

import java.io.File;
import java.util.Locale;

import apputil.AppconstantFtg;

/**
 * File helpers of the video maker.
 */
public class FileUtilsAriana {

    /**
     * Work folder for the frames of the video being made: external storage/LikeVideo/.temp.
     */
    public static final File TEMP_DIRECTORY = new File(AppconstantFtg.app_folder);

    /**
     * Formats a duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String getDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
