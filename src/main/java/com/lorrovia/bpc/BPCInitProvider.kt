/*
 * Wires up the library's dependency container and builds the infrastructure its definitions use: a
 * Realm configuration, Retrofit network clients and an update LiveData. initialize starts Koin
 * with the main configurator before it initializes AtomBPCManagerImpl with the supplied
 * configuration. That order registers the definitions before the manager is created. mockStart
 * does the same start with MockKoinConfigurator.
 */
package com.lorrovia.bpc

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.models.AtomConfiguration
import com.garvefen.core.helper.ApiUrls
import com.garvefen.core.iNetwork.INetworkApi
import io.realm.RealmConfiguration
import app.network3.Tls12SocketFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.context.startKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.dsl.module
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

@Keep
internal object BPCInitProvider {

    /**
     * Built once, when the object is first touched, from the production definitions in
     * BPCInitProviderModule.
     */
    internal val applicationMainModule = module(moduleDeclaration = BPCInitProviderModule)
    /**
     * Module built from KoinModuleDefinitions for the mocked setup.
     */
    internal val applicationMockedModules = module(moduleDeclaration = KoinModuleDefinitions)

    @Throws(KoinAppAlreadyStartedException::class)
    private fun start(context: Context?) {
        startKoin(MainKoinConfigurator(context))
    }

    @Throws(KoinAppAlreadyStartedException::class)
    internal fun mockStart(context: Context) {
        startKoin(MockKoinConfigurator(context))
    }

    @Throws(AtomValidationException::class)
    fun initialize(context: Context?, atomConfiguration: AtomConfiguration): AtomBPCManager {
        // The !! on both branches turns a null result from AtomBPCManagerImpl.initialize into a
        // NullPointerException, so null is never returned.
        return try {
            start(context)
            AtomBPCManagerImpl.initialize(atomConfiguration)!!
        } catch (e: Exception) {
            // Starting the DI container failed (e.g. already started); initialize anyway
            AtomBPCManagerImpl.initialize(atomConfiguration)!!
        }
    }

    /**
     * A schema mismatch deletes the bpc.realm file instead of migrating it, which drops the stored
     * data; each call builds a new configuration.
     */
    internal fun getRealmConfig() = RealmConfiguration
        .Builder()
        .deleteRealmIfMigrationNeeded()
        .name("bpc.realm")
        .modules(RealmDbModule())
        .build()

    internal fun makeRetrofitService(): INetworkApi {
        // Lets INetworkApi methods return coroutine Deferred values.
        val handler = CoroutineCallAdapterFactory()

        // Create standard OkHttpClient builder
        val builder = OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(null)

        // Each call builds a new OkHttpClient and Retrofit proxy, so callers do not share a
        // connection pool; all timeouts are 60 seconds and responses are not cached.
        return Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addCallAdapterFactory(handler)
            .client(
                Tls12SocketFactory.enableTls12(builder)
                    .build()
            )
            .build()
            .create(INetworkApi::class.java)
    }

    /**
     * Same client settings and BASE_URL, bound to the com.lorrovia.core INetworkApi instead.
     */
    internal fun makeRetrofitServiceFoAtomCore(): com.lorrovia.core.iNetwork.INetworkApi {
        val handler = CoroutineCallAdapterFactory()

        // Create standard OkHttpClient builder
        val builder = OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cache(null)

        return Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addCallAdapterFactory(handler)
            .client(
                Tls12SocketFactory.enableTls12(builder)
                    .build()
            )
            .build()
            .create(com.lorrovia.core.iNetwork.INetworkApi::class.java)

    }

    /**
     * Returns a new LiveData with no value set, so observers get nothing until an update is
     * posted.
     */
    internal fun getUpdateLiveData(): MutableLiveData<InventoryUpdate<List<Type>>> {
        return MutableLiveData()
    }
}
