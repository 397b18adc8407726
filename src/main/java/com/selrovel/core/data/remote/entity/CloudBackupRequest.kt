/*
 * Wraps one CloudBackupData in a single field named dat, nothing else.
 */
package com.selrovel.core.data.remote.entity

import androidx.annotation.Keep

@Keep
class CloudBackupRequest(
    val dat: CloudBackupData
)
