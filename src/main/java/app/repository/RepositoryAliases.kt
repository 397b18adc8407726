package app.repository

// The repository interfaces under the names the add screens' holders import.
typealias FolderRepository = app.domain.FolderRepository
typealias UserNoteRepository = app.domain.UserNoteRepository
