/*
 * Turns a list of user items into one MetaDataEvent for an RxJava Single: hidden items become
 * DELETED metadata with no changed fields, visible items become UPDATED metadata naming one
 * changed field chosen by mode. Entries keep the input order, and the event is emitted once with
 * onSuccess.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import com.selrovel.core.data.events.MetaDataEvent;

import app.model.UserItem;

import change.ItemChangeType;



import java.util.ArrayList;
import java.util.List;

public final class MetaDataEventAction implements SingleOnSubscribe<Object> {
    public final ItemMetaDataRepositoryHolder factory;
    public final List items;
    public final int mode;

    public MetaDataEventAction(List list, ItemMetaDataRepositoryHolder itemMetaDataRepositoryHolder, int i) {
        this.items = list;
        this.factory = itemMetaDataRepositoryHolder;
        this.mode = i;
    }

    @Override // SingleOnSubscribe
    public final void subscribe(final SingleEmitter<Object> resultEmitter) {
        final List arrayList = new ArrayList();
        // The raw list is cast element by element, so an entry that is not a UserItem throws
        // ClassCastException; an empty list still emits an event holding an empty list.
        for (UserItem item : (List<UserItem>) this.items) {
            boolean hidden = item.getHidden();
            ItemMetaDataRepositoryHolder factory = this.factory;
            int mode = this.mode;
            if (hidden) {
                // Deleted entries get a freshly built H0_2 with nothing added to it.
                arrayList.add(factory.itemMetaDataRepository.createMetaData(item, mode, ItemChangeType.DELETED, new io.realm.H0_2<>()));
                continue;
            }
            io.realm.H0_2 changedFields = new io.realm.H0_2<>();
            // mode 1 changes the linked password, any other mode the 2FA token
            if (mode == 1) {
                changedFields.add("linkedPassword");
            } else {
                changedFields.add("twoFactAuthToken");
            }
            arrayList.add(factory.itemMetaDataRepository.createMetaData(item, mode, ItemChangeType.UPDATED, changedFields));
        }
        resultEmitter.onSuccess(new MetaDataEvent(arrayList));
    }
}
