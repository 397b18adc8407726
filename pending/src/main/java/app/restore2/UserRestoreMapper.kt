package app.restore2

import app.async.functions.Function2
import app.async.operators.ApiResult
import app.backup.DeviceItemsAppender
import org.json.JSONArray

class UserRestoreMapper<T, R>(
    private val service: RestoreService,
) : Function2<T, R> {
    /**
     * Wraps the decoded shared folder array in a DeviceItemsAppender task, the last step of the
     * chain.
     */
    override fun apply(t: T): R {
        val data = t as JSONArray
        return ApiResult(
            DeviceItemsAppender(data, service)
        ) as R
    }
}
