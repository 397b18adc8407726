/*
 * Gathers five injected repository implementations into one object, so ItemRequestHandler reaches
 * account, card, note, identity and log item storage through a single constructor argument.
 */
package app.sync4

import app.repository.CreditCardRepositoryImpl
import app.repository.LogItemRepositoryImpl
import app.repository.NoteRepository
import app.repository.UserAccountRepositoryImpl
import app.repository.UserIdentityRepository
import javax.inject.Inject

class RepositoryBundle @Inject constructor(
    userAccountRepositoryImpl: UserAccountRepositoryImpl,
    userCredRepositoryImpl: CreditCardRepositoryImpl,
    userNoteRepositoryImpl: NoteRepository,
    userIdentitiesRepositoryImpl: UserIdentityRepository,
    logItemRepositoryImpl: LogItemRepositoryImpl

){
    /**
     * Each field holds the matching constructor parameter unchanged, under a shorter name.
     */
    val accountRepository: UserAccountRepositoryImpl = userAccountRepositoryImpl
    val credRepository: CreditCardRepositoryImpl = userCredRepositoryImpl
    val noteRepository: NoteRepository = userNoteRepositoryImpl
    val identitiesRepository: UserIdentityRepository = userIdentitiesRepositoryImpl
    val logItemRepository: LogItemRepositoryImpl = logItemRepositoryImpl
}
