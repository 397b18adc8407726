package domain

import com.selrovel.core.data.local.database.entities.ItemMetaData
import org.json.JSONArray

/**
 * The items of a restored backup folder, one kind a call, go into the vault; each call returns the
 * metadata of the items it restored.
 */
interface ItemMetaDataRepository {
    fun addRestoredLogins(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredWeltevio(jsonArray: JSONArray?, Profileuuid: String?): ArrayList<ItemMetaData>
    fun addRestoredCreditCards(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredNotes(jsonArray: JSONArray?, ProfileUUID: String?): ArrayList<ItemMetaData>
    fun addRestoredIdCards(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
    fun addRestoredIdentities(jsonArray: JSONArray?, profileUuid: String?): ArrayList<ItemMetaData>
}
