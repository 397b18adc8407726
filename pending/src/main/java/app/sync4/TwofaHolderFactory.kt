/*
 * Dagger factory that builds a new TwofaHolder on each get call, taking the repository from its
 * provider and assigning it before returning, so a holder from get never has its lateinit field
 * unset.
 */
package app.sync4

import app.repository.UserTwofaRepository
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class TwofaHolderFactory(val twofaRepositoryProvider: Provider<UserTwofaRepository>) :
    Factory<TwofaHolder> {

    override fun get(): TwofaHolder {
        val userTwofaRepository: UserTwofaRepository = twofaRepositoryProvider.get()
        val holder = TwofaHolder()
        holder.userTwofaRepository = userTwofaRepository
        return holder
    }
}
