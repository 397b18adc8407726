/*
 * Implements two unrelated callbacks that share one field, sViewModel, which each method casts to
 * a different type. neighbors maps a class descriptor's supertypes through a ClassResolver. accept
 * passes a Workspace's members to the PasswordSyncViewModel. loadConfiguration reads a two-column
 * cursor into a string map and returns an empty map on any failure. The caller must set sViewModel
 * to the type the called method expects, or the cast throws.
 */
package app.history

import io.reactivex.rxjava3.functions.Consumer

import app.collections.CompactMap
import app.model.Workspace
import builtins.ClassResolver
import com.google.android.gms.internal.measurement.u2_2
import android.os.RemoteException
import android.util.Log
import descriptors.ClassDescriptor
import java.util.Collections
import traversal.GraphTraversal

class ConfigurationLoader(viewModel: Any?) : Consumer<Any?>, GraphTraversal.SupertypesCallback<Any?> {
    // Target of whichever callback runs: a class resolver, the view model or a configuration source.
    @JvmField
    var sViewModel: Any? = viewModel

    /**
     * The no-argument form leaves sViewModel null, so it has to be assigned before any method
     * runs, because each method casts it to a non-null type.
     */
    constructor() : this(null)

    override fun neighbors(current: Any?): Iterable<Any?> {
        val descriptor = current as ClassDescriptor
        val resolver = sViewModel as ClassResolver
        val supertypes = descriptor.getTypeConstructor().getSupertypes()
        val list = ArrayList<Any?>()
        for (type in supertypes) {
            // A supertype whose declaration is not a ClassDescriptor is skipped. Otherwise the
            // resolver's result is kept, or the descriptor itself when resolve returns null.
            val original = type.getConstructor().getDeclarationDescriptor()?.getOriginal()
            val classDescriptor = original as? ClassDescriptor
            if (classDescriptor != null) {
                list.add(resolver.resolve(classDescriptor) ?: classDescriptor)
            }
        }
        return list
    }

    override fun accept(o: Any?) {
        val result = o as Workspace
        (sViewModel as PasswordSyncViewModel).itemsLiveData.j(result.getOrCreateMembers())
    }

    fun loadConfiguration(): Any? {
        val loader = sViewModel as u2_2
        val client = loader.a.acquireUnstableContentProviderClient(loader.b)
        // A failed acquire returns the same empty map as every other failure below, so callers
        // cannot tell a failure from an empty configuration.
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return Collections.emptyMap<Any?, Any?>()
        }
        try {
            val cursor = client.query(loader.b, u2_2.i, null, null, null)
            return cursor.use {
                if (cursor == null) {
                    Log.w(
                        "ConfigurationContentLdr",
                        "ContentProvider query returned null cursor, using default values"
                    )
                    return Collections.emptyMap<Any?, Any?>()
                }
                val count = cursor.count
                if (count == 0) {
                    return Collections.emptyMap<Any?, Any?>()
                }
                val map: MutableMap<String?, String?> =
                    if (count <= 256) CompactMap(count) else HashMap(count, 1.0f)
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value, so a repeated key keeps the
                    // later row's value.
                    map[cursor.getString(0)] = cursor.getString(1)
                }
                // If moveToNext stopped before the end, the read was cut short, and the partial
                // map is dropped rather than returned.
                if (!cursor.isAfterLast) {
                    Log.w(
                        "ConfigurationContentLdr",
                        "Cursor read incomplete (ContentProvider dead?), using default values"
                    )
                    return Collections.emptyMap<Any?, Any?>()
                }
                map
            }
        } catch (e: RemoteException) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
            return Collections.emptyMap<Any?, Any?>()
        } finally {
            // Being in finally, the release runs on success, on each early return and after a
            // RemoteException.
            client.release()
        }
    }
}
