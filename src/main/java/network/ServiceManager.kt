package network

import app.prefs.UserSession
import com.facebook.appevents.k_2
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes the api.* services: Retrofit on the server's base address (k_2.A), Gson bodies, Rx answers,
 * and the signed-in user's token on every request.
 */
class ServiceManager {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(k_2.A.trimEnd('/') + "/api/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    // The address is read on each request: a service kept by a repository follows k_2.A.
                    val base = HttpUrl.get(k_2.A.trimEnd('/') + "/")
                    val url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
                    chain.proceed(chain.request().newBuilder()
                        .url(url)
                        .header("token", UserSession.getInstance().userToken)
                        .header("app-id", k_2.x.toString())
                        .header("version-code", k_2.z.toString())
                        .build())
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        @JvmStatic
        var instance: ServiceManager? = null

        /** A service of the current base address (made on first use). */
        @JvmStatic
        fun <T> service(type: Class<T>): T {
            val manager = instance ?: ServiceManager().also { instance = it }
            return manager.create(type)
        }
    }
}
