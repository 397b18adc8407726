/*
 * Lists the running processes that share this app's uid and picks out the calling process.
 * getAppProcesses reads ActivityManager's running list, keeps the entries with the app's uid and
 * builds one record for each, flagging the one whose name equals the application's default process
 * name. getCurrentProcess searches that list for Process.myPid(). When nothing matches, it builds
 * its own record from the platform's process name, with importance 0 and the default flag false.
 */
package app.process

import Z7.F_2
import Z7.t_2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {
	
	private fun buildProcessInfo(processName: String, pid: Int, importance: Int = 0): t_2 {
		val builder = t_2.a_2()
		builder.a = processName
		builder.b = pid
		builder.c = importance
		builder.d = false
		// Marks pid, importance and default-process flag as set
		builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
		return builder.a()
	}
	
	fun getAppProcesses(context: Context): ArrayList<F_2.e_2.d_2.a_2.c_2> {
		val processUid: Int = context.applicationInfo.uid
		val defaultProcessName = context.applicationInfo.processName
		// A missing service yields an empty list instead of an error.
		val activityManager: ActivityManager? = context.getSystemService("activity") as? ActivityManager
		val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = activityManager?.runningAppProcesses
			.orEmpty()
			.filterNotNull()

		return runningAppProcesses
			.filter { runningProcess -> runningProcess.uid == processUid }
			.mapTo(ArrayList<F_2.e_2.d_2.a_2.c_2>()) { runningProcess ->
				val builder = t_2.a_2()
				// A single process without a name aborts the whole listing with this exception.
				val processName = runningProcess.processName ?: throw NullPointerException("Null processName")
				builder.a = processName
				builder.b = runningProcess.pid
				builder.c = runningProcess.importance
				builder.d = processName == defaultProcessName
				// Marks pid, importance and default-process flag as set
				builder.e = (builder.e.toInt() or 1 or 2 or 4).toByte()
				builder.a()
			}
	}
	
	fun getCurrentProcess(context: Context): F_2.e_2.d_2.a_2.c_2 {
		val currentProcessId: Int = Process.myPid()
		val currentProcessInfo: F_2.e_2.d_2.a_2.c_2? = getAppProcesses(context).firstOrNull { it.b() == currentProcessId }
		if (currentProcessInfo != null) {
			return currentProcessInfo
		}
		val sdkInt = Build.VERSION.SDK_INT
		// API 33 and up asks Process directly and 28 to 32 asks Application; older versions, or a
		// null name, give an empty string.
		val fallbackProcessName = if (sdkInt >= 33) {
			Process.myProcessName()
		} else if (sdkInt >= 28) {
			Application.getProcessName() ?: ""
		} else {
			""
		}
		
		return buildProcessInfo(fallbackProcessName, currentProcessId)
	}
}
