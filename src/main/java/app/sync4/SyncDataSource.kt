package app.sync4

/** The item view models' name for the sync-all-peripherals use case. */
typealias SyncDataSource = VaultExporter
