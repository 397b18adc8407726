/*
 * Emits a value chosen by sourceType. Type 0 reads the selected profile's name from a short-lived
 * Realm, and any other type emits the given JSONObject unchanged.
 */
package app.folders2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import io.realm.Realm
import app.model.DocumentMetadata as Profile
import org.json.JSONObject

/**
 * Emits the selected profile's name, or the given JSON object.
 */
class CategoryNameSource(
    private val source: Any,
    private val sourceType: Int,
) : SingleOnSubscribe<Any> {

  override fun subscribe(emitter: SingleEmitter<Any>) {
    when (sourceType) {
      0 -> {
        source as CategoriesRepository

        val realm = Realm.getInstance(source.realmConfiguration)
        val name = realm
            .where(Profile::class.java)
            .equalTo("uuid", source.preferencesManager.selectedProfileUuid)
            .findFirst()?.name
        // The name is read as a plain string before close, because managed objects cannot be used
        // once their Realm is closed.
        realm.close()
        // If no profile matches, or its name is null, nothing is emitted.
        name?.let {
          emitter.onSuccess(name)
        }
      }
      else -> emitter.onSuccess(source as JSONObject)
    }
  }
}
