package di

import app.di2.AppComponent

/** Implemented by the Application: hands the one app component to the screens that ask for it. */
interface ComponentProvider {
    val component: AppComponent

    fun provideComponent(): AppComponent = component
}
