package twofas

import app.di2.AppComponent
import app.selection.SelectionComponent

/** The list's subcomponent is the selection one (SelectionComponent.inject). */
fun AppComponent.plus(module: TwofasFragment.TwofasModule): SelectionComponent = SelectionComponent(this)
