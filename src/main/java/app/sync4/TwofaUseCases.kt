package app.sync4

import app.model.Workspace
import domain.UserAccountRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

// The add-2FA screen's use cases.
typealias GetProfileUseCase = ProfileLoader
typealias PostMetadataUseCase = PasswordSecurityReporter
typealias SyncAllPeripheralsUseCase = VaultExporter

/** The login a new code is linked to. */
class FetchUserAccountUseCase @Inject constructor(val userAccountRepository: UserAccountRepository) {
    fun observeUserAccount(uuid: String): Single<Workspace> = Single.fromCallable { userAccountRepository.getAccountByUuid(uuid)!! }
}

/** The 2FA and login repositories a new code is saved through (TwofaCreateTask). */
typealias SaveUserTwofaUseCase = TwofaAccountBinder

/** Reads an otpauth:// link (the screen reads the secret from the scanned link itself). */
class ParseOTPAuthURIUseCase @Inject constructor()
