/*
 * Runs inside a Realm write to fill the two text fields of a caller-supplied ItemMetaData in
 * place. The type code picks which model class to query; each query matches that class's
 * userItem.uuid against the item's user uuid and uses only the first hit.
 */
package app.backup;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import app.card.CardBrandUtils;
import app.model.Company;
import app.model.Contact;
import app.model.Tag;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Fills an item's metadata fields from the record linked to the item, chosen by the item type.
 */
public final class ItemMetaDataUpdateTransaction implements Realm.Transaction {

    /**
     * Only the codes 1, 11, 21, 31, 41 and 51 have a branch; any other value leaves the metadata
     * unchanged.
     */
    public final int type;
    public final UserItem item;
    public final ItemMetaData itemMetaData;

    public ItemMetaDataUpdateTransaction(int type, UserItem item, ItemMetaData itemMetaData) {
        this.type = type;
        this.item = item;
        this.itemMetaData = itemMetaData;
    }

    @Override
    public void execute(Realm realm) {
        int type = this.type;
        final UserItem item = this.item;
        final ItemMetaData itemMetaData = this.itemMetaData;

        // Arrow cases never fall through, so exactly one lookup runs for each listed type.
        switch (type) {
            case 1 -> {
                final RealmQuery<Workspace> query = realm.where(Workspace.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final Workspace workspace = query.findFirst();
                // With no matching workspace both fields are overwritten with null rather than
                // kept.
                itemMetaData.setField1(workspace != null ? workspace.getNickname() : null);
                itemMetaData.setField2(workspace != null ? workspace.getAccountId() : null);
            }
            case 11 -> {
                final RealmQuery<Tag> query = realm.where(Tag.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final Tag tag = query.findFirst();
                // Field1 needs both the tag and its value to exist, while field2 needs only the
                // tag and takes the brand name from the value hash.
                itemMetaData.setField1(tag != null && tag.getValue() != null ? CardBrandUtils.getLastFourDigits(tag.getValue()) : null);
                itemMetaData.setField2(tag != null          ? CardBrandUtils.getBrandName(tag.getValueHash()) : null);
            }
            case 21 -> {
                final RealmQuery<Contact> query = realm.where(Contact.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final Contact contact = query.findFirst();
                // A missing contact makes field1 null.
                itemMetaData.setField1(contact != null      ? contact.getPrefix() : null);
                itemMetaData.setField2(contact != null      ? "" : "");
            }
            case 31 -> {
                final RealmQuery<Company> query = realm.where(Company.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final Company company = query.findFirst();
                // Both fields become null when no company matches.
                itemMetaData.setField1(company != null      ? company.getCountry() : null);
                itemMetaData.setField2(company != null      ? company.getCompanyNameWithAmpersand() : null);
            }
            case 41 -> {
                final RealmQuery<UserLink> query = realm.where(UserLink.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final UserLink link = query.findFirst();
                itemMetaData.setField1(link != null         ? link.getTitle() : null);
                itemMetaData.setField2(link != null         ? "" : "");
            }
            case 51 -> {
                final RealmQuery<UserTwofa> query = realm.where(UserTwofa.class);
                query.equalTo("userItem.uuid", item.getUserUuid());
                final UserTwofa tfa = query.findFirst();
                // The workspace is looked up only once a two-factor record exists, and it is
                // matched by the same user uuid rather than through the twofa record.
                Workspace workspace = null;
                if (tfa != null) {
                    final RealmQuery<Workspace> workspaceQuery = realm.where(Workspace.class);
                    workspaceQuery.equalTo("userItem.uuid", item.getUserUuid());
                    workspace = workspaceQuery.findFirst();
                }

                final String rawUuid = workspace != null ? workspace.getRawUuid() : null;
                // Unlike the other branches, absent values become empty strings rather than null,
                // so with no twofa or no workspace both fields end up empty.
                itemMetaData.setField1(rawUuid != null ? rawUuid : "");
                final String accountId = workspace != null ? workspace.getAccountId() : null;
                itemMetaData.setField2(accountId != null ? accountId : "");
            }
        }
    }
}
