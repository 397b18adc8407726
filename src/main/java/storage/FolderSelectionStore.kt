package storage

/** The selected folder's settings and the Realm it lives in: the categories screen's repository. */
typealias FolderSelectionStore = app.folders2.CategoriesRepository
