package app.twofa

import app.di2.AppComponent

/** The 2FA detail's subcomponent, hand-written in the generated style: its image loader. */
class DaggerTwofaInfoComponent private constructor(private val appComponent: AppComponent) {

    fun inject(fragment: TwofaInfoFragment) {
        fragment.linkedItemLoader = appComponent.settings()
    }

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun builder(module: TwofaInfoFragment.Builder) = this

        fun build() = DaggerTwofaInfoComponent(appComponent!!)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
