package creditcards

import app.di2.AppComponent
import app.selection.SelectionComponent

/** The list's subcomponent is the selection one (SelectionComponent.inject). */
fun AppComponent.plus(module: CreditCardsFragment.Builder): SelectionComponent = SelectionComponent(this)
