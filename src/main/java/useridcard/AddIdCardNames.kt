@file:JvmName("AddIdCardNames")

package useridcard

import app.di2.AppComponentImpl

/** The app graph, as the add-ID-card screen reaches its providers. */
val AppComponentImpl.rootComponent: AppComponentImpl get() = this
