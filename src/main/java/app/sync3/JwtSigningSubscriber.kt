/*
 * Builds and signs a JWT when subscribed. value becomes the header and state the payload, each
 * encoded as UTF-8 JSON and then as base64 without line breaks. HybridCrypto signs the dotted
 * pair, and the emitter receives header.payload.signature, or the caught exception after it is
 * logged.
 */
package app.sync3

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.common.AppLogger
import app.core.util.LogTags
import app.security.HybridCrypto
import android.util.Base64
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class JwtSigningSubscriber(
  val tag: SyncDependencies,
  val value: JSONObject,
  val state: JSONObject,
) : SingleOnSubscribe<String> {

  override fun subscribe(emitter: SingleEmitter<String>) {
    try {
      AppLogger.logVerbose("${LogTags.name(tag)}::getJwt")
      val charset = StandardCharsets.UTF_8
      val headerBase64 = Base64.encodeToString(
        value.toString().toByteArray(charset),
        Base64.NO_WRAP
      )
      val payloadBase64 = Base64.encodeToString(
        state.toString().toByteArray(charset),
        Base64.NO_WRAP
      )
      // The signature covers exactly this string, so the emitted token reuses it unchanged.
      val unsignedToken = "$headerBase64.$payloadBase64"
      val signature = HybridCrypto.signString(unsignedToken)
      emitter.onSuccess("$unsignedToken.$signature")
    } catch (error: Exception) {
      AppLogger.logException("${LogTags.name(tag)}::getJwt error", error)
      emitter.onError(error)
    }
  }
}
