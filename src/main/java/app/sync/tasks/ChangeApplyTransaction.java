/*
 * Applies a batch of synced items in one write transaction and skips stale ones unless force is
 * set. Results go back through one-element arrays shared with the caller: minTimestamp collects
 * the oldest skipped modification time, and conflicted turns true once a login item is applied
 * outside a dry run.
 */
package app.sync.tasks;

import app.jwt.JwtClaims;
import app.sync.CreditCard;
import app.vault.sync.LoginItem;
import app.vault.sync.SyncItem;
import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

public final class ChangeApplyTransaction implements Realm.Transaction {
    public final ItemScopeRepository cleaner;
    public final List changes;
    public final boolean force;
    public final HashMap timestamps;
    public final long[] minTimestamp;
    public final JwtClaims context;
    public final boolean[] conflicted;
    public final boolean dryRun;

    public ChangeApplyTransaction(ItemScopeRepository cleaner, java.util.ArrayList changes, boolean force, HashMap timestamps, long[] minTimestamp, JwtClaims context, boolean[] conflicted, boolean dryRun) {
        this.cleaner = cleaner;
        this.changes = changes;
        this.force = force;
        this.timestamps = timestamps;
        this.minTimestamp = minTimestamp;
        this.context = context;
        this.conflicted = conflicted;
        this.dryRun = dryRun;
    }

    @Override
    public final void execute(Realm context) {
        for (SyncItem item : (List<SyncItem>) changes) {
            if (item != null) {
                // Example: stored time 1000 and item time 900 means the item is skipped and
                // minTimestamp[0] becomes min(900, previous value). An item time of 1000 is not
                // older, so that item is applied.
                if (!force) {
                    String uuid = item.getUuid();
                    // skip changes older than the stored version, remembering the oldest one
                    if (timestamps.get(uuid) != null && item.getLastModified() < (Long) timestamps.get(item.getUuid())) {
                        minTimestamp[0] = Math.min(item.getLastModified(), minTimestamp[0]);
                        continue;
                    }
                }
                // prepare builds the record to write. A null result means nothing is saved, but
                // the item still counts toward conflicted.
                CreditCard recordQueued = (CreditCard) item.prepare(context, this.context, cleaner.session);
                if (recordQueued != null) {
                    recordQueued.save(context);
                }
                // Once true, conflicted stays true for the rest of the batch; skipped items never
                // set it.
                if (!conflicted[0]) {
                    conflicted[0] = item instanceof LoginItem && !dryRun;
                }
            }
        }
    }
}
