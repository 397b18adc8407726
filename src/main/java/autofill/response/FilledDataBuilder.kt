/*
 * Async contract that turns a FilledDataSource into FilledData.
 */
package autofill.response

import autofill2.FilledData
import autofill2.FilledDataSource

interface FilledDataBuilder {
    suspend fun build(filledDataSource: FilledDataSource): FilledData
}
