package com.lorrovia.bpc

import android.content.Context
import androidx.annotation.Keep
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.Country
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.ILocalDataService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.BpcIApiUrlModel
import app.auth.AccessTokenManager
import model.Entry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.inject
import org.koin.dsl.module

class AtomBPCManagerImpl:AccessTokenManager(), AtomBPCManager {


    override fun getVirtualCountries(
        response: (List<Country>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiResult = getCountryService().getVirtualCountries()
                if (apiResult.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        response.invoke(apiResult)
                    }
                } else {
                    // An empty list gets one retry after the delay; a second empty list reports
                    // error 7210.
                    delay(retryDelayMillis)
                    val result = getCountryService().getVirtualCountries()
                    if (result.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            response.invoke(result)
                        }
                    }
                    else {
                        val exceptionObj = AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                        exception.invoke(exceptionObj)
                    }
                }

            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) {
                    exception.invoke(ex)
                }
            }
        }
    }

    // Lazy initialization for multiple dependencies
    private lateinit var countryServiceLazy: Lazy<ICountryService>
    private lateinit var cityServiceLazy: Lazy<ICityService>
    private lateinit var channelsServiceLazy: Lazy<IChannelsService>
    private lateinit var groupServiceLazy: Lazy<IGroupService>
    private lateinit var packagesServiceLazy: Lazy<IPackagesService>
    private lateinit var contextLazy: Lazy<Context>
    private lateinit var entriesLazy: Lazy<List<Entry>>
    private lateinit var protocolServiceLazy: Lazy<IProtocolService>

    // Retry configuration
    private val retryDelayMillis: Long

    /**
     * Reading a lateinit before it is assigned throws UninitializedPropertyAccessException.
     */
    private fun getChannelsService(): IChannelsService = channelsServiceLazy.value

    private fun getCityService(): ICityService = cityServiceLazy.value

    private fun getContext(): Context = contextLazy.value

    private fun getCountryService(): ICountryService = countryServiceLazy.value

    private fun getGroupService(): IGroupService = groupServiceLazy.value

    private fun getPackagesService(): IPackagesService = packagesServiceLazy.value

    private fun getProtocolService(): IProtocolService = protocolServiceLazy.value

    private fun getEntries(): List<Entry> = entriesLazy.value

    @Keep
    companion object : KoinComponent {

        var instance: AtomBPCManagerImpl? = null

        // AND (checking if database exists. if not then copy it)
        private var dbExists: Boolean = false

        /**
         * These resolve from Koin on first access, so Koin must be started before initialize reads
         * iCountryService.
         */
        private val localDataService: ILocalDataService by inject()
        private val iCountryService: ICountryService by inject()
        private val authService: IAuthenticationService by inject()
        private val apiUrlService: IApiUrlService by inject()

        /**
         * Each call builds a new manager, separate from instance, and waits for its token before
         * registering it.
         */
        internal suspend fun getBpcInstance(atomConfiguration: AtomConfiguration): AtomBPCManager {
            try {
                val atomBPCManagerImpl = AtomBPCManagerImpl()
                atomBPCManagerImpl.setAtomConfig(atomConfiguration)
                atomBPCManagerImpl.setApiUrlModel(BpcIApiUrlModel())

                atomBPCManagerImpl.getAccessToken()

                // override = true lets a later call replace the previously registered single.
                loadKoinModules(module(override = true) {
                    single { atomBPCManagerImpl }
                })

                return atomBPCManagerImpl
            } catch (e: Exception) {
                throw e
            }
        }

        @Throws(AtomValidationException::class)
        fun initialize(atomConfiguration: AtomConfiguration): AtomBPCManager? {
            // A repeat call returns the existing manager and ignores the new configuration.
            if (instance != null) {
                return instance
            }
            // Validation runs before anything is stored, so an empty secret key leaves instance
            // null and a later call can try again.
            if (atomConfiguration.secretKey.isEmpty()) {
                throw AtomValidationException(
                    Errors.AtomErrorCodes.Empty_Secret_Key_5001,
                    Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Empty_Secret_Key_5001),
                    null
                )
            }
            val impl = AtomBPCManagerImpl()
            impl.setAtomConfig(atomConfiguration)
            // The instance is published before the database check, so a failed asset copy still
            // leaves it returned on later calls.
            instance = impl
            dbExists = iCountryService.isDbExist()
            // The database is copied from assets only when it is absent; a copy failure does not
            // stop initialization.
            if (!dbExists) {
                try {
                    instance?.copyRealmFromAssets()
                } catch (e: Exception) {
                }
            }
            // The token is fetched in the background, so initialize returns before a token exists.
            CoroutineScope(Dispatchers.IO).launch {
                instance?.getAccessToken()
            }
            return instance
        }
    }
}
