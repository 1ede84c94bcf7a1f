package app.sdk.listener;

/**
 * Told on the UI thread when a folder has been listed.
 */
public interface LoadCallback {
    void onLoaded();
}
