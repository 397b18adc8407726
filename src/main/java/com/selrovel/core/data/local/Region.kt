/*
 * Fixed set of two regions, each mapped to its base URL string.
 */
package com.selrovel.core.data.local

import androidx.annotation.Keep

@Keep
enum class Region(val url: String) {
    DEFAULT("https://devices.pwm.vendor.example"),
    EU("https://devices.pwm.eu.vendor.example")
}
