/*
 * Depending on what the constructor argument is, either loads a User into a reference holder
 * inside a Realm transaction, or, as a success callback, starts a topic sync right away when its
 * checks pass and no sync is already scheduled.
 */
package app.backup

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import io.realm.Realm
import kotlin.jvm.internal.Ref
import models.User
import push.TopicsSyncer

internal class BatchUpdateTransaction(private val updates: Any?) : Realm.Transaction, OnSuccessListener<Any> {

    override fun execute(realm: Realm) {
        (updates as Ref.ObjectRef<User?>).element = realm
            .where(User::class.java)
            .g()
    }

    override fun onSuccess(result: Any) {
        val messaging = updates as FirebaseMessaging
        val authInterop = result as TopicsSyncer
        if (messaging.f.b() && authInterop.store.peek() != null) {
            // The flag is read under the syncer's lock so the check sees a value set from another
            // thread.
            val scheduled = synchronized(authInterop) { authInterop.syncScheduled }
            if (!scheduled) {
                authInterop.syncWithDelay(0L)
            }
        }
    }
}
