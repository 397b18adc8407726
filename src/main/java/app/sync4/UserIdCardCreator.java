/*
 * Creates and saves a new ID card when the Single is subscribed. A fresh UserItem gets a random
 * UUID, the folder, display name, account and creation time, and is marked neither hidden nor
 * shared. A Contact is attached to it through assignAccount and filled from the stored text fields
 * before the ID card repository saves it.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Contact;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.UserItem;
import java.util.Date;
import java.util.UUID;

public final class UserIdCardCreator implements SingleOnSubscribe {

    public final FolderItem folder;

    public final String displayName;

    public final DocumentMetadata account;

    public final String subtitle;

    public final String suffix;

    public final String summary;

    public final String label;

    public final String kind;

    public final String alias;

    public final String prefix;

    /**
     * Holder whose ID card repository stores the new Contact.
     */
    public final UserIdCardHolder userIdCardHolder;

    public UserIdCardCreator(FolderItem folder, String displayName, DocumentMetadata account, String subtitle, String suffix, String summary, String label, String kind, String alias, String prefix, UserIdCardHolder userIdCardHolder) {
        this.folder = folder;
        this.displayName = displayName;
        this.account = account;
        this.subtitle = subtitle;
        this.suffix = suffix;
        this.summary = summary;
        this.label = label;
        this.kind = kind;
        this.alias = alias;
        this.prefix = prefix;
        this.userIdCardHolder = userIdCardHolder;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        UserItem userItem = new UserItem();
        // A new UUID per subscription means each resubscribe saves another, separate card.
        userItem.userUuid = UUID.randomUUID().toString();
        userItem.folderItem = this.folder;
        userItem.setDisplayName(this.displayName);
        userItem.shared = false;
        userItem.hidden = false;
        userItem.createdAt = new Date();
        userItem.account = this.account;
        Contact contact = new Contact();
        contact.assignAccount(userItem);
        contact.subtitle = this.subtitle;
        contact.suffix = this.suffix;
        contact.summary = this.summary;
        contact.label = this.label;
        contact.kind = this.kind;
        contact.alias = this.alias;
        contact.prefix = this.prefix;
        // Subscribers receive the value save returns, not the local contact. A null result fails
        // with a Throwable that carries no message.
        Contact saved = this.userIdCardHolder.userIdCardRepository.save(contact);
        if (saved != null) {
            resultEmitter.onSuccess(saved);
        } else {
            resultEmitter.onError(new Throwable());
        }
    }
}
