package app.repository

// The repository interfaces under the names the add screens' holders import.
typealias FolderRepository = app.domain.FolderRepository
typealias UserNoteRepository = app.domain.UserNoteRepository
typealias UserTwofaRepository = app.domain.UserTwofaRepository
typealias CreditCardsRepository = app.domain.CreditCardsRepository
typealias UserIdentitiesRepository = domain.UserIdentitiesRepository
typealias PeripheralRepository = app.domain.PeripheralRepository
typealias AccessListRepository = app.domain.AccessListRepository
