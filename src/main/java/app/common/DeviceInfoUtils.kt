package app.common

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.StatFs

/** Device details for the device-info screen and the socket's device_connected event. */
object DeviceInfoUtils {
    /** The battery charge in percent. */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /** The current Wi-Fi connection, null when the device is on no Wi-Fi network. */
    @JvmStatic
    fun getWifiInfo(context: Context): WifiInfo? {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val info = manager?.connectionInfo
        return if (manager != null && manager.isWifiEnabled && info != null && info.networkId != -1) info else null
    }

    @JvmStatic
    fun getWifiStatus(context: Context): WifiInfo? = getWifiInfo(context)

    /** The share in percent of the storage that holds the app's data (and its database) in use. */
    @JvmStatic
    fun getDatabaseUsage(context: Context): Double {
        val stat = StatFs(context.filesDir.path)
        val total = stat.totalBytes
        return if (total == 0L) 0.0 else (total - stat.availableBytes) * 100.0 / total
    }
}
