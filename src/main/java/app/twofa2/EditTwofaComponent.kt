package app.twofa2

import app.di2.AppComponent
import folder.select.AddItemComponent

/**
 * The 2FA edit's injector (`appComponent.plus(EditUserTwofaModule()).inject(fragment)`): the add
 * screens' view models, its own among them, and the image loader.
 */
class EditTwofaComponent(private val appComponent: AppComponent) {
    fun inject(fragment: EditUserTwofaFragment) {
        AddItemComponent(appComponent).inject(fragment)
        fragment.imageLoader = appComponent.settings()
    }
}

fun AppComponent.plus(module: EditUserTwofaFragment.EditUserTwofaModule) = EditTwofaComponent(this)
