package repository

/** The ID card repository under the name the list's holder imports. */
typealias UserIdCardRepository = domain.UserIdCardRepository
