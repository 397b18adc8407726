/*
 * Holds five read-only values, four strings and one Long, all required.
 */
package com.selrovel.core.base.model.jwtmodel

import io.realm.internal.Keep

@Keep
class Header(
    val iss: String,
    val aud: String,
    val iat: Long,
    val rid: String,
    val scp: String
)
