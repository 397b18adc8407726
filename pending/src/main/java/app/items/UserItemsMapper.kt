/*
 * Keeps a fetched list of user items and derives one OperationScope per distinct folder UUID,
 * writing both into shared Ref holders, then returns the result of ob.a_2 over a
 * MetaDataEventAction built from the stored items.
 */
package app.items

import kotlin.jvm.internal.Ref
import app.model.OperationScope
import app.model.UserItem
import app.sync4.MetaDataEventAction

internal class UserItemsMapper(

    private val userItemsRef: Ref.ObjectRef<List<UserItem>>,
    private val metaDataRef: Ref.ObjectRef<List<OperationScope>>,
    private val viewModel: ItemsViewModel,
    private val accountType: Int,

) : fb.e_2<List<UserItem>, Any> {

    override fun apply(res: List<UserItem>): Any {
        // An empty result leaves both holders as they were. For example, folder UUIDs A, A, B,
        // null give three scopes (A, B, null), each with the mimeType of the first item seen.
        if (res.isNotEmpty()) {
            userItemsRef.element = res
            // Extract list of unique folder UUIDs to retrieve metaData.
            metaDataRef.element = res
                .distinctBy { it.folderItem?.folderUuid }
                .toList()
                .map { OperationScope(it.folderItem?.folderUuid, 0, it.account?.mimeType) }
                .toList()
        }
        return ob.a_2(MetaDataEventAction(userItemsRef.element, viewModel.itemsMetadataBulkUseCase, accountType))
    }
}
