package app.model

/** The folder scope of an item that a restore syncs (MetaDataSaver): an [OperationScope]. */
typealias ItemFolderLink = OperationScope
