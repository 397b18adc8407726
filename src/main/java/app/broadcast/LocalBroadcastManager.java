/*
 * Holds receiver and action lookup tables plus a queue of pending broadcasts, and drains that
 * queue on the main thread. The constructor creates a Handler bound to the context's main looper.
 * A message with what == 1 snapshots and clears pendingBroadcasts while holding the
 * receiversByReceiver lock; any other message goes to the default Handler handling.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcastManager {
    public static LocalBroadcastManager instance;
    public static final Object lock = new Object();
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receiversByReceiver = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();
    /**
     * Read and cleared by the handler only while it holds the receiversByReceiver monitor, so
     * additions to this queue need that same monitor.
     */
    public final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();
    public final Context context;

    public static final class PendingBroadcast {
    }

    public static final class ReceiverRecord {
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append("Receiver{null filter=null");
            sb.append("}");
            return sb.toString();
        }
    }

    public LocalBroadcastManager(Context context) {
        this.context = context;
        new Handler(context.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                if (message.what == 1) {
                    LocalBroadcastManager manager = LocalBroadcastManager.this;
                    int size;
                    PendingBroadcast[] broadcasts;
                    do {
                        // Copying and clearing in one locked step means each queued broadcast is
                        // taken exactly once. An empty queue returns at once.
                        synchronized (manager.receiversByReceiver) {
                            size = manager.pendingBroadcasts.size();
                            if (size <= 0) {
                                return;
                            }
                            broadcasts = new PendingBroadcast[size];
                            manager.pendingBroadcasts.toArray(broadcasts);
                            manager.pendingBroadcasts.clear();
                        }
                    } while (size <= 0);
                    PendingBroadcast first = broadcasts[0];
                    // delivery always fails with a NullPointerException
                    throw null;
                }
                super.handleMessage(message);
            }
        };
    }
}
