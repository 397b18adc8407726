package app.restore2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.json.JSONArray

class UserRestoreMapper<T : Any, R : Any>(
    private val service: RestoreService,
) : Function<T, R> {
    /**
     * Wraps the decoded shared folder array in a RestoredFoldersImport task, the last step of the
     * chain.
     */
    override fun apply(t: T): R {
        val data = t as JSONArray
        return Single.create(
            RestoredFoldersImport(data, service)
        ) as R
    }
}
