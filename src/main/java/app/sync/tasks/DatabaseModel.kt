package app.sync.tasks

import android.content.Context
import io.realm.RealmConfiguration
import javax.inject.Inject

/**
 * The app's data facade over the vault (the presenter's `repository`). Only its constructor is in
 * the build yet: the categories screen's repository holds it; its members come with the presenter.
 */
class DatabaseModel @Inject constructor(
    val context: Context,
    val realmConfiguration: RealmConfiguration,
)
