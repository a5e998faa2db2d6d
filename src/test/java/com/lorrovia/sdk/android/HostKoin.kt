package com.lorrovia.sdk.android

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lorrovia.core.iNetwork.INetworkApi
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The host's dependency setup as far as the SDK needs it: the core network API that the SDK's
 * token call (auth.AuthNetworkBase) takes from Koin. Every call names its full URL.
 */
object HostKoin {
    private var started = false

    @JvmStatic
    fun start() {
        if (GlobalContext.getOrNull() != null) return
        started = true
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient())
            .addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(INetworkApi::class.java)
        startKoin { modules(module { single<INetworkApi> { api } }) }
    }

    @JvmStatic
    fun stop() {
        if (started) stopKoin()
        started = false
    }
}
