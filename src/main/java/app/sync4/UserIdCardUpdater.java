/*
 * Updates an existing ID card when the Single is subscribed. It finds the Contact by id, renames
 * and timestamps its linked UserItem, copies the new text fields onto the card and saves it. Each
 * failed step (card missing, no linked item, save returning null) sets its own message for
 * ErrorLogger.report; success emits the saved card.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Contact;
import app.model.UserItem;

public final class UserIdCardUpdater implements SingleOnSubscribe {

    public final UserIdCardRepositoryHolder repositoryHolder;

    public final String id;

    public final String displayName;

    public final String subtitle;

    public final String prefix;

    public final String suffix;

    public final String alias;

    /**
     * Written to both the card's code and its label, so the two match after this update.
     */
    public final String code;

    public final String summary;

    public final String kind;

    public UserIdCardUpdater(UserIdCardRepositoryHolder repositoryHolder, String id, String displayName, String subtitle, String prefix, String suffix, String alias, String code, String summary, String kind) {
        this.repositoryHolder = repositoryHolder;
        this.id = id;
        this.displayName = displayName;
        this.subtitle = subtitle;
        this.prefix = prefix;
        this.suffix = suffix;
        this.alias = alias;
        this.code = code;
        this.summary = summary;
        this.kind = kind;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        String message;
        UserIdCardRepositoryHolder userIdCardRepositoryHolder = this.repositoryHolder;
        Contact idCard = userIdCardRepositoryHolder.userIdCardRepository.findByUuid(this.id);
        if (idCard == null) {
            message = "user id card not found";
        } else {
            // The item's display name and lastUpdated change in memory before the save is
            // attempted, so they are already set even when the save later fails.
            UserItem account = idCard.getAccount();
            if (account != null) {
                account.setDisplayName(this.displayName);
                account.setLastUpdated(System.currentTimeMillis());
            } else {
                account = null;
            }
            if (account == null) {
                message = "user item null";
            } else {
                idCard.setSubtitle(this.subtitle);
                idCard.setPrefix(this.prefix);
                idCard.setSuffix(this.suffix);
                idCard.setAlias(this.alias);
                String codeValue = this.code;
                idCard.setCode(codeValue);
                idCard.setLabel(codeValue);
                idCard.setSummary(this.summary);
                idCard.setSubtitle(this.subtitle);
                idCard.setKind(this.kind);
                // For example, an id with no stored card reports "user id card not found". A found
                // card whose save returns null reports "error updating user Id Card".
                Contact updated = userIdCardRepositoryHolder.userIdCardRepository.save(idCard);
                if (updated != null) {
                    resultEmitter.onSuccess(updated);
                    return;
                }
                message = "error updating user Id Card";
            }
        }
        ErrorLogger.report(message, resultEmitter);
    }
}
