/*
 * Serves three roles over one untyped target, and each role casts it to the type it needs: a Realm
 * transaction that deletes a UserTwofa, a Single source that builds the item list from an
 * ItemStore, and an end-of-flow action on a PeerSyncCoordinator. The coordinator attaches it with
 * doFinally, so run clears the syncing flag that BackupCompletionHandler with kind 0 set on
 * subscribe. It then posts a sticky SyncRequestedEvent. Calling a role with the wrong target type
 * throws ClassCastException.
 */
package app.sync3

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Action
import app.common.TextHelpers
import app.images.ItemStore
import app.images.ListItem
import app.model.Company
import app.model.Contact
import app.model.Tag
import app.model.UserLink
import app.model.UserTwofa
import app.model.Workspace
import event.SyncRequestedEvent
import io.realm.Realm
import io.realm.RealmObject

class ContactListCollector(private val target: Any) : Action, SingleOnSubscribe<Any>, Realm.Transaction {

    /**
     * Must run inside a Realm write transaction, as deleteFromRealm requires, and the target must
     * be a managed UserTwofa.
     */
    override fun execute(realm: Realm) {
        val wrapper = target as UserTwofa
        RealmObject.deleteFromRealm(wrapper)
    }

    /**
     * Resolves each user item to the first model type with a matching uuid, tried in the order
     * Workspace, UserTwofa, Tag, UserLink, Contact, Company. A later query runs only when the
     * earlier ones find nothing, and items that match none are left out.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val wrapper = target as ItemStore
        val list = wrapper.itemRepository.getUserItems()
        val items = ArrayList<ListItem>()
        // Opened from the store's configuration, and closed by use when the loop ends, even if a
        // lookup throws.
        val realm = Realm.getInstance(wrapper.realmConfiguration)
        realm.use {
            for (item in list) {
                val uuid = item.uuid
                val workspaceQuery = realm.where(Workspace::class.java)
                // Workspaces are matched through their userItem link, while the other types are
                // matched on their own uuid.
                workspaceQuery.equalTo("userItem.uuid", uuid)
                val workspace = workspaceQuery.findFirst() as Workspace?
                val empty = ""
                if (workspace != null) {
                    val url = workspace.url
                    val accountName = workspace.accountName
                    // A blank url or account name becomes the empty string, so ids always has two
                    // entries; for example, a blank url with account "ana" gives ["", "ana"].
                    val nonBlank = if (TextHelpers.isBlank(url)) empty else url
                    val nonBlank3 = if (!TextHelpers.isBlank(accountName)) accountName else empty
                    val ids = arrayOf<String>(nonBlank, nonBlank3)
                    val title = item.nickname
                    val detail = workspace.username
                    // Throws NullPointerException when the item has no folderItem, and each branch
                    // repeats this.
                    val visible = !item.folderItem!!.isDeleted
                    item.folderItem!!.uuid
                    val headerItem = ListItem.HeaderItem(uuid, title, detail, visible, ids)
                    items.add(headerItem)
                }
                else {
                    val twofaQuery = realm.where(UserTwofa::class.java)
                    twofaQuery.equalTo("uuid", uuid)
                    val twofa = twofaQuery.findFirst() as UserTwofa?
                    if (twofa != null) {
                        val ids = emptyArray<String>()
                        val title = item.nickname
                        val detail = twofa.authToken
                        // A null authToken becomes the empty string, and ids stays empty for this
                        // type.
                        val emptyDetail = if (detail != null) detail else empty
                        val visible = !item.folderItem!!.isDeleted
                        item.folderItem!!.uuid
                        val loginItem = ListItem.LoginItem(uuid, title, emptyDetail, visible, ids)
                        items.add(loginItem)
                    }
                    else {
                        val tagQuery = realm.where(Tag::class.java)
                        tagQuery.equalTo("uuid", uuid)
                        val tag = tagQuery.findFirst() as Tag?
                        if (tag != null) {
                            val nameOnCard = tag.nameOnCard
                            val title = item.nickname
                            // Two ids, the card name then the nickname, each replaced by the empty
                            // string when blank.
                            val ids = arrayOf<String>(if (TextHelpers.isBlank(nameOnCard)) empty else nameOnCard, if (!TextHelpers.isBlank(title)) title else empty)
                            val detail = tag.cardNumber
                            val visible = !item.folderItem!!.isDeleted
                            item.folderItem!!.uuid
                            val codeItem = ListItem.CodeItem(uuid, title, detail, visible, ids)
                            items.add(codeItem)
                        }
                        else {
                            val linkQuery = realm.where(UserLink::class.java)
                            linkQuery.equalTo("uuid", uuid)
                            val userLink = linkQuery.findFirst() as UserLink?
                            if (userLink != null) {
                                val noteName = userLink.noteName
                                val title = item.nickname
                                // A single id, which is the note name or the empty string when
                                // blank.
                                val idsArr = arrayOf<String>(if (!TextHelpers.isBlank(noteName)) noteName else empty)
                                val detail = userLink.noteContent
                                val visible = !item.folderItem!!.isDeleted
                                item.folderItem!!.uuid
                                val folderItem = ListItem.FolderItem(uuid, title, detail, visible, idsArr)
                                items.add(folderItem)
                            }
                            else {
                                val contactQuery = realm.where(Contact::class.java)
                                contactQuery.equalTo("uuid", uuid)
                                val contact = contactQuery.findFirst() as Contact?
                                if (contact != null) {
                                    val ids = emptyArray<String>()
                                    val title = item.nickname
                                    val detail = contact.idName
                                    val visible = !item.folderItem!!.isDeleted
                                    item.folderItem!!.uuid
                                    val websiteItem = ListItem.WebsiteItem(uuid, title, detail, visible, ids)
                                    items.add(websiteItem)
                                }
                                else {
                                    // Last type tried, so an item with no Company match adds
                                    // nothing to the list.
                                    val companyQuery = realm.where(Company::class.java)
                                    companyQuery.equalTo("uuid", uuid)
                                    val company = companyQuery.findFirst() as Company?
                                    if (company != null) {
                                        val title = item.nickname
                                        val detail = company.firstName
                                        val visible = !item.folderItem!!.isDeleted
                                        item.folderItem!!.uuid
                                        val ids = emptyArray<String>()
                                        val noteItem = ListItem.SecureNoteItem(uuid, title, detail, visible, ids)
                                        items.add(noteItem)
                                    }
                                }
                            }
                        }
                    }
                }
            } // end for
        }
        // Emitted after the Realm closes; with no user items or no matches, the list is empty.
        emitter.onSuccess(items)
    }


    /**
     * Ends each sync flow built by PeerSyncCoordinator, because doFinally calls it after success,
     * after error and on dispose.
     */
    override fun run() {
        val callback = target as PeerSyncCoordinator
        val repo = callback.peerSyncRepository
        repo.setSyncing(false)
        val event = SyncRequestedEvent()
        // Sticky, so a subscriber that registers later still receives the last SyncRequestedEvent.
        callback.eventBus.postSticky(event)
    }
}
