/*
 * Immutable event carrying a nullable device identifier and an enabled flag.
 */
package event

class DeviceEvent(val deviceUuid: String?, val enabled: Boolean)
