/*
 * Deletes one stored item and emits it through an RxJava Single. In local mode, the item type
 * picks which typed repository deletes the uuid and supplies the emitted item. Otherwise, the
 * generic item repository deletes it and, for accounts and 2FA entries, the linked partner record
 * is removed as well. When either path produces a null item, it goes to ErrorLogger.report with
 * the emitter instead of onSuccess.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import app.model.UserItem

class ItemDeleteAction(
    val isLocal : Boolean,
    val useCases: RepositoryBundle2,
    val itemUuid: String,
    val itemType :Int
): SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {

        // Stays null for an unknown local type or when the chosen repository returns null, which
        // leads to the error report at the end.
        var userItem :UserItem?


        if (isLocal){
            when(itemType){
                 1 -> {
                     userItem = useCases.userAccountRepository.deleteByUuid(itemUuid)
                 }
                 11 -> {
                     userItem = useCases.userCreditCardsRepository.deleteByUuid(itemUuid)
                 }
                 31 -> {
                     userItem = useCases.userIdentitiesRepository.deleteByUuid(itemUuid)
                 }
                 21 -> {
                     userItem = useCases.userIdCardRepository.deleteByUuid(itemUuid)
                 }
                 41 -> {
                     userItem = useCases.userNoteRepository.deleteByUuid(itemUuid)
                 }
                 51 -> {
                     userItem = useCases.userTwofaRepository.deleteByUuid(itemUuid)
                 }
                 else -> {
                     userItem = null
                 }
            }
        }else{
            // In this branch the emitted item always comes from the generic repository; the type
            // lookups below only clear linked records.
            userItem = useCases.userItemRepository.deleteByUuid(itemUuid)

            val userAccountRepo = useCases.userAccountRepository
            val userTwofaRepo = useCases.userTwofaRepository

            when(itemType){
                51 -> {
                    val twofaItem = userTwofaRepo.getTwofaByUuid(itemUuid)
                    if (twofaItem != null){
                        val linkedItemUuid = twofaItem.linkedItemUuid
                        // A 2FA entry whose linked uuid is empty is left in place.
                        if (linkedItemUuid.isNotEmpty() == true){
                            userTwofaRepo.removeByUuid(itemUuid)
                            userAccountRepo.removeByUuid(twofaItem.linkedItemUuid)
                        }
                    }
                }
                1 -> {
                    val platformData = userAccountRepo.getAccountByUuid(itemUuid)
                    platformData?.let {

                        val twofaProfile = userTwofaRepo.findByItemUuid(itemUuid)

                        // The account record is removed only when a 2FA entry points at it; an
                        // account without one keeps its record here.
                        twofaProfile?.let {
                            val twofaUuid = it.uuid
                            userTwofaRepo.removeByUuid(twofaUuid)
                            userAccountRepo.removeByUuid(itemUuid)
                        }
                    }
                }
            }
        }
        if (userItem != null){
            emitter.onSuccess(userItem)
        }else{
            ErrorLogger.report("userItem not found", emitter)
        }
    }
}
