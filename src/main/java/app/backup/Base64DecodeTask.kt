package app.backup

import android.util.Base64
import app.core.util.LogTags
import app.model.FolderItem
import app.restore2.RestoreService
import app.common.AppLogger
import io.realm.Realm
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.nio.charset.StandardCharsets

// The string is a uuid for the transaction and Base64 JSON for the emitter callback.
class Base64DecodeTask(
    private val holder: Any,
    private val encodedData: String
) : Realm.Transaction, SingleOnSubscribe<Any> {

    override fun execute(realm: Realm) {
        // Here encodedData is used as a FolderItem uuid and is not decoded.
        val found = realm.where(FolderItem::class.java).equalTo("uuid", encodedData).findFirst()
        (holder as Ref.ObjectRef<Any?>).element = found
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        AppLogger.log("${LogTags.tagOf(holder as RestoreService)}::decodeDecryptedData")
        // The bytes are read as UTF-8, and text that is not JSON throws
        // JSONException from the constructor.
        val bytes = Base64.decode(encodedData, Base64.NO_WRAP)
        val charset = StandardCharsets.UTF_8
        val decoded = String(bytes, charset)
        emitter.onSuccess(JSONObject(decoded))
    }


}
