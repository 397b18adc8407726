/*
 * Builds and saves a new credit card when the Single is subscribed. A fresh UserItem carries the
 * folder, account, display name and creation time. A Tag linked to that item carries the card
 * value, its detected brand index and the display fields. On a successful save the Tag is emitted;
 * otherwise the failure goes to ErrorLogger.report.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.card.CardBrandUtils;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.Tag;
import app.model.UserItem;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class CreditCardSaver implements SingleOnSubscribe {

    public final FolderItem folder;

    public final DocumentMetadata account;

    public final String displayName;

    public final String category;

    public final String value;

    public final String iconKey;

    public final String subtitle;

    public final String title;

    public final CreditCardsHolder creditCardsHolder;

    public CreditCardSaver(FolderItem folder, DocumentMetadata account, String displayName, String category, String value, String iconKey, String subtitle, String title, CreditCardsHolder creditCardsHolder) {
        this.folder = folder;
        this.account = account;
        this.displayName = displayName;
        this.category = category;
        this.value = value;
        this.iconKey = iconKey;
        this.subtitle = subtitle;
        this.title = title;
        this.creditCardsHolder = creditCardsHolder;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        // A random UUID is drawn on each subscription, so resubscribing creates a second, distinct
        // item rather than updating the first.
        UserItem userItem = new UserItem();
        userItem.userUuid = UUID.randomUUID().toString();
        userItem.folderItem = this.folder;
        userItem.account = this.account;
        userItem.hidden = false;
        userItem.shared = false;
        userItem.createdAt = new Date();
        userItem.setDisplayName(this.displayName);
        String categoryText = this.category;
        String categoryPart = "";
        String colorPart = "";
        String separator = "/";
        // "category/color" is split into its two parts; without a separator both stay empty
        if (categoryText.contains(separator)) {
            // The limit of -1 keeps trailing empty parts, so "Work/" still yields two parts and
            // get(1) returns "". "Work/blue/x" yields "Work" and "blue"; anything after a second
            // slash is dropped.
            List parts = java.util.Arrays.asList(categoryText.split(separator, -1));
            categoryPart = (String) parts.get(0);
            colorPart = (String) parts.get(1);
        }
        Tag tag = new Tag();
        tag.assignAccount(userItem);
        tag.setValueAndHash(this.value);
        // The brand index is computed from the raw value and assigned after setValueAndHash, so it
        // is what valueHash holds once this step ends.
        int BRAND_ICON_TYPE = CardBrandUtils.detectBrandIndex(this.value);
        tag.valueHash = BRAND_ICON_TYPE;
        tag.iconKey = this.iconKey;
        tag.subtitle = this.subtitle;
        tag.title = this.title;
        tag.category = categoryPart;
        tag.color = colorPart;
        // Only a non-null result from save counts as success. The emitted Tag is the local
        // instance, not the value save returned.
        if (this.creditCardsHolder.creditCardsRepository.save(tag) != null) {
            resultEmitter.onSuccess(tag);
        } else {
            ErrorLogger.report("failed to save credit card", resultEmitter);
        }
    }
}
