package domain

import app.model.UserItem
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import model.ItemChangeType
import org.json.JSONArray

/**
 * The items of a restored backup folder, one kind a call, go into the vault; each call returns the
 * metadata of the items it restored.
 */
interface ItemMetaDataRepository {
    fun recordItemChange(item: UserItem, itemType: Int, action: ItemChangeType, updatedFields: RealmList<String>): ItemMetaData
    fun addRestoredLogins(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredTwofas(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredCreditCards(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredNotes(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredIdCards(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredIdentities(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
}
