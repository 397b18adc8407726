package events

import org.json.JSONObject

/** A deep link opened the app: its action, token and query parameters. */
class DeepLinkEvent(val data: JSONObject)
