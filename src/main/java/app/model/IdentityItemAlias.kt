package app.model

/** The identity record (schema UserIdentities) under the name the add-identity screen imports. */
typealias IdentityItem = Company
