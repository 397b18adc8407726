package app.preferences

/**
 * As a data class, equality and hashCode cover all four fields.
 */
data class AccessListUpdateData(
    val deviceUuid: String,
    val scopeUuid: String,
    val lastSync: Long,
    val roleUuid: String
)
