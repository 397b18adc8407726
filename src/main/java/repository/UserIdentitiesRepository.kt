package repository

/** The identities repository under the name the add-identity screen's holder imports. */
typealias UserIdentitiesRepository = domain.UserIdentitiesRepository
