/*
 * Pairs a main-process flag with a process importance value.
 */
package app.model2

data class ProcessInfo(
    val isMainProcess: Boolean,
    val processImportance: Int
)
