package app.sync4

import javax.inject.Inject

/**
 * The bulk item-metadata use case of the items view model (getItemsMetadataBulkUseCase); only
 * MetaDataEventAction, not in this build, reads it.
 */
class ItemMetaDataRepositoryHolder @Inject constructor()
