/*
 * Realm transaction that classifies the session's item by checking which model references it
 * through userItem.uuid. It tries, in order: Workspace (code 1), UserTwofa (51), Tag (11),
 * UserLink (41), Contact (21), then Company (31). A match writes a code, a value and an id into
 * index 0 of the three caller-supplied arrays. If nothing matches, the arrays keep whatever the
 * caller put there.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.card.CardBrandUtils;
import app.model.Company;
import app.model.Contact;
import app.model.Tag;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;

public final class ItemTypeResolver implements Realm.Transaction {
    
    public final DatabaseModel context;
    public final UserItem session;
    /**
     * Out arrays read by the caller; each needs at least one slot, and resultCode[0] must start at
     * 0 for the chain below to work.
     */
    public final int[] resultCode;
    public final String[] resultType;
    public final String[] resultId;

    public ItemTypeResolver(DatabaseModel context, UserItem session, int[] resultCode, String[] resultType, String[] resultId) {
        this.context = context;
        this.session = session;
        this.resultCode = resultCode;
        this.resultType = resultType;
        this.resultId = resultId;
    }
    
    @Override
    public final void execute(Realm realm) {
        
        DatabaseModel context = this.context;
        
        RealmQuery account = realm.where(Workspace.class);
        UserItem homeSet = this.session;
        String id = homeSet.getUserUuid();
        account.equalTo("userItem.uuid", id);
        Workspace accountItem = (Workspace) account.findFirst();

        final int[] typeCode = this.resultCode;
        final String[] typeValue = this.resultType;
        final String[] typeId = this.resultId;

        // The Workspace check always runs; every later check runs only while resultCode[0] is
        // still 0, so a nonzero starting value skips them all.
        if (accountItem != null) {

            typeCode[0] = 1;
            typeValue[0] = accountItem.getNickname();
            typeId[0] = accountItem.getAccountId();
        }

        if (typeCode[0] == 0) {

            //  Is it a 2fa type?
            RealmQuery twoFactorQuery = realm.where(UserTwofa.class);
            String value = homeSet.getUserUuid();
            twoFactorQuery.equalTo("userItem.uuid", value);
            UserTwofa twofa = (UserTwofa) twoFactorQuery.findFirst();

            if (twofa != null) {

                String linkedAccountUuid = twofa.getLinkedItemUuid();
                
                //  Look up the linked account through the store's realm
                Realm linkedRealm = Realm.getInstance(context.realmConfig);
                try {
                RealmQuery query = linkedRealm.where(Workspace.class);
                query.equalTo("uuid", linkedAccountUuid);

                Workspace linkedAccount = (Workspace) query.findFirst();

                //  Note: Should there be no linked account, we still return a 2fa type
                typeCode[0] = 51;
                typeValue[0] = (linkedAccount != null) ?linkedAccount.getRawUuid() :"";
                typeId[0] = (linkedAccount != null) ?linkedAccount.getAccountId() :"";            
                } finally {
                    linkedRealm.close();
                }
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a card type?
            RealmQuery query = realm.where(Tag.class);
            String cardItemUuid = homeSet.getUserUuid();
            query.equalTo("userItem.uuid", cardItemUuid);
            Tag card = (Tag) query.findFirst();

            if (card != null) {

                typeCode[0] = 11;
                // value comes from CardBrandUtils.getLastFourDigits on the card value, and id from
                // getBrandName on its value hash.
                typeValue[0] = CardBrandUtils.getLastFourDigits(card.getValue());
                typeId[0] = CardBrandUtils.getBrandName(card.getValueHash());
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a link type?
            RealmQuery query = realm.where(UserLink.class);
            String linkItemUuid = homeSet.getUserUuid();
            query.equalTo("userItem.uuid", linkItemUuid);
            UserLink link = (UserLink) query.findFirst();

            if (link != null) {

                typeCode[0] = 41;
                // Links and contacts carry no id, so index 0 of resultId is set to an empty
                // string.
                typeValue[0] = link.getTitle();
                typeId[0] = "";
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a contact type?
            RealmQuery query = realm.where(Contact.class);
            String contactItemUuid = homeSet.getUserUuid();
            query.equalTo("userItem.uuid", contactItemUuid);
            Contact contact = (Contact) query.findFirst();

            if (contact != null) {

                typeCode[0] = 21;
                typeValue[0] = contact.getPrefix();
                typeId[0] = "";
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a company type?
            RealmQuery companyQuery = realm.where(Company.class);
            String value = homeSet.getUserUuid();
            companyQuery.equalTo("userItem.uuid", value);
            Company company = (Company) companyQuery.findFirst();

            if (company != null) {

                typeCode[0] = 31;
                // value is the company country and id its name from getCompanyNameWithAmpersand.
                typeValue[0] = company.getCountry();
                typeId[0] = company.getCompanyNameWithAmpersand();
            }
        }
    }
    
}
