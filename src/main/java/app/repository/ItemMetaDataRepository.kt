package app.repository

/** The restore's importer of backed-up items (domain's). */
typealias ItemMetaDataRepository = domain.ItemMetaDataRepository
