/*
 * Creates a new API implementation per call from a URL and the shared HTTP client.
 */
package app.network

import cn.http.HttpClient
import com.vungle.ads.internal.network.VungleApi

class ApiFactory(private val okHttpClient: HttpClient) {

    fun createAPI(apiUrl: String?): VungleApi {
        return VungleApiImpl(apiUrl, okHttpClient)
    }
}
