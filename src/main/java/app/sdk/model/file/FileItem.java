package app.sdk.model.file;

import java.io.File;

/**
 * One row of the file browser: the folder header or an entry of the folder.
 */
public class FileItem {
    public final File file;
    public final int count;
    public final String name;
    public final String description;
    public final String date;
    public final boolean isHeader;
    public final boolean isLast;

    public FileItem(File file, int count, String name, String description, String date, boolean isHeader, boolean isLast) {
        this.file = file;
        this.count = count;
        this.name = name;
        this.description = description;
        this.date = date;
        this.isHeader = isHeader;
        this.isLast = isLast;
    }
}
