/*
 * Value-compared event carrying a single flag for whether to show something.
 */
package event

data class SyncLoaderEvent(val isShow: Boolean)
