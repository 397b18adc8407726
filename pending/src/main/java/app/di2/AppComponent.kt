package app.di2

import android.app.Application
import android.content.Context
import app.analytics.Analytics
import app.common.ImageLoader
import org.greenrobot.eventbus.EventBus
import app.network2.ApiService
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.repository.UserRepository
import app.socket.SocketClient
import app.socket.SocketListeners
import io.realm.F0_2
import io.realm.u0_2
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Each accessor exposes one binding of this component to its callers.
 */
@Singleton
interface AppComponent {
    fun realmRepository(): UserRepository
    fun localDataSource(): ApiService
    fun remoteDataSource(): SyncApi
    fun application(): Application
    fun context(): Context
    fun apiClient(): UserPreferences
    fun sessionManager(): SocketListeners
    fun settings(): ImageLoader
    fun tokenStore(): SocketClient
    fun analytics(): Analytics
    fun eventBus(): EventBus
    fun httpClient(): OkHttpClient

    /**
     * The return types are used under their existing names.
     */
    fun realmProvider(): u0_2

    fun realmConfiguration(): F0_2
}
