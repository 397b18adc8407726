package repository

/** The folder repository under the name the folder sheet's holder imports. */
typealias FolderRepository = app.domain.FolderRepository
