/*
 * Updates an existing identity when the Single is subscribed. It finds the Company by id, sets the
 * display name and current time on its linked UserItem, overwrites thirteen address, contact and
 * company fields with the stored values, and saves it. A missing identity, a missing linked item
 * and a null save result each set a different message for ErrorLogger.report.
 */
package app.sync4;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import app.model.Company;
import app.model.UserItem;

public final class UserIdentityUpdater implements SingleOnSubscribe {

    /**
     * Holder whose identities repository both finds and saves the identity.
     */
    public final UserIdentitiesRepositoryHolder repositoryHolder;

    public final String id;

    public final String displayName;

    public final String email;

    public final String street;

    public final String city;

    public final String postalCode;

    public final String state;

    public final String country;

    public final String phone;

    public final String website;

    public final String fax;

    public final String notes;

    public final String region;

    public final String companyName;

    public final String logoUrl;

    /**
     * All thirteen values after displayName are passed to setters unconditionally; nothing here
     * skips null or unchanged values.
     */
    public UserIdentityUpdater(UserIdentitiesRepositoryHolder repositoryHolder, String id, String displayName, String email, String street, String city, String postalCode, String state, String country, String phone, String website, String fax, String notes, String region, String companyName, String logoUrl) {
        this.repositoryHolder = repositoryHolder;
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.street = street;
        this.city = city;
        this.postalCode = postalCode;
        this.state = state;
        this.country = country;
        this.phone = phone;
        this.website = website;
        this.fax = fax;
        this.notes = notes;
        this.region = region;
        this.companyName = companyName;
        this.logoUrl = logoUrl;
    }

    @Override
    public final void subscribe(SingleEmitter resultEmitter) {
        String message;
        UserIdentitiesRepositoryHolder userIdentitiesRepositoryHolder = this.repositoryHolder;
        Company identity = userIdentitiesRepositoryHolder.userIdentitiesRepository.findByUuid(this.id);
        if (identity == null) {
            message = "user identity not found";
        } else {
            // The name and timestamp are set in memory before save runs, so they stay set on the
            // item even if the save then fails.
            UserItem account = identity.getAccount();
            if (account != null) {
                account.setDisplayName(this.displayName);
                account.setLastUpdated(System.currentTimeMillis());
            } else {
                account = null;
            }
            if (account == null) {
                message = "user item null";
            } else {
                identity.setEmail(this.email);
                identity.setStreet(this.street);
                identity.setCity(this.city);
                identity.setPostalCode(this.postalCode);
                identity.setState(this.state);
                identity.setCountry(this.country);
                identity.setPhone(this.phone);
                identity.setWebsite(this.website);
                identity.setFax(this.fax);
                identity.setNotes(this.notes);
                identity.setRegion(this.region);
                identity.setCompanyName(this.companyName);
                identity.setLogoUrl(this.logoUrl);
                // Success emits the local identity object, not anything save returned. An unknown
                // id reports "user identity not found" and never reaches save.
                if (userIdentitiesRepositoryHolder.userIdentitiesRepository.save(identity) != null) {
                    resultEmitter.onSuccess(identity);
                    return;
                }
                message = "error updating user identity";
            }
        }
        ErrorLogger.report(message, resultEmitter);
    }
}
