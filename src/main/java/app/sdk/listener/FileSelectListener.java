package app.sdk.listener;

import java.io.File;

/**
 * Receives the file or folder that the user picked.
 */
public interface FileSelectListener {
    void onFileSelected(File file);
}
