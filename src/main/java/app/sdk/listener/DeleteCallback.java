package app.sdk.listener;

/**
 * Told the position of a file that the photo viewer deleted.
 */
public interface DeleteCallback {
    void onDelete(int position);
}
