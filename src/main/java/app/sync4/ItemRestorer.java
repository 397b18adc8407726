/*
 * Runs one of two tasks when the Single is subscribed, chosen by taskType, with subject and
 * argument read differently per task. Task 0 un-hides a user item, stamps it with the current time
 * and saves it. Any other value opens a Realm from a peripheral model and looks up an ItemRecord
 * by key.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.ItemRecord;
import app.model.UserItem;
import app.peripheral.PeripheralInfoModel;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class ItemRestorer implements SingleOnSubscribe {

    /**
     * The cast types of subject and argument depend on this value, so a mismatched pair throws
     * ClassCastException at subscription.
     */
    public final int taskType;

    public final Object subject;

    public final Object argument;

    public ItemRestorer(Object subject, Object argument, int taskType) {
        this.taskType = taskType;
        this.subject = subject;
        this.argument = argument;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        String message;
        // 0 un-hides and saves a user item; any other value looks up a peripheral record by its auth key
        switch (this.taskType) {
            case 0:
                // In this task subject must be a UserItem and argument a UserItemRepositoryHolder.
                UserItem userItem = (UserItem) this.subject;
                userItem.setHidden(false);
                userItem.setLastUpdated(System.currentTimeMillis());
                if (((UserItemRepositoryHolder) this.argument).userItemRepository.save(userItem) != null) {
                    resultEmitter.onSuccess(Boolean.TRUE);
                    return;
                } else {
                    ErrorLogger.report("failed to restore item", resultEmitter);
                    return;
                }
            default:
                // In this task subject is a PeripheralInfoModel, and argument is the key string
                // matched against the authKi field.
                Realm realm = Realm.getInstance(((PeripheralInfoModel) this.subject).realmConfiguration);
                RealmQuery query = realm.where(ItemRecord.class);
                query.equalTo("authKi", (String) this.argument);
                ItemRecord itemRecord = (ItemRecord) query.findFirst();
                if (itemRecord != null) {
                    // Realm objects become invalid once their Realm closes, so the match is copied
                    // out before close.
                    itemRecord = realm.copyFromRealm(itemRecord);
                }
                realm.close();
                if (itemRecord == null) {
                    message = "peripheral not found";
                } else {
                    resultEmitter.onSuccess(itemRecord);
                    return;
                }
        }
        ErrorLogger.report(message, resultEmitter);
    }
}
