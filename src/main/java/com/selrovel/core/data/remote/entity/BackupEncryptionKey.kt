/*
 * Pairs a backup key identifier with an encryption key, both strings.
 */
package com.selrovel.core.data.remote.entity

import androidx.annotation.Keep

@Keep
class BackupEncryptionKey(
    val backupKeyUuid: String,
    val encryptionKey: String
)
