package app.sync4

import app.domain.UserTwofaRepository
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

/** Holds the store a new code is saved to (TwofaCreateTask). */
class SaveUserTwofaUseCase @Inject constructor(val userTwofaRepository: UserTwofaRepository)

/** Reads an otpauth:// link (the screen reads the secret from the scanned link itself). */
class ParseOTPAuthURIUseCase @Inject constructor()
