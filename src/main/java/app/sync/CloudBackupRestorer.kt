/*
 * Restores a cloud backup configuration by parsing the JSON into CloudBackupConfig with Gson, then
 * running RestoreConfigAction on the RxJava io scheduler. Success and failure are only logged, and
 * restoreConfig returns before the restore finishes.
 */
package app.sync

import app.common.AppLogger
import app.core.util.LogTags
import app.preferences.UserPreferences
import com.google.gson.Gson
import com.selrovel.core.data.remote.entity.CloudBackupConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.RealmConfiguration
import javax.inject.Inject
import org.json.JSONObject

class CloudBackupRestorer @Inject constructor(
    val realmConfiguration: RealmConfiguration,
    val preferencesManager: UserPreferences,
) {

    /**
     * Parsing happens on the calling thread before the Completable is built, so a Gson parse error
     * reaches the caller instead of the error logger.
     */
    fun restoreConfig(config: JSONObject) {
        val cloudBackupConfig = Gson().fromJson(config.toString(), CloudBackupConfig::class.java)
        Completable.fromAction(RestoreConfigAction(this, cloudBackupConfig))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { AppLogger.logDebug(LogTags.tagFor(this@CloudBackupRestorer) + "::execute success") },
                { throwable: Throwable ->
                    AppLogger.logException(LogTags.tagFor(this@CloudBackupRestorer) + "::execute error", throwable)
                }
            )
    }
}
