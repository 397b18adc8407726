package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import io.realm.Realm
import app.model.Device
import app.model.UserLink
import org.json.JSONArray
import restore.ProfileImporter

/**
 * For execute, input is a Device and item a UserLink. For subscribe, input is a JSONArray of
 * profiles and item the ProfileImporter.
 */
class DeviceItemsAppender(val input: Any, val item: Any) : Realm.Transaction, SingleOnSubscribe<Any> {
    override fun execute(realm: Realm) {
        val items = (input as Device).getLinks()
        // A device with no links list is left unchanged.
        if (items != null) {
            items.add(item as UserLink)
        }
    }

    override fun subscribe(callback: SingleEmitter<Any>) {
        val payloads = ArrayList<Any?>()
        val array = input as JSONArray
        val len = array.length()
        for (i in 0..<len) {
            val profile = array.optJSONObject(i)
            val repo = item as ProfileImporter
            repo.folderRepository.save(profile)
            // The policy id joins both uuids, so profileUuid "p1" and uuid "u1" give "esf_p1_u1".
            // A missing key contributes an empty string.
            val policyId = "esf_" + profile.optString("profileUuid") + "_" + profile.optString("uuid")
            val policyArray = profile.optJSONArray("policy")
            // A missing policy array is passed on as null.
            val policyStr = policyArray?.toString()
            val operationScope = repo.operationScopeRepository.create(policyId, policyStr)
            // Missing peers are saved as an empty array.
            val peers = profile.optJSONArray("peers") ?: JSONArray()
            repo.userRepository.savePeers(peers, operationScope)
            val companyUuid = profile.optString("companyUuid", "")
            val accounts = profile.optJSONArray("accounts")
            val twofa = profile.optJSONArray("2fa")
            val cards = profile.optJSONArray("cards")
            val notes = profile.optJSONArray("notes")
            val ids = profile.optJSONArray("ids")
            val identities = profile.optJSONArray("identities")
            val dataImporter = repo.itemMetaDataRepository
            // Each section is optional, and results from every profile collect in one list that is
            // emitted once after the loop.
            if (accounts != null) {
                payloads.addAll(dataImporter.importAccounts(accounts, companyUuid))
            }
            if (twofa != null) {
                payloads.addAll(dataImporter.importTwoFactor(twofa, companyUuid))
            }
            if (cards != null) {
                payloads.addAll(dataImporter.importCards(cards, companyUuid))
            }
            if (notes != null) {
                payloads.addAll(dataImporter.importNotes(notes, companyUuid))
            }
            if (ids != null) {
                payloads.addAll(dataImporter.importIds(ids, companyUuid))
            }
            if (identities != null) {
                payloads.addAll(dataImporter.importIdentities(identities, companyUuid))
            }
        }
        callback.onSuccess(payloads)
    }
}
