package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Holders of a pending task's source. */
public final class TaskHolders {
    private TaskHolders() {
    }

    public static final class PendingTaskHolder {
        public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    }
}
