/*
 * Each call builds a new OkHttp client and Retrofit service, so the hybrid URL is read at call
 * time and nothing is cached between calls.
 */
package com.torvilor.commonaccount.network.di

import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.network.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the sign-in token service on the SDK's hybrid (sign-in) URL. */
object ApiServiceModel {

    @JvmStatic
    fun getApiService(): ApiService {
        var url = CommonAccountManager.getInstance().baseHybridUrl ?: ""
        // Retrofit requires the base URL to end in a slash, so one is appended when it is missing.
        if (!url.endsWith("/")) url += "/"
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Gson parses the reply bodies into the types the service declares.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
