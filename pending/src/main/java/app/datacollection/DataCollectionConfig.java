/*
 * Decides once, at construction, whether data collection is on, and keeps the answer in the final
 * enabled field. A boolean stored in private shared preferences named by the persistence key wins.
 * Failing that, a boolean under the same key in the app manifest's meta-data is used, and failing
 * both, collection defaults to on. The passed dependency is only kept for callers.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.compat.Contexts.ContextHelper;
import app.components.Dependency;

public final class DataCollectionConfig {

    private static final String FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";

    public final Dependency dataCollectionPrefs;

    public final boolean enabled;

    public DataCollectionConfig(Context _context, String persistenceKey, Dependency dataCollectionPrefs) {
        Context context = ContextHelper.unwrap(_context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
        this.dataCollectionPrefs = dataCollectionPrefs;
        // The getBoolean fallback of true is never reached here, since this branch runs only when
        // the key is present.
        enabled = useSharedPreferencesSettingIfPresent(sharedPreferences) ? sharedPreferences
                .getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED, true)
                : readAutoDataCollectionEnabled(context);
    }

    private static boolean useSharedPreferencesSettingIfPresent(
            SharedPreferences sharedPreferences) {
        return sharedPreferences.contains(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
    }

    /**
     * Returns true when the package manager is null, the meta-data bundle lacks the key, or the
     * package name is not found.
     */
    private static boolean readAutoDataCollectionEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData.containsKey(
                        FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED)) {
                    return applicationInfo.metaData.getBoolean(FIREBASE_DATA_COLLECTION_DEFAULT_ENABLED);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Fall back to the default
        }
        return true;
    }
}
