/*
 * Gathers what the verify-email step needs. It writes the verified account's identity to user
 * preferences, stores the token through UserRepository, and saves log records through
 * LogItemRepositoryImpl. Several alias properties return this same repository, so code reading
 * them as separate helpers reaches these same methods.
 */
package auth

import app.common.ApiErrorMapper
import app.repository.LogItemRepositoryImpl
import app.preferences.UserPreferences
import app.repository.UserRepository
import app.signup.SignupRemoteDataSource
import android.content.SharedPreferences
import app.model.BaseRecord
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import javax.inject.Inject

class VerificationRepository @Inject constructor(val api: SignupRemoteDataSource,
                                                 val userRepository: UserRepository,
                                                 val store: LogItemRepositoryImpl,
                                                 val errorParser: ApiErrorMapper,
                                                 val preferencesManager: UserPreferences) {
    // The verify-email step (app.signup.VerifyEmailUseCase) reads its collaborators under these
    // names.
    val prefsHelper: VerificationRepository get() = this
    /**
     * Fetched from preferencesManager on every read and never cached here.
     */
    val prefs: SharedPreferences get() = preferencesManager.sharedPreferences
    val kiRepository: VerificationRepository get() = this
    val analytics: VerificationRepository get() = this
    val tracker: VerificationRepository get() = this

    /** Keeps the verified account's identity for this device. */
    fun saveProfile(response: VerifyEmailResponse) {
        preferencesManager.userUuid = response.userUuid
        // userId goes straight into the shared preferences under this key, while the other fields
        // use UserPreferences setters. apply writes asynchronously.
        prefs.edit().putInt("userId", response.userId).apply()
        preferencesManager.firstName = response.firstName
        preferencesManager.lastName = response.lastName
    }

    /** Stores the account's token [ki] with the local user (this device under the account). */
    fun saveKi(ki: String) {
        userRepository.saveUser(ki, userRepository.createLocalUser())
    }

    fun track(record: BaseRecord) {
        // Records are only stored locally here, and nothing else in this class tracks them.
        store.saveLogItem(record)
    }
}
