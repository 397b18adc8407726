/*
 * Collects workspaces whose last activity lies too far back into a caller-owned list. Last
 * activity is the expiry time of the member session with the newest dateUpdated, or the account's
 * creation time when the workspace has no members.
 */
package app.sync.tasks;

import app.model.Session;
import app.model.Workspace;

import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class StaleItemFilter implements Consumer {
    public final List staleWorkspaces;

    public StaleItemFilter(ArrayList staleWorkspaces) {
        this.staleWorkspaces = staleWorkspaces;
    }

    @Override
    public final void accept(Object obj) {
        Workspace workspace = (Workspace) obj;
        RealmList<Session> members = workspace.getOrCreateMembers();
        long lastActivity;
        if (members != null && members.size() > 0) {
            Sort order = Sort.DESCENDING;
            // Querying members through where() needs a managed list, so an unmanaged workspace
            // with members fails here rather than being judged.
            if (!members.isManaged()) {
                throw new UnsupportedOperationException("This method is only available in managed mode.");
            }
            RealmQuery<Session> query = members.where();
            query.sort("dateUpdated", order);
            lastActivity = query.findAll().first().getExpiresAt();
        } else {
            lastActivity = workspace.getAccount().getCreatedAt().toInstant().toEpochMilli();
        }
        // older than 90 days
        if (Instant.now().toEpochMilli() - lastActivity > 7776000000L) {
            this.staleWorkspaces.add(workspace);
        }
    }
}
