package upload

import app.model.OperationScope

/** A device's access to a scope, to be granted: its public key, the scope and whether it is subscribed. */
data class UploadInfo(val publicKey: String, val owner: OperationScope, val subscribed: Boolean)
