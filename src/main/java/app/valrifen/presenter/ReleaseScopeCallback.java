/*
 * Raw Retrofit callback for releasing a scope that only logs the response code or the failure. It
 * also holds static argument-check helpers and a device root check.
 */
package app.valrifen.presenter;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import app.common.AppLogger;

public final class ReleaseScopeCallback implements retrofit2.Callback {

    /**
     * Throws IllegalArgumentException with the given message when the condition is false;
     * otherwise it does nothing.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Delegates with a fixed message, so every failure reads "Argument must not be null".
     */
    public static void checkNotNull(Object obj) {
        checkNotNullWithMessage(obj, "Argument must not be null");
    }

    /**
     * Throws NullPointerException carrying the given message when obj is null.
     */
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Reports root if Build.TAGS holds "test-keys", if a listed su path exists,
     * or if "which su" prints a line.
     */
    public static final boolean isDeviceRooted() {
        // Build.TAGS can be null, so it is null-checked before the substring test.
        String TAGS = Build.TAGS;
        if (TAGS != null && TAGS.contains("test-keys")) {
            return true;
        }
        // A failing file check stops the scan and falls through to the "which su" check.
        try {
            // Stops at the first path that exists and returns true; if none exists, the which
            // check below runs.
            for (String path : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"}) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        Process process = null;
        boolean z;
        try {
            // Runs the binary at the fixed path /system/xbin/which with argument su. If that
            // binary is absent, exec throws, and the catch returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            // Only the first line of standard output is read. Any line, even an empty one, counts
            // as found, while end of stream without output counts as not found.
            z = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (Throwable unused2) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
        // The process is destroyed on the normal path too, after its first line has been read.
        process.destroy();
        return z;
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response wrapper) {
        // Logs the code only; no body is read and no presenter state changes for any code.
        AppLogger.logDebug("MykiPresenter::performReleaseScopeCompletable onResponse code: " + wrapper.code());
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        // Logs the failure only; nothing is retried.
        AppLogger.logException("MykiPresenter::performReleaseScopeCompletable onFailure", th);
    }
}
