package wrapper

import java.util.Locale

/** How a screen's context is configured: a language to show it in, or null for the device's. */
class ContextConfig(val locale: Locale?) {

    class Builder {
        private var locale: Locale? = null

        fun locale(locale: Locale?) = apply { this.locale = locale }

        fun build() = ContextConfig(locale)
    }
}
