package app.itemlist

import app.di2.AppComponent
import app.selection.SelectionComponent

fun AppComponent.plus(module: ItemListFragment.FragmentModule): SelectionComponent = SelectionComponent(this)
