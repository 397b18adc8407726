/*
 * Holds an active flag and a list of backup public keys.
 */
package com.selrovel.core.data.remote.entity

import androidx.annotation.Keep
import com.selrovel.core.data.local.database.entities.BackupPublicKey

@Keep
class CloudBackupConfig (
  @Keep val active: Boolean,
  @Keep val keys: List<BackupPublicKey>
)
