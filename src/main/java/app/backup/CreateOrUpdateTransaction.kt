/*
 * Performs one of two Realm writes, picked by the constructor used, which sets a type tag and
 * three untyped parameters that execute casts back. Type 0 creates a Token from the access token
 * and puts a detached copy of the saved user into a result holder; type 1 turns each JSON array
 * entry into a company through SyncRepository.parseCompany and inserts or updates it.
 */
package app.backup

import app.common.AppLogger
import app.model.OperationScope
import app.model.Token
import app.model.User
import app.sync.tasks.SyncRepository
import io.realm.Realm
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException

class CreateOrUpdateTransaction : Realm.Transaction {

    /**
     * 0 from the token constructor, 1 from the access-list one; any non-zero value takes the
     * access-list branch.
     */
    val type: Int
    val param1: Any?
    val param2: Any?
    val param3: Any?

    constructor(access_token: String, user: User, results: Ref.ObjectRef<Any?>) {
        type = 0
        param1 = access_token
        param2 = user
        param3 = results
    }

    constructor(companyModel: SyncRepository, items: JSONArray, uuid: String, user: OperationScope) {
        type = 1
        param1 = companyModel
        param2 = items
        param3 = user
    }

    override fun execute(realm: Realm) {
        when (type) {
            0 -> {
                // Store the token and a detached copy of the saved user
                val token = realm.createObject(Token::class.java)
                token.value = param1 as String
                val user = realm.copyFromRealm(realm.copyToRealm(param2 as User))
                (param3 as Ref.ObjectRef<Any?>).element = user
            }
            else -> {
                // Parse and store each entry of the access list
                val item = param3 as OperationScope
                val companyModel = param1 as SyncRepository
                val items = param2 as JSONArray

                for (i in 0 until items.length()) {
                    // A JSONException on one entry is logged and that entry is skipped, so the
                    // remaining entries are still saved.
                    try {
                        val company = SyncRepository.parseCompany(items.getJSONObject(i), item)
                        realm.copyToRealmOrUpdate(company)
                    } catch (e: JSONException) {
                        AppLogger.logException("CompanyModel::updateAccessList JSONException", e)
                    }
                }
            }
        }
    }
}
