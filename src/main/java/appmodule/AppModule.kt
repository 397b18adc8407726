package appmodule

import android.app.Application
import android.content.Context
import app.common.GlideImageLoader
import app.common.ImageLoader
import org.greenrobot.eventbus.EventBus

/** The app-wide bindings that come from the Application itself. */
class AppModule(private val application: Application) {

    fun application(): Application = application

    fun context(): Context = application

    /** The one event bus of the app: the socket, the presenters and the screens post on it. */
    fun eventBus(): EventBus = EventBus.getDefault()

    fun settings(): ImageLoader = GlideImageLoader(application)
}
