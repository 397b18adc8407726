package app.creditcard2

/** The item metadata that the detail screens hand on after a change (CardDetailCallback). */
typealias SecurityItem = com.selrovel.core.data.local.database.entities.ItemMetaData
