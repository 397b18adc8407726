/*
 * Backup payload listing encryption keys plus a hash, format version and count.
 */
package com.selrovel.core.data.remote.entity

import androidx.annotation.Keep

@Keep
class CloudBackupData(
    val encryptionKeys: List<BackupEncryptionKey>,
    val encryptionKeyHash: String,
    val formatVersion: String,
    val totalCount: Int
)
