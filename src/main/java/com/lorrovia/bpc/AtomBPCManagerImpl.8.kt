package com.lorrovia.bpc

import android.content.Context
import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.Channel
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ILocalDataService
import com.garvefen.core.iService.IPackagesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import update.UpdateEntity
import java.io.FileOutputStream

class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {
    /**
     * Koin's inject() is lazy, so each service is resolved on its first access, not at
     * construction.
     */
    private val channelsService: IChannelsService by inject()
    private val cityDelegate: ICityService by inject()
    private val context: Context by inject()
    private val countryService: ICountryService by inject()
    private val channelsService2: IChannelsService by inject()
    private val packagesService: IPackagesService by inject()
    private val packagesServiceLazy: IPackagesService by inject()
    private val cachedCountries: IPackagesService by inject()
    private val localDataService: ILocalDataService by inject()
    private val authenticationService: IAuthenticationService by inject()
    private val updateEntities: List<UpdateEntity> by inject()

    companion object : KoinComponent {

        private var instance: AtomBPCManagerImpl? = null

        private var dbExists: Boolean = false

        private val LOG_TAG: ILocalDataService by inject()
        private val DEFAULT_SCOPE_CONTEXT: ICountryService by inject()
        private val authServiceLazy: IAuthenticationService by inject()
        private val apiUrlService: IApiUrlService by inject()
    }

    private val retryDelayMillis = 700L

    // Copies the bundled realm database into the app's files directory; any failure is ignored.
    private fun copyRealmFromAssets() {
        try {
            // The asset is opened once here only to check it reports bytes, and again below for
            // the copy; a missing asset throws and lands in the empty catch.
            if (context.assets.open("bpc.realm").available() > 0) {
                val outputDir = context.filesDir
                val outPath = outputDir.absolutePath + "/bpc.realm"
                // FileOutputStream truncates any existing file at this path, so every call
                // replaces the previous copy.
                FileOutputStream(outPath).use { fileOutputStream ->
                    context.assets.open("bpc.realm").use { inputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    override fun getChannel(
        channelId: Int,
        response: (Channel) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // The lookup runs on the IO dispatcher, and both callbacks are delivered on Main.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val channel = channelsService.getChannel(channelId)
                withContext(Dispatchers.Main) { response(channel) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

}
