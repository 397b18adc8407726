/*
 * Reads and writes ItemRecord entries. Single-id lookup is handed to the DAO, and other operations
 * run as transactions on a Realm opened from its realmConfig. Transactions pass results back
 * through a Ref holder, and the id lookup, update and list results are detached with
 * copyFromRealm.
 */
package app.repository

import app.backup.CopyRecordTransaction
import app.backup.FindByIdentifierTransaction
import app.backup.PeripheralCopyTransaction
import app.backup.PeripheralRepository as PeripheralDao
import app.backup.TaskResultContinuation
import app.domain.PeripheralRepository
import app.model.ItemRecord
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class PeripheralRepositoryImpl @Inject constructor(
        private val peripheralDao: PeripheralDao
) : PeripheralRepository {

    override fun findPeripheral(peripheralId: String): ItemRecord? {
        return peripheralDao.findPeripheral(peripheralId)
    }

    override fun findPeripheralById(id: String): ItemRecord? {

        return Realm.getInstance(peripheralDao.realmConfig).use {
            val ref = Ref.ObjectRef<Any?>()
            it.executeTransaction(FindByIdentifierTransaction(id, ref))
            (ref.element as ItemRecord?)?.let { tx -> it.copyFromRealm(tx) }
        }
    }

    override fun updatePeripheral(peripheral: ItemRecord): ItemRecord? {
        return Realm.getInstance(peripheralDao.realmConfig).use {
            val r = Ref.ObjectRef<ItemRecord?>()
            it.executeTransaction(PeripheralCopyTransaction(r, peripheral))
            r.element?.let { b -> it.copyFromRealm(b) }
        }
    }

    /**
     * Unlike updatePeripheral, the result is not copied out of Realm. The holder starts as the
     * input, so the passed record comes back if the transaction does not replace it.
     */
    override fun savePeripheral(peripheral: ItemRecord): ItemRecord? {
        return Realm.getInstance(peripheralDao.realmConfig).use {
            val r = Ref.ObjectRef<ItemRecord?>()
            r.element = peripheral
            it.executeTransaction(CopyRecordTransaction(r.let { it as Ref.ObjectRef<Any?> }, peripheral))
            r.element
        }
    }

    override fun get(): List<ItemRecord>{
        return Realm.getInstance(peripheralDao.realmConfig).use {
            val ref = Ref.ObjectRef<Any?>()
            // A null holder yields an empty list rather than null.
            it.executeTransaction(TaskResultContinuation(ref))
            (ref.element as RealmResults<ItemRecord>?)?.let { i -> it.copyFromRealm(i) }?: listOf()
        }
    }
}
