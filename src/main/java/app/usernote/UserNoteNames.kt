@file:JvmName("UserNoteNames")

package app.usernote

import app.model.UserItem
import app.model.UserLink

// The names the note screen reads a note and its item under.

val UserLink.noteName: String get() = title ?: ""
val UserLink.noteDescription: String get() = description ?: ""
val UserItem.isArchived: Boolean get() = hidden
