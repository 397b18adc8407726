/*
 * Reads the app's version name from its own package info; both alias getters return the same
 * value. Any failure is logged and yields an empty string.
 */
package app.common

import android.content.Context
import app.core.util.LogTags

object AppVersionProvider {
	
	fun getAppVersion(context: Context): String = getAppVersionName(context)

	fun getVersionName(context: Context): String = getAppVersionName(context)

	fun getAppVersionName(context: Context): String {
		return try {
			val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
			packageInfo.versionName
		} catch (e: Exception) {
			AppLogger.logException("${LogTags.tagOf(this)}::getAppVersionName error", e)
			""
		}
	}
}
