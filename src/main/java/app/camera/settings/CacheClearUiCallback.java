package app.camera.settings;

/**
 * Calls loadCacheFilesSize, which measures again, so the row shows the new cache size. It is
 * skipped when getContext() returns null.
 */
public class CacheClearUiCallback implements Runnable {
    public final CacheClearTask task;

    public CacheClearUiCallback(CacheClearTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.getContext() != null) {
            CameraSettingsFragment.loadCacheFilesSize(task.fragment, task.position);
        }
    }
}
