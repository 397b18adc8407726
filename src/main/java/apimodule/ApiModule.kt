package apimodule

import android.content.Context
import app.net.RestAdapter
import app.network2.ApiService
import app.network2.SyncApi
import app.signup.api.SignupApi
import com.selrovel.core.data.local.Region
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The network module: the server's address (the chosen Region's url, or the JVM system property
 * app.server.url when it is set), the HTTP client and the REST APIs made on it. The socket client
 * connects to the same address.
 */
class ApiModule {
    fun provideHttpClient(interceptors: List<Interceptor>): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()

    fun provideRestAdapter(region: Region, client: OkHttpClient): RestAdapter = RestAdapter(serverUrl(region), client)

    fun provideSyncApi(restAdapter: RestAdapter): SyncApi = restAdapter.create(SyncApi::class.java)

    fun provideApiService(restAdapter: RestAdapter): ApiService = restAdapter.create(ApiService::class.java)

    fun provideSignupApi(restAdapter: RestAdapter): SignupApi = restAdapter.create(SignupApi::class.java)

    companion object {
        const val SERVER_URL_PROPERTY = "app.server.url"

        @JvmStatic
        fun serverUrl(region: Region): String = System.getProperty(SERVER_URL_PROPERTY) ?: region.url

        /** The region stored in the settings ("REGION"), DEFAULT when none is. */
        @JvmStatic
        fun region(context: Context): Region = Region.valueOf(
            context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("REGION", "DEFAULT") ?: "DEFAULT"
        )
    }
}
