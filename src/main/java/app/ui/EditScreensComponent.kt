package app.ui

import app.di2.AppComponentImpl
import base.BaseFragment

/** The edit screens' injector (`appComponent.plus(XModule()).inject(fragment)`): the app graph's view-model factory. */
class EditScreensComponent(private val appComponent: AppComponentImpl) {
    fun inject(fragment: UserIdCardFragment) {
        fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get()
    }

    fun inject(fragment: app.history.PasswordHistoryFragment) {
        fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get()
    }
}

fun AppComponentImpl.plus(module: UserIdCardFragment.ComponentModule) = EditScreensComponent(this)

/** An edit screen's end after a save: back to the item's detail. */
fun BaseFragment.closeScreen() = parentFragmentManager.popBackStack()
