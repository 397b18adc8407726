/*
 * Requests details for the devices that earlier steps found missing; the incoming response is not
 * read. With ids present, it builds a requestUserDevices payload and a header, signs them into a
 * JWT with HybridCrypto and posts the token as a form field. The reply goes to
 * MissingDevicesMapper with the per-device details. With no ids, it emits an empty string without
 * any request.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.common.AppLogger
import app.core.util.LogTags
import app.security.HybridCrypto
import util.time.EpochClock as Clock
import android.util.Base64
import com.selrovel.core.domain.usecase.MissingDevicesMapper
import com.selrovel.core.domain.usecase.RequestDevicesUseCase
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class DeviceRequestFunction(
  val missingDeviceIds: ArrayList<String>,
  val coordinator: SyncDependencies,
  val missingDeviceDetails: LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>,
) : Function<String, Single<*>> {

  @Throws(JSONException::class)
  override fun apply(response: String): Single<*> {
    val ids: Collection<String> = missingDeviceIds
    var jwt = ""
    val result: Single<*>
    if (!ids.isEmpty()) {
      val useCase = coordinator.requestDevicesUseCase
      val deviceIds = ids.toTypedArray()
      AppLogger.logDebug("${LogTags.name(useCase)}::execute devices missing: ${deviceIds.size}")

      val payload = JSONObject()
      val data = JSONObject()
      data.put("deviceIds", if (deviceIds.isNotEmpty()) JSONArray(deviceIds) else JSONArray())
      payload.put("dat", data)
      payload.put("evt", "requestUserDevices")

      val header = JSONObject()
      header.put("iss", useCase.preferencesManager.deviceUuid)
      header.put("aud", "ser")
      // iat and ifr take milliseconds from System.currentTimeMillis, whereas exp adds 60 to the
      // clock's nowSeconds value.
      header.put("exp", Clock.nowSeconds() + 60)
      header.put("iat", System.currentTimeMillis())
      header.put("ifr", System.currentTimeMillis())
      header.put("tgt", "ser")
      header.put("ver", "2.1")
      header.put("evt", "")

      // A signing failure is logged and emitted as an error. No request is sent.
      try {
        AppLogger.logDebug("${LogTags.name(useCase)}::getJwt")
        val charset = StandardCharsets.UTF_8
        // The token takes the form base64(header).base64(payload).signature, with NO_WRAP keeping
        // line breaks out of it.
        val headerBase64 = Base64.encodeToString(header.toString().toByteArray(charset), Base64.NO_WRAP)
        val payloadBase64 = Base64.encodeToString(payload.toString().toByteArray(charset), Base64.NO_WRAP)
        val unsignedToken = "$headerBase64.$payloadBase64"
        val signature = HybridCrypto.signString(unsignedToken)
        jwt = "$unsignedToken.$signature"
      } catch (error: Exception) {
        AppLogger.logException("${LogTags.name(useCase)}::getJwt error", error)
        return Single.error<Any>(error)
      }

      val body = FormBody.Builder()
        .add("jwt", jwt)
        .build()
      val request = useCase.apiService.requestUserDevices(body)
      // The mapper gets the scope, lastSync and role details collected for each missing device
      // along with the reply.
      val mapper = MissingDevicesMapper(useCase, missingDeviceDetails)
      result = request.flatMap(mapper)
    } else {
      // Keeps the chain going with an empty string when no device is missing.
      result = Single.just("")
    }
    return result
  }
}
