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

/**
 * Classifies an item by probing type tables in fixed order for a record whose userItem.uuid
 * matches; the first hit wins. Codes: 1 account, 51 two-factor, 11 card, 41 link, 21 contact, 31
 * company.
 */
public final class ItemTypeResolver implements Realm.Transaction {
    
    public final AccountStore context;
    public final UserItem session;
    public final int[] resultCode;
    public final String[] resultType;
    public final String[] resultId;

    public ItemTypeResolver(AccountStore context, UserItem session, int[] resultCode, String[] resultType, String[] resultId) {
        this.context = context;
        this.session = session;
        this.resultCode = resultCode;
        this.resultType = resultType;
        this.resultId = resultId;
    }
    
    @Override
    public final void execute(Realm realm) {
        
        AccountStore context = this.context;
        
        RealmQuery account = realm.q0(Workspace.class);
        UserItem homeSet = this.session;
        String id = homeSet.getUserUuid();
        account.e("userItem.uuid", id);
        Workspace accountItem = (Workspace) account.g();

        // Callers must start with resultCode[0] at 0; any other value skips every probe after the
        // account one.
        final int[] typeCode = this.resultCode;
        final String[] typeValue = this.resultType;
        final String[] typeId = this.resultId;

        // When nothing matches, all three slots keep what the caller put in them.
        if (accountItem != null) {

            typeCode[0] = 1;
            typeValue[0] = accountItem.getNickname();
            typeId[0] = accountItem.getAccountId();
        }

        if (typeCode[0] == 0) {

            //  Is it a 2fa type?
            RealmQuery twoFactorQuery = realm.q0(UserTwofa.class);
            String value = homeSet.getUserUuid();
            twoFactorQuery.e("userItem.uuid", value);
            UserTwofa twofa = (UserTwofa) twoFactorQuery.g();

            if (twofa != null) {

                String linkedAccountUuid = twofa.getLinkedItemUuid();
                
                //  Look up the linked account through the store's realm
                RealmQuery query = Realm.o0(context.realmConfig).q0(Workspace.class);
                // This lookup runs on a realm opened from the store's config, not on the
                // transaction's realm.
                query.e("uuid", linkedAccountUuid);

                Workspace linkedAccount = (Workspace) query.g();

                //  Note: Should there be no linked account, we still return a 2fa type
                typeCode[0] = 51;
                // Empty strings stand in for a missing linked account.
                typeValue[0] = (linkedAccount != null) ?linkedAccount.getRawUuid() :"";
                typeId[0] = (linkedAccount != null) ?linkedAccount.getAccountId() :"";            
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a card type?
            RealmQuery query = realm.q0(Tag.class);
            String cardItemUuid = homeSet.getUserUuid();
            query.e("userItem.uuid", cardItemUuid);
            Tag card = (Tag) query.g();

            if (card != null) {

                typeCode[0] = 11;
                typeValue[0] = CardBrandUtils.getLastFourDigits(card.getValue());
                typeId[0] = CardBrandUtils.getBrandName(card.getValueHash());
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a link type?
            RealmQuery query = realm.q0(UserLink.class);
            String linkItemUuid = homeSet.getUserUuid();
            query.e("userItem.uuid", linkItemUuid);
            UserLink link = (UserLink) query.g();

            if (link != null) {

                typeCode[0] = 41;
                typeValue[0] = link.getTitle();
                // Links have no secondary id, so the id slot is empty.
                typeId[0] = "";
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a contact type?
            RealmQuery query = realm.q0(Contact.class);
            String contactItemUuid = homeSet.getUserUuid();
            query.e("userItem.uuid", contactItemUuid);
            Contact contact = (Contact) query.g();

            if (contact != null) {

                typeCode[0] = 21;
                typeValue[0] = contact.getPrefix();
                typeId[0] = "";
            }
        }

        if (typeCode[0] == 0) {

            //  Is it a company type?
            RealmQuery companyQuery = realm.q0(Company.class);
            String value = homeSet.getUserUuid();
            companyQuery.e("userItem.uuid", value);
            Company company = (Company) companyQuery.g();

            if (company != null) {

                typeCode[0] = 31;
                typeValue[0] = company.getCountry();
                typeId[0] = company.getCompanyNameWithAmpersand();
            }
        }
    }
    
}
