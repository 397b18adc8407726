/*
 * Sorts subscribed messages into two caller-owned lists. A message goes to sharedMessages when the
 * claims' scope is a shared folder, in any case, or it carries the shared folder creation
 * permission; otherwise it goes to otherMessages.
 */
package app.sync.tasks;

import app.jwt.JwtClaims;
import app.jwt.SubscribedMessage;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class SharedFolderSplitter implements Consumer {
    public final JwtClaims claims;
    public final ArrayList sharedMessages;
    public final ArrayList otherMessages;

    public SharedFolderSplitter(JwtClaims claims, ArrayList sharedMessages, ArrayList otherMessages) {
        this.claims = claims;
        this.sharedMessages = sharedMessages;
        this.otherMessages = otherMessages;
    }

    @Override
    public final void accept(Object obj) {
        SubscribedMessage subscribedMessage = (SubscribedMessage) obj;
        // The literal comes first in equals, so a null permission raises no error and lands in
        // otherMessages unless the scope matches.
        if (!this.claims.scope.getType().equalsIgnoreCase("ENTERPRISE_SHARED_FOLDER") && !"sharedFolderCreationPermission".equals(subscribedMessage.permission)) {
            this.otherMessages.add(subscribedMessage);
        } else {
            this.sharedMessages.add(subscribedMessage);
        }
    }
}
