/*
 * Applies a JSON payload and constructor-supplied values to a UserItem session and its Workspace
 * account inside a Realm transaction, then hands the final Workspace back through resultHolder[0].
 * The caller builds the object with every input, runs it as a Realm transaction and reads the
 * one-element array afterwards. execute works in a fixed order. It sets the session flags and the
 * linked DocumentMetadata first, then the Workspace fields, then the session's labels and custom
 * fields. Last, the session and workspace are passed to realm.k0, so the value returned for the
 * session can be assigned to the workspace when primary is set.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.TextHelpers;
import app.model.CustomField;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.Transfer;
import app.model.UserItem;
import app.model.UserTwofa;
import app.model.Workspace;
import app.valrifen.presenter.RealmQueries;

/**
 * Transaction that saves an account.
 */
public final class AccountSaveTransaction implements Realm.Transaction {

    /**
     * Provides the application context, the settings preferences and the getTwofa and getProfile
     * lookups that execute relies on.
     */
    public final AccountStore context;
    public final UserItem session;
    public final JSONObject payload;
    public final Transfer privilege;
    /**
     * Read-side Realm: the DocumentMetadata queries run on it, while every object handed to k0
     * goes through the realm parameter of execute instead.
     */
    public final Realm realm;
    public final String companyUuid;
    public final String userUuid;
    public final Workspace account;
    public final String login;
    public final String password;
    public final String secret;
    public final String twoFactToken;
    public final String additionalInfo;
    public final Set labels;
    public final List groups;
    public final boolean primary;
    /**
     * Out array read by the caller after the transaction; execute writes the final Workspace to
     * index 0, so it must have a length of at least one.
     */
    public final Workspace[] resultHolder;

