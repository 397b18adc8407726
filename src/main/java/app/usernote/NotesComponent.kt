package app.usernote

import app.di2.AppComponent
import app.selection.SelectionComponent

/** The list's subcomponent is the selection one (SelectionComponent.inject). */
fun AppComponent.plus(module: NotesFragment.NotesModule): SelectionComponent = SelectionComponent(this)
