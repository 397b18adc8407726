/*
 * Takes the signed JWT from the previous step and wraps it as the single jwt form field. It
 * returns the repository's getPeerSyncs request as the next Single.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.common.AppLogger
import app.core.util.LogTags
import okhttp3.FormBody

class GetPeerSyncsFunction(
  val tag: SyncDependencies,
) : Function<String, Single<String>> {

  override fun apply(jwt: String): Single<String> {
    AppLogger.logDebug("${LogTags.name(tag)}::getPeerSyncs")
    val body = FormBody.Builder()
      .add("jwt", jwt)
      .build()
    return tag.repository.getPeerSyncsSingle(body)
  }
}
