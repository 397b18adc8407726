/*
 * Turns a BaseRecord into a card request from a card id, card uuid and Tag, and maps an integer
 * status to a path string. It then upserts the record in the Realm given to execute and returns a
 * detached copy through resultHolder[0].
 */
package app.sync.tasks;

import io.realm.Realm;

import app.model.BaseRecord;
import app.model.Tag;

public final class CardRequestTransaction implements Realm.Transaction {

    public final BaseRecord request;
    public final String cardId;
    public final String cardUuid;
    public final String note;
    public final Tag card;
    public final int status;
    public final BaseRecord[] resultHolder;

    public CardRequestTransaction(BaseRecord request, String cardId, String cardUuid, Tag card, int status, BaseRecord[] resultHolder) {
        this.request = request;
        this.cardId = cardId;
        this.cardUuid = cardUuid;
        this.note = null;
        this.card = card;
        this.status = status;
        this.resultHolder = resultHolder;
    }
    
    @Override
    public final void execute(Realm realm) {
        
        BaseRecord BaseRecordUta = this.request;
        BaseRecordUta.setParentUuid("card_request");
        BaseRecordUta.setOwnerUuid(this.cardId);
        BaseRecordUta.setMimeType(this.cardUuid);
        BaseRecordUta.setHash(this.note);

        Tag card = this.card;
        BaseRecordUta.setLabel(card.getIconKey());
        // Appending an empty string stores the value hash in its string form as the etag.
        BaseRecordUta.setEtag(card.getValueHash() + "");

        int status = this.status;
        // 0 gives "granted", 1 gives "rejected", and 2 gives "pending" plus the deleted flag; any
        // other status leaves the path and deleted flag as the request already had them.
        switch (status) {

            case 0:

                BaseRecordUta.setPath("granted");
                break;

            case 1:

                BaseRecordUta.setPath("rejected");
                break;

            case 2:

                BaseRecordUta.setPath("pending");
                BaseRecordUta.setDeleted(true);
                break;
        }

        //  Update the entry and get the copy
        BaseRecordUta = realm.copyToRealmOrUpdate(BaseRecordUta);
        // copyFromRealm detaches the managed record, so the caller can use the result after the
        // transaction ends.
        BaseRecordUta = realm.copyFromRealm(BaseRecordUta);
        this.resultHolder[0] = BaseRecordUta;
    }
}
