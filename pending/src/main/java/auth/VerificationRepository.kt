package auth

import app.common.ApiErrorMapper
import app.repository.LogItemRepositoryImpl
import app.preferences.UserPreferences
import app.repository.UserRepository
import app.signup.SignupRemoteDataSource
import javax.inject.Inject

/**
 * Groups the remote source, user data, log store, error mapper and preferences;
 * VerificationCodeMapper reads errorParser from here.
 */
class VerificationRepository @Inject constructor(val api: SignupRemoteDataSource,
                                                 val userRepository: UserRepository,
                                                 val store: LogItemRepositoryImpl,
                                                 val errorParser: ApiErrorMapper,
                                                 val preferencesManager: UserPreferences)
