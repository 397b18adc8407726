/*
 * Serves as two callbacks sharing one constructor value: a provider callback that logs and hands
 * the provider's value to the cast object, and a Realm transaction that queries Workspace records
 * into that value as an ObjectRef; a value of the wrong type throws ClassCastException.
 */
package app.backup

import android.util.Log
import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class CrashlyticsNativeListener(
    private val crashlytics: Any
) : Realm.Transaction, p8.a_2.a_3 {

    override fun a(provider: p8.b_2) {
        val proxy = crashlytics as U7.c_2
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }

        val component = provider.get() as U7.a_2
        proxy.b.set(component)

    }

    override fun execute(realm: Realm) {
        val query = realm.q0(Workspace::class.java).c("userItem.archived", false)
        query.a.d()
        query.e("twoFactAuthToken", "")
        val results: RealmResults<Workspace> = query.f()
        (crashlytics as Ref.ObjectRef<Any?>).element = results
    }


}
