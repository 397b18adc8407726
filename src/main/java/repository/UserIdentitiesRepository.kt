package repository

/** The identity repository under the name the list's holder imports. */
typealias UserIdentitiesRepository = domain.UserIdentitiesRepository
