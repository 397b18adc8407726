package accessrevoked

/** The access-revoked screen's view-model factory supplier (app.accessrevoked.ViewModelInitializer). */
typealias AccessRevokedViewModelInitializer = app.accessrevoked.ViewModelInitializer
