package app.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the file browser and the photo viewer.
 */
public class FileUtils {

    /**
     * The external storage root, where the file browser starts.
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The MIME type of the file's extension, or the wildcard type when the extension is unknown.
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    /**
     * The last-modified time in the user's date and time formats.
     */
    public static String getModifiedDate(Context context, File file) {
        Date date = new Date(file.lastModified());
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