    public AccountSaveTransaction(AccountStore context,
            UserItem session,
            JSONObject payload,
            Realm realm,
            String companyUuid, String userUuid,
            Workspace account,
            String login, String password, String secret, String twoFactToken,
            String additionalInfo, HashSet labels, ArrayList groups, boolean primary,
            Workspace[] resultHolder) {

        this.context = context;
        this.session = session;
        this.payload = payload;
        this.privilege = null;
        this.realm = realm;
        this.companyUuid = companyUuid;
        this.userUuid = userUuid;
        this.account = account;
        this.login = login;
        this.password = password;
        this.secret = secret;
        this.twoFactToken = twoFactToken;
        this.additionalInfo = additionalInfo;
        this.labels = labels;
        this.groups = groups;
        this.primary = primary;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute(Realm realm) {
        
        JSONObject payload = this.payload;

        AccountStore context = this.context;
        UserItem session = this.session;

        // A session flagged ready is cleared before any other change, so the session leaves this
        // transaction with ready false.
        boolean ready = session.getReady();
        if (ready) {
            session.setReady(false);
        }
        
        //  Handle any revoked setting
        try {
            // A boolean under "revoked" is copied through setAdmin. If getBoolean cannot read the
            // value as a boolean, it throws JSONException; that exception is swallowed, so the
            // flag keeps its value and the save goes on.
            if (payload.has("revoked")) {
                boolean revoked = payload.getBoolean("revoked");
                session.setAdmin(revoked);
            }
        } catch (JSONException ex) {
            //  Do nothing
        }

        //  Handle the privilege properties
        Transfer privilege = this.privilege;
        if (privilege != null) {

            //  Link the privilege content
            Transfer transfer = realm.k0(privilege);

            int privilegeId = payload.optInt("privilegeId", -1);

            session.setPreferences(transfer);
            session.setPrivilegeId(privilegeId);

            //  Personal profile
            RealmQuery accounts = this.realm.q0(DocumentMetadata.class);
            accounts.c("personal", Boolean.TRUE);
            accounts.a.d();
            accounts.d("id", context.settings.preferences.getInt("personalProfileId", -1));
            accounts.n("id", Sort.ASCENDING);
            DocumentMetadata profile = (DocumentMetadata) accounts.g();
            session.setAccount(profile);
            
        } else {
            
            // -1 stands for a missing key, so without "privilegeId" the session keeps its current
            // privilege id.
            int privilegeId = payload.optInt("privilegeId", -1);
            if (privilegeId != -1) {
                session.setPrivilegeId(privilegeId);
            }
            
            //  Set up the account association
            String companyUuid = this.companyUuid;
            DocumentMetadata account;
            // companyUuid wins over userUuid. When it is non-blank, the lookup tries
            // DocumentMetadata.companyUuid, then DocumentMetadata.uuid with the same value.
            // userUuid is never consulted in that case, even if both lookups find nothing.
            if (TextHelpers.isNotBlank(companyUuid)) {
                
                //  Find the profile of the company
                account = (DocumentMetadata) RealmQueries.queryWhereEqual(this.realm, DocumentMetadata.class, "companyUuid", companyUuid);

                if (account == null) {
                    
                    //  Fall back to a profile with that uuid
                    account = (DocumentMetadata) RealmQueries.queryWhereEqual(this.realm, DocumentMetadata.class, "uuid", companyUuid);
                }
            } else {

                //  Else check for a user account
                String userUuid = this.userUuid;
                if (TextHelpers.isNotBlank(userUuid)) {

                    account = (DocumentMetadata) RealmQueries.queryWhereEqual(this.realm, DocumentMetadata.class, "uuid", userUuid);

                } else {

                    //  Neither uuid given
                    account = null;
                }
            }

            // No match keeps whatever account the session already had rather than clearing it.
            if (account != null) {
                //  Link the account and user together
                session.setAccount(account);
            }
        }     

        Workspace account = this.account;
        
        String username = this.login;
        account.setAccountId(username);
        
        String itemName = this.password;
        account.setNickname(itemName);
        
        //  Set up the account properties
        String accountName = payload.optString("account", null);
        // Name precedence is "account", then "accountName", then the uppercase of
        // getRegistrableDomain for the login. The default is built before optString runs, so
        // getRegistrableDomain is called whenever "account" is absent, even if "accountName" is
        // present.
        if (accountName == null) {
            accountName = payload.optString("accountName", TextHelpers.getRegistrableDomain(context.appContext, username).toUpperCase());
        }
       
        account.setNameWithLower(accountName);
        
        // "nickname" in the payload sets the session display name; without it, the account name
        // chosen above is used.
        String displayName = payload.optString("nickname", accountName);
        if (displayName != null) {
            session.setDisplayName(displayName);
        }
        
        String secret = this.secret;
        // A null secret leaves both the checksum and the position untouched; otherwise both derive
        // from the same secret, the position through the static AccountStore.computePosition.
        if (secret != null) {
            
            account.updateChecksum(secret);

            int position = AccountStore.computePosition(secret);
            account.setPosition(position);
        }

        // The payload's "twoFactAuthToken" overrides the constructor token. Only a non-blank
        // result triggers the 2FA step: the record for this workspace's raw uuid is linked to the
        // profile for userUuid, passed to k0, and the token is stored as the workspace
        // description.
        String twoFactAuthToken = payload.optString("twoFactAuthToken", this.twoFactToken);
        if (TextHelpers.isNotBlank(twoFactAuthToken)) {

            //  Get the 2fa for the account
            String accountUuid = account.getRawUuid();
            UserTwofa twoFactAuth = context.getTwofa(accountUuid);

            //  Find the profile for the user uuid
            String userUuid = this.userUuid;
            DocumentMetadata accountMeta = context.getProfile(userUuid);
            twoFactAuth.getUser().setAccount(accountMeta);

            //  Save the 2fa
            realm.k0(twoFactAuth);

            account.setDescription(twoFactAuthToken);
        }

        String otherPassword = payload.optString("otherPassword", null);
        if (otherPassword != null) {
            account.setSlug(otherPassword);
        }

        // -1 again marks an absent "accountType", leaving the workspace version unchanged.
        int accountType = payload.optInt("accountType", -1);
        if (accountType != -1) {
            account.setVersion(accountType);
        }
        
        String additionalInfo = this.additionalInfo;
        // Note precedence is "additionalInfo" in the payload, else the constructor value, else
        // "additional_info". For example, with a null constructor value and only
        // {"additional_info":"x"} in the payload, the first lookup yields null and the fallback
        // stores "x".
        additionalInfo = payload.optString("additionalInfo", additionalInfo);
        if (additionalInfo != null) {
            account.setNote(additionalInfo);
        } else {
            additionalInfo = this.additionalInfo;
            additionalInfo = payload.optString("additional_info", additionalInfo);
            if (additionalInfo != null) {
                account.setNote(additionalInfo);
            }
        }

        //  If we have a parameter, use the setting value otherwise set to true by default
        boolean autofill = payload.optBoolean("autoFill", true);

        account.setActive(autofill);
        
        //  Handle the label changes
        Set labels = this.labels;
        // A null set keeps the session's labels, while an empty set replaces them with an empty
        // list. Each label is replaced by what k0 returns for it before it joins the list.
        if (labels != null) {

            RealmList labelList = new RealmList();
            Iterator iterator = labels.iterator();
            while (iterator.hasNext()) {

                Identity identity = (Identity) realm.k0((Identity) iterator.next());
                labelList.add(identity);
            }

            session.setSubItems(labelList);
        }

        //  Handle the "custom field" changes
        List groups = this.groups;
        // Same rule as labels: null keeps the current custom fields, and any list, even an empty
        // one, replaces them.
        if (groups != null) {

            RealmList groupList = new RealmList();
            for (Object custom : groups) {

                CustomField field = realm.k0((CustomField) custom);
                groupList.add(field);
            }

            session.setCustomFields(groupList);
        }

        //  Update the last updated time
        long timeStamp = System.currentTimeMillis();
        // The update time is set just before the session goes to k0, after every session change
        // above.
        session.setLastUpdated(timeStamp);
        
        //  Save the user item
        UserItem identity = realm.k0(session);

        // assignAccount gets the value k0 returned for the session, not the session object itself,
        // so this must come after that call.
        if (this.primary) {

            //  Mark as the assigned account  
            account.assignAccount(identity);
        }
        
        // The workspace goes through k0 and then T, and only T's return value is handed back to
        // the caller.
        Workspace updatedAccount = realm.k0(account);
        Workspace saved = realm.T(updatedAccount);
        resultHolder[0] = saved;

        if (privilege != null) {
            
            //  Attach the content
            privilege.setContent(identity);

            //  Save the privilege
            realm.k0(privilege);
        }
    }
}
