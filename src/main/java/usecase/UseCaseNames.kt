package usecase

// The add-login model's use cases under the names it imports.
typealias GetProfileUseCase = app.sync4.ProfileLoader
typealias SaveUserAccountUseCase = app.sync4.AccountRepositoryHolder4
typealias PostMetadataUseCase = app.sync4.PasswordSecurityReporter
typealias SyncAllPeripheralsUseCase = app.sync4.VaultExporter
