/*
 * Copies the constructor arguments onto a DocumentMetadata, writes it and returns a detached copy
 * of the stored result through companies[0]. Because joinedNotice is always FALSE, it then always
 * inserts or updates a BaseRecord with parentUuid "joined_company" and path "success", carrying
 * the stored name and rank.
 */
package app.sync.tasks;

import io.realm.Realm;
import app.common.StringUtils;

import app.model.BaseRecord;
import app.model.DocumentMetadata;

public final class UpdateProfileTransaction implements Realm.Transaction {
    public final DocumentMetadata profile;
    public final int status;
    public final int level;
    public final String displayName;
    public final String email;
    public final String phone;
    public final boolean active;
    public final int role;
    public final String locale;
    public final boolean notify;
    public final long lastLogin;
    public final String avatarUrl;
    public final DocumentMetadata[] companies;
    public final Boolean joinedNotice;

    public UpdateProfileTransaction(DocumentMetadata profile, int status, int level, String displayName, String email, String phone, boolean active, int role, String locale, boolean notify, long lastLogin, String avatarUrl, DocumentMetadata[] companies) {
        Boolean joinedNotice = Boolean.FALSE;
        this.profile = profile;
        this.status = status;
        this.level = level;
        this.displayName = displayName;
        this.email = email;
        this.phone = phone;
        this.active = active;
        this.role = role;
        this.locale = locale;
        this.notify = notify;
        this.lastLogin = lastLogin;
        this.avatarUrl = avatarUrl;
        this.companies = companies;
        this.joinedNotice = joinedNotice;
    }

    @Override
    public final void execute(Realm realm) {
        profile.setPriority(status);
        profile.setRank(level);
        profile.setMimeType(displayName);
        profile.setName(email);
        profile.setOwnerName(phone);
        profile.setArchived(active);
        profile.setVersion(role);
        profile.setDescription(locale);
        profile.setHidden(notify);
        profile.setSize(lastLogin);
        // Without avatar text, the existing path is kept rather than overwritten.
        if (StringUtils.hasText(avatarUrl)) {
            profile.setPath(avatarUrl);
        }
        // The test reduces to active with no avatar text. For example, active=true with an empty
        // avatarUrl sets read-only, while active=false, or any avatar text, clears it.
        if (active && (!active || !StringUtils.hasText(avatarUrl))) {
            profile.setReadOnly(true);
        } else {
            profile.setReadOnly(false);
        }
        // copyFromRealm detaches the managed copy, so the object placed in companies[0] stays
        // readable after the realm closes.
        DocumentMetadata storedProfile = realm.copyFromRealm(realm.copyToRealmOrUpdate(profile));
        // companies must have at least one slot. Its first entry is replaced by the value from
        // copyFromRealm and read back below.
        companies[0] = storedProfile;
        Boolean bool = joinedNotice;
        if (bool != null && !bool) {
            BaseRecord messageBlock = new BaseRecord();
            messageBlock.parentUuid = "joined_company";
            messageBlock.path = "success";
            messageBlock.label = companies[0].getName();
            // The rank becomes text by concatenation, for example rank 3 gives "3".
            messageBlock.etag = "" + companies[0].getRank();
            realm.insertOrUpdate(messageBlock);
        }
    }
}
