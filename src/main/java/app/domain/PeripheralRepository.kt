package app.domain

import app.model.ItemRecord

/**
 * The paired browser extensions (schema Peripheral).
 */
interface PeripheralRepository {
    fun findPeripheral(peripheralId: String): ItemRecord?
    fun findPeripheralById(id: String): ItemRecord?
    fun updatePeripheral(peripheral: ItemRecord): ItemRecord?
    fun savePeripheral(peripheral: ItemRecord): ItemRecord?
    fun get(): List<ItemRecord>
}
