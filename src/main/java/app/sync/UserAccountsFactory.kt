/*
 * A Dagger Factory that builds a new GetSecurityScoreUseCase on each get call, passing it the
 * UserAccountsDao that the stored provider returns at that moment.
 */
package app.sync

import app.database.UserAccountsDao
import app.database.UserAccountsDaoProvider
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class UserAccountsFactory(daoProvider: UserAccountsDaoProvider) :
    Factory<GetSecurityScoreUseCase> {
    val daoProvider: Provider<UserAccountsDao> = daoProvider

    override fun get(): GetSecurityScoreUseCase {
        return GetSecurityScoreUseCase(daoProvider.get())
    }
}
