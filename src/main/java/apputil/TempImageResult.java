package apputil;

import android.net.Uri;

import java.io.File;

/**
 * A temporary image made by TempImageHelper.createTempImage: its file and the uri to hand out.
 */
final class TempImageResult {
    File file;
    Uri uri;
}
