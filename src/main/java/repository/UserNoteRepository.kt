package repository

/** The note repository under the name the note screen's holders import. */
typealias UserNoteRepository = app.domain.UserNoteRepository
