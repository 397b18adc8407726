package app.domain

import app.model.BaseRecord

/**
 * The activity log items (schema LogItem).
 */
interface LogItemRepository {
    fun saveLogItem(logItem: BaseRecord): BaseRecord
}
