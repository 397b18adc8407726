/*
 * Value-compared event holding a device identifier, an operation scope and a disconnect-failure
 * flag.
 */
package event

import app.model.OperationScope

data class PerformUnsubscribeEvent(
    val deviceUuid: String,
    val operationScope: OperationScope,
    val isDisconnectFailed: Boolean
)
