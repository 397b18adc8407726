/*
 * Carries device, scope and role uuids and lastSync as plain Java fields.
 */
package app.preferences

data class AccessListUpdateData(
    @JvmField
    val deviceUuid: String,
    @JvmField
    val scopeUuid: String,
    @JvmField
    val lastSync: Long,
    @JvmField
    val roleUuid: String
)
