package app.sync3

import app.common.AppLogger
import app.core.util.LogTags
import okhttp3.FormBody

class GetPeerSyncsFunction(
  val tag: PeerSyncCoordinator,
) : fb.e_2<String, cb.m_2<String>> {

  /**
   * The signed token goes in a form field named jwt, and the repository's single is returned as
   * is.
   */
  override fun apply(jwt: String): cb.m_2<String> {
    AppLogger.logDebug("${LogTags.name(tag)}::getPeerSyncs")
    val body = FormBody.Builder()
      .add("jwt", jwt)
      .build()
    return tag.repository.getPeerSyncsSingle(body)
  }
}
