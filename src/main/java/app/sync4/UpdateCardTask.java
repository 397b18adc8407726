/*
 * Updates a stored credit card when an RxJava Single is subscribed. It finds the card by uuid,
 * stamps the owning account with the new display name and the current time, copies the new number,
 * icon, title, category, color and subtitle onto the card, and saves it through the repository.
 * Success emits the card object; every failure path ends in onError or ErrorLogger.fail with a
 * message.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.card.CardBrandUtils;
import app.model.Tag;
import app.model.UserItem;
import app.realm.migration.PasswordHashCallback;

import app.domain.CreditCardsRepository;



public final class UpdateCardTask implements SingleOnSubscribe<Object> {
    public final UserCreditCardsHolder holder;
    public final String uuid;
    public final String displayName;
    public final String number;
    public final String iconKey;
    public final String title;
    public final String category;
    public final String color;
    public final String subtitle;

    @Override // SingleOnSubscribe
    public final void subscribe(final SingleEmitter<Object> resultEmitter) {
        UserCreditCardsHolder holder = this.holder;

        final CreditCardsRepository creditCardsRepository = holder.userCreditCardsRepository;
        String uuid = this.uuid;

        final Tag tag = creditCardsRepository.getCreditCard(uuid);
        // An unknown uuid skips straight to onError with a message that includes the uuid.
        if (tag != null) {
            UserItem userItem = tag.getAccount();
            if (userItem != null) {
                // The account is changed before the card save, and these changes are not undone if
                // the save later returns null.
                userItem.setDisplayName(this.displayName);
                userItem.setLastUpdated(System.currentTimeMillis());
            } else {
                userItem = null;
            }
            String failMessage;
            // With no account, none of the card fields are touched and the task fails with "user
            // item null".
            if (userItem != null) {
                tag.setValueAndHash(this.number);
                tag.setIconKey(this.iconKey);
                // setValueHash receives the brand index detected from the new number, not a hash
                // of it.
                tag.setValueHash(CardBrandUtils.detectBrandIndex(this.number));
                tag.setTitle(this.title);
                tag.setCategory(this.category);
                tag.setColor(this.color);
                tag.setSubtitle(this.subtitle);
                final Tag updatedTag = holder.userCreditCardsRepository.updateCreditCard(tag);
                if (updatedTag != null) {
                    // The emitted value is the local card object; the repository's return is used
                    // only as a null check.
                    resultEmitter.onSuccess(tag);
                    return;
                }
                failMessage = "error Updating User credit card";
            } else {
                failMessage = "user item null";
            }
            ErrorLogger.fail(failMessage, resultEmitter);
            return;
        }
        resultEmitter.onError(new Throwable(PasswordHashCallback.concatenate("user credit card : ", uuid, " not found ")));
    }

    public UpdateCardTask(UserCreditCardsHolder holder, String uuid, String displayName, String number, String iconKey, String title, String category, String color, String subtitle) {
        this.holder = holder;
        this.uuid = uuid;
        this.displayName = displayName;
        this.number = number;
        this.iconKey = iconKey;
        this.title = title;
        this.category = category;
        this.color = color;
        this.subtitle = subtitle;
    }
}
