package app.camera.settings;

/**
 * Restarts the size count for the delete-all row once deletion ends. It is skipped when getContext()
 * returns null.
 */
public class DeleteFilesUiCallback implements Runnable {
    public final DeleteFilesTask task;

    public DeleteFilesUiCallback(DeleteFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener.fragment.getContext() != null) {
            CameraSettingsFragment.loadAllFilesSize(task.listener.fragment, task.listener.position);
        }
    }
}
