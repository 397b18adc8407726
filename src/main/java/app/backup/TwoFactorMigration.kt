/*
 * Serves three roles, and each reads source as a different type. As a transaction, execute deletes
 * every UserItem whose userItem.profile.companyUuid equals source as a String. As a Single source,
 * subscribe opens the Realm of a FolderSelectionStore, runs the aliased count transaction into an
 * IntRef, closes the Realm and emits the count. As a schema migration function, apply gets source
 * as a DynamicRealm and runs for each object. For objects that have a token and a uuid and whose
 * profile is not personal, it creates a UserTwofa, plus a companion UserItem when the linked item
 * has a nickname.
 */
package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import kotlin.jvm.internal.Ref
import app.model.UserItem
import app.folders2.ItemTotalTransaction as CountTransaction
import storage.FolderSelectionStore
import app.common.StringUtils

class TwoFactorMigration(val source: Any) : Realm.Transaction, RealmObjectSchema.Function, SingleOnSubscribe<Int> {
    override fun execute(realm: Realm) {
        val q = realm.where(UserItem::class.java)
        q.equalTo("userItem.profile.companyUuid", source as String)
        val res = q.findAll()
        res.deleteAllFromRealm()
    }

    override fun subscribe(callback: SingleEmitter<Int>) {
        val config = (source as FolderSelectionStore).realmConfiguration
        val realm = Realm.getInstance(config)
        val holder = Ref.IntRef()
        realm.executeTransaction(CountTransaction(holder))
        // The count is already copied into the IntRef, so closing the Realm before emitting loses
        // nothing.
        realm.close()
        callback.onSuccess(holder.element)
    }

    override fun apply(obj: DynamicRealmObject) {
        val item = obj.getObject("userItem")
        if (item != null) {
            val profile = item.getObject("profile")
            // Items of a personal profile got their UserTwofa at version 17.
            if (profile != null && !profile.getBoolean("personal")) {
                // Objects with a blank token or a blank uuid of their own are left unchanged.
                if (StringUtils.hasText(obj.getString("twoFactAuthToken"))) {
                    val tuuid = obj.getString("uuid")
                    if (StringUtils.hasText(tuuid)) {
                        // Both new objects use the same primary key built from the source uuid, so
                        // "abc" gives "abc-2fa".
                        val twofaUuid = tuuid + "-2fa"
                        val data = source as DynamicRealm
                        val twofa = data.createObject("UserTwofa", twofaUuid)
                        twofa.setString("authToken", obj.getString("twoFactAuthToken"))
                        twofa.setString("linkedItemUuid", obj.getString("uuid"))
                        if (StringUtils.hasText(item.getString("nickname"))) {
                            val twofaItem = data.createObject("UserItem", twofaUuid)
                            twofaItem.setString("nickname", item.getString("nickname"))
                            // privilegeId is read as a long and narrowed to Int for setInt.
                            twofaItem.setInt("privilegeId", item.getLong("privilegeId").toInt())
                            twofaItem.setString("imageHash", item.getString("imageHash"))
                            twofaItem.setLong("lastUpdated", System.currentTimeMillis())
                            twofaItem.setObject("profile", profile)
                            twofa.setObject("userItem", twofaItem)
                        }
                    }
                }
            }
        }
    }
}
