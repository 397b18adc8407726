package wrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * A screen's base context: configured by [ContextConfig] (its language, if one is set) and wrapped
 * by ViewPump, so the views it inflates go through the app's interceptors (the font).
 */
class ConfigContextWrapper(base: Context, config: ContextConfig) :
    ContextWrapper(ViewPumpContextWrapper.wrap(configured(base, config))) {

    private companion object {
        fun configured(base: Context, config: ContextConfig): Context {
            val locale = config.locale ?: return base
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            return base.createConfigurationContext(configuration)
        }
    }
}
