/*
 * Resolves the user behind each subscribed message and records the pair in a caller-owned map
 * keyed by user. For the signed-in user's own personal scope, the user comes from findUser. For
 * any other scope, affirm gets the device owner's uuid, email and first name along with the scope,
 * the message label and the current time.
 */
package app.sync.tasks;

import app.common.AppLogger;
import app.jwt.SubscribedMessage;
import app.model.Device;
import app.model.OperationScope;
import app.model.User;

import java.util.HashMap;
import java.util.function.Consumer;

import org.json.JSONException;

public final class SubscribeDeviceConsumer implements Consumer {
    public final ItemScopeRepository repository;
    public final OperationScope scope;
    public final HashMap usersToMessages;

    public SubscribeDeviceConsumer(ItemScopeRepository repository, OperationScope scope, HashMap usersToMessages) {
        this.repository = repository;
        this.scope = scope;
        this.usersToMessages = usersToMessages;
    }

    @Override
    public final void accept(Object obj) {
        SubscribedMessage subscribedMessage = (SubscribedMessage) obj;
        ItemScopeRepository repository = this.repository;
        OperationScope scope = this.scope;
        User user;
        if (scope.getType().equals("PERSONAL") && scope.getTargetUuid().equals(repository.session.getUserUuid())) {
            user = repository.itemHandler.findUser(0L);
        } else {
            try {
                // lets the catch below compile
                if (false) {
                    throw (JSONException) null;
                }
                Device device = subscribedMessage.device;
                user = repository.itemHandler.affirm(device.getUser().getUuid(), device.getUser().getEmail(), device.getUser().getFirstName(), null, scope, subscribedMessage.label, System.currentTimeMillis(), null);
            } catch (JSONException e) {
                AppLogger.logException("IntermediateDatabaseModel::subscribeDevice JSONException", e);
                // The message is still recorded, under the null key, which HashMap accepts.
                user = null;
            }
        }
        // Two messages that resolve to the same user overwrite each other, so only the last one
        // for that user is kept.
        this.usersToMessages.put(user, subscribedMessage);
    }
}
