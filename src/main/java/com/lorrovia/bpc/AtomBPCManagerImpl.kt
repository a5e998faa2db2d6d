/*
 * Serves inventory lookups (countries, cities, channels, protocols, groups and packages) to
 * callers through success and error lambdas, reading from services resolved through Koin. The
 * companion keeps one shared manager: initialize(configuration) checks the secret key, stores the
 * instance, copies a bundled realm database when none exists, then launches the suspend
 * initialize(). That function loads API URLs, chooses the active URL, requests an access token,
 * registers Koin modules and refreshes the inventory. Each fetch launches a coroutine, calls one
 * service, and reports either the result or an AtomException. Id-based lookups reject empty ids
 * with 7208, and most list lookups retry once when empty before reporting 7210.
 */
@file:OptIn(KoinInternalApi::class)

package com.lorrovia.bpc

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.exceptions.AtomValidationException
import com.lorrovia.core.iService.IAuthenticationService
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.AtomConfiguration
import com.lorrovia.core.models.Channel
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.IApiUrlModel
import com.lorrovia.core.models.Package
import com.lorrovia.core.models.Protocol
import com.garvefen.core.errors.Errors
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.ILocalDataService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService
import com.garvefen.core.models.BpcIApiUrlModel
import com.garvefen.core.models.LocalDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.io.FileOutputStream

/**
 * Every public fetch works through callbacks rather than returning a value, so callers must not
 * expect the result before the method returns. Each runs on the IO dispatcher, retries once after
 * retryDelayMillis if the list is empty, and reports a second empty result as error 7210.
 */
internal class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    /**
     * Holds process-wide state for every manager: the shared instance reference, the database
     * flag, and services injected through KoinComponent. Those services resolve from the global
     * Koin context on first access, not when the companion is loaded.
     */
    @Keep
    companion object : KoinComponent {

        /**
         * Set only by initialize(configuration), and read by the Koin fallback definitions and the
         * suspend initialize(). getBpcInstance never assigns it, so a manager built there is not
         * what those definitions return.
         */
        var instance: AtomBPCManagerImpl? = null

        // AND (checking if database exists. if not then copy it)
        private var dbExists: Boolean = false

        /**
         * The by inject() delegates resolve lazily. A service is looked up the first time it is
         * read, so its Koin definition must be loaded before that read, not before the companion
         * is touched.
         */
        private val localDataService: ILocalDataService by inject()
        /**
         * Used here only to ask whether the local database already exists, which decides whether
         * the bundled realm file is copied.
         */
        private val iCountryService: ICountryService by inject()
        private val authService: IAuthenticationService by inject()
        /**
         * Supplies the stored API URLs, the server API URLs and the last URL that succeeded. The
         * suspend initialize() both reads and writes through it.
         */
        private val apiUrlService: IApiUrlService by inject()

        /**
         * A lazy wrapper around the IO dispatcher. getCitiesByProtocol, getCity and getProtocol
         * launch on its value, which is the same dispatcher the other fetches name directly.
         */
        private val DEFAULT_SCOPE_CONTEXT = lazy { Dispatchers.IO }

        // Registers the given manager and its API URL model as single definitions
        internal class BpcModule(private val impl: AtomBPCManagerImpl) : (Module) -> Unit {
            /**
             * Called by the module DSL with the module being built. It binds two singletons to the
             * specific manager passed to the constructor.
             */
            override fun invoke(module: Module) {
                // Captures impl itself, so resolving AtomBPCManagerImpl returns that object even
                // if the companion's instance later points to a different manager.
                module.single<AtomBPCManagerImpl> { impl }
                // Reads impl.apiUrlModel only when the definition is resolved, so it reflects the
                // property at that time rather than when the module was built.
                module.single<IApiUrlModel> { impl.apiUrlModel }
            }
        }

        // Registers the shared manager instance and its API URL model as single definitions
        internal object FallbackModule : (Module) -> Unit {
            /**
             * The definition for the manager single. It dereferences instance with !!, so
             * resolving AtomBPCManagerImpl through this module requires initialize(configuration)
             * to have set instance first; otherwise resolution throws a NullPointerException.
             */
            private object FallbackManagerDefinition : (Scope, org.koin.core.parameter.ParametersHolder) -> AtomBPCManagerImpl {
                override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AtomBPCManagerImpl {
                    return instance!!
                }
            }

            /**
             * Nullable counterpart of the manager definition. Consumers resolving IApiUrlModel
             * through this module must accept a null result.
             */
            private object FallbackApiUrlDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, IApiUrlModel?> {
                override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): IApiUrlModel? {
                    // Yields null whenever there is no instance, instead of failing the
                    // resolution.
                    return instance?.apiUrlModel
                }
            }

            /**
             * Unlike BpcModule, both definitions here read the companion's instance when they are
             * resolved instead of capturing a manager when the module is built.
             */
            override fun invoke(module: Module) {
                module.single<AtomBPCManagerImpl>(definition = FallbackManagerDefinition)
                module.single<IApiUrlModel?>(definition = FallbackApiUrlDefinition)
            }
        }

        // Registers only the API URL model of the shared manager instance
        internal object ApiUrlModule : (Module) -> Unit {
            /**
             * Reads the shared instance's apiUrlModel at resolution time. Because a single is
             * created once and then cached, consumers see the model that existed at their first
             * resolution after this module was loaded.
             */
            private object ApiUrlDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, IApiUrlModel?> {
                override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): IApiUrlModel? {
                    return instance?.apiUrlModel
                }
            }

            /**
             * Registers only the model, so it can be reloaded after the model changes without
             * redefining the manager single.
             */
            override fun invoke(module: Module) {
                module.single<IApiUrlModel?>(definition = ApiUrlDefinition)
            }
        }

        /**
         * Builds a separate manager with a default BpcIApiUrlModel, requests its access token, and
         * only then registers it through BpcModule. If the token request throws, the exception
         * reaches the caller before registration, so the earlier Koin definitions stay in place.
         */
        internal suspend fun getBpcInstance(atomConfiguration: AtomConfiguration): AtomBPCManager {
            try {
                val atomBPCManagerImpl = AtomBPCManagerImpl()
                atomBPCManagerImpl.atomConfig = atomConfiguration
                atomBPCManagerImpl.apiUrlModel = BpcIApiUrlModel()

                // Suspends until the token request finishes. The returned token is not kept, and
                // any exception propagates to the caller.
                atomBPCManagerImpl.getAccessToken()

                // A later call replaces the previously registered single.
                loadKoinModules(module(moduleDeclaration = BpcModule(atomBPCManagerImpl)))

                return atomBPCManagerImpl
            } catch (e: Exception) {
                throw e
            }
        }

        @Throws(AtomValidationException::class)
        fun initialize(atomConfiguration: AtomConfiguration): AtomBPCManager? {
            if (instance != null) {
                return instance
            }
            // An empty secret key throws AtomValidationException with Empty_Secret_Key_5001 before
            // instance is set, so a later call with a valid key still creates the manager.
            if (atomConfiguration.secretKey.isEmpty()) {
                throw AtomValidationException(
                    Errors.AtomErrorCodes.Empty_Secret_Key_5001,
                    Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Empty_Secret_Key_5001),
                    null
                )
            }
            val impl = AtomBPCManagerImpl()
            impl.atomConfig = atomConfiguration
            // Assigned before the database check and the launch, because the suspend initialize()
            // and the Koin fallback definitions read this field rather than the local impl.
            instance = impl
            // The check runs synchronously on the calling thread. Only a false answer triggers the
            // copy of the bundled database.
            dbExists = iCountryService.isDbExist()
            if (!dbExists) {
                try {
                    // Failures are caught both here and inside copyRealmFromAssets, so
                    // initialization continues with whatever database is present.
                    instance?.copyRealmFromAssets()
                } catch (e: Exception) {
                }
            }
            // The token and the inventory are fetched in the background, so initialize returns
            // before either exists.
            CoroutineScope(Dispatchers.IO).launch {
                // Resolves to the suspend overload in the companion, which works on the shared
                // instance and not on impl directly.
                initialize()
            }
            return instance
        }

        /**
         * Suspend function to initialize SDK
         */
        suspend fun initialize() {
            // Stored API URLs come first. A null result or any exception falls back to a new
            // BpcIApiUrlModel, so apiUrlModel is non-null afterwards whenever an instance exists.
            try {
                instance?.apiUrlModel = apiUrlService.getApiUrlsFromDb() ?: BpcIApiUrlModel()
            } catch (ex: Exception) {
                instance?.apiUrlModel = BpcIApiUrlModel()
            }

            try {
                // A base URL given in the configuration comes first; the last successful URL
                // otherwise.
                instance?.activeUrl = instance?.atomConfig?.getBaseUrl() ?: apiUrlService.getLastSuccessfulUrl()
            } catch (ex: Exception) {
                // An exception while choosing the URL is only printed, and activeUrl keeps its
                // previous value.
                ex.printStackTrace()
            }

            // Only AtomException from this block reaches the S3 fallback below. Any other
            // exception thrown by getAccessToken propagates out of initialize(), while the inner
            // blocks catch their own exceptions.
            try {
                // If instance is null the call is skipped and accessToken is null, which later
                // skips the server API URL fetch.
                val accessToken: AccessToken? = instance?.getAccessToken()

                // Reached only when getAccessToken returned without throwing. A null activeUrl
                // skips the save.
                try {
                   instance?.activeUrl?.let {
                       apiUrlService.saveLastSuccessfulUrl(it)
                   }
                } catch (ex: Exception) {
                    //ignore
                }

                try {
                    // The manager must be resolvable before the inventory calls look it up.
                    loadKoinModules(module(moduleDeclaration = FallbackModule))
                    // Runs after FallbackModule is loaded. If it throws, the server API URL fetch
                    // below is skipped too, because both share the same try.
                    localDataService.saveOrUpdateInventory()

                    try {
                        // Runs only when the token carries a reseller uid. A null server result
                        // leaves the let through return@let, so apiUrlModel keeps its value and
                        // ApiUrlModule is not loaded.
                        accessToken?.resellerUid?.let { resellerId ->
                            instance?.apiUrlModel = apiUrlService.getApiUrlsFromServer(resellerId) ?: return@let
                            // Loaded after the model is replaced, so a fresh IApiUrlModel
                            // definition reads the server copy instead of the stored or default
                            // model.
                            loadKoinModules(module(moduleDeclaration = ApiUrlModule))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (ex: AtomException) {
                ex.printStackTrace()
                // Fall back to the inventory from the S3 server unless the error code is 5003
                if (ex.code != 5003) {
                    // Downloads the inventory and writes it to the database. Any failure here is
                    // printed and initialize() returns normally.
                    try {
                        val localDataService = localDataService
                        val model: LocalDataModel = localDataService.getInventoryFromS3Server()
                        localDataService.saveDataInDatabase(model)
                    } catch (ex1: Exception) {
                        ex1.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Koin lookups are lazy, so each service is resolved on its first access, not at
     * construction.
     */
    internal val countryService: ICountryService by lazy(CountryServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    /**
     * Each lazy takes a provider object as its initializer. The provider calls scope.get on the
     * root scope with no qualifier and no parameters, so the default definition of each interface
     * is used.
     */
    internal val cityService: ICityService by lazy(CityServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    internal val channelsService: IChannelsService by lazy(ChannelsServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    internal val groupService: IGroupService by lazy(GroupServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    internal val packagesService: IPackagesService by lazy(PackagesServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    internal val protocolService: IProtocolService by lazy(ProtocolServiceProvider(getKoin().scopeRegistry.rootScope, null, null))
    /**
     * Used by copyRealmFromAssets for assets and filesDir, so a Context must be registered in the
     * root scope before that copy runs.
     */
    private val context: Context by lazy(ContextProvider(getKoin().scopeRegistry.rootScope, null, null))
    private val entries: List<*> by lazy(ListProvider(getKoin().scopeRegistry.rootScope, null, null))

    /**
     * 5_00L is 500 ms, the wait before an empty list is requested a second time.
     */
    internal val retryDelayMillis = 5_00L

    // Copies the bundled realm database into the app's files directory; any failure is ignored.
    private fun copyRealmFromAssets() {
        try {
            // Opens the asset once only to check that available() is positive, closing it through
            // use, then opens it again for the copy. A zero count skips writing, and a missing
            // asset throws into the catch below.
            if (context.assets.open("bpc.realm").use { it.available() } > 0) {
                val outputDir = context.filesDir
                // The destination is always filesDir/bpc.realm. FileOutputStream truncates by
                // default, so an existing file at that path is overwritten.
                val outPath = outputDir.absolutePath + "/bpc.realm"
                // Both streams are closed by use even if copyTo throws partway.
                FileOutputStream(outPath).use { fileOutputStream ->
                    context.assets.open("bpc.realm").use { inputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    //region [GET-COUNTRIES][GET-COUNTRIES-BY-PROTOCOL][GET-COUNTRIES-BY-PACKAGE][GET-COUNTRIES-BY-GROUP][GET-COUNTRIES-BY-PACKAGE-AND GROUP][GET-COUNTRIES-BY-PACKAGEA-AND-PROTOCOL]
    override fun getCountries(
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        // A plain list lookup with no input to check. It goes straight to the service, then to the
        // single retry.
        CoroutineScope(Dispatchers.IO).launch {
            // Only AtomException is caught, so any other exception from the service ends the
            // coroutine without calling either lambda.
            try {
                var countries = countryService.getCountries()
                if (countries.isEmpty()) {
                    // Worked case: the first call returns an empty list, the coroutine waits
                    // retryDelayMillis (500 ms) and asks again. A second list of three countries
                    // goes to response; a second empty list reaches the 7210 branch.
                    delay(retryDelayMillis)
                    countries = countryService.getCountries()
                    if (countries.isEmpty()) {
                        // When the retry is also empty, the lookup fails with
                        // Inventory_Failed_Due_To_Empty_List_7210, so the response callback only
                        // ever receives a non-empty list.
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    // Delivered on the main dispatcher, so the callback may update UI state
                    // directly.
                    response(countries)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * A null or empty group id is rejected without calling the service. An empty list is retried
     * once before failing with the 7210 code.
     */
    override fun getCountriesByGroup(
        objectOfGroup: Group,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The if-else is used as an expression. The 7208 branch only reports, and the else
                // branch does the lookup, so exactly one of them runs per call.
                if (objectOfGroup.id.isNullOrEmpty()) exception(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                else {
                    // The let re-reads id only to get a non-null value. The check above has
                    // already ruled out null and empty.
                    objectOfGroup.id?.let {
                        var countries =
                            countryService.getCountriesByGroup(
                                it
                            )
                        // Retry once after a delay when the first response is empty
                        if (countries.isEmpty()) {
                            delay(retryDelayMillis)
                            countries =
                                countryService.getCountriesByGroup(
                                    it
                                )
                            if (countries.isEmpty()) {
                                exception(
                                    AtomException(
                                        Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                        Errors.getAtomErrorMessage(
                                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                                        )
                                    )
                                )
                                // Leaves the coroutine, so response never runs after this error.
                                return@launch
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // Reached with either the first non-empty list or the retried one,
                            // whichever the service returned last.
                            response(countries)
                        }
                    }
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Delegates to countriesByPackageCoroutine, which holds the id check, the retry and the switch
     * to Main.
     */
    override fun getCountriesByPackage(
        objectOfPackage: Package,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The helper takes the error lambda before the success lambda, the reverse of this
            // method's parameter order.
            countriesByPackageCoroutine(objectOfPackage, exception, response)
        }
    }

    /**
     * Same delegation shape as getCountriesByPackage. Both the package id and the group id are
     * validated in the helper.
     */
    override fun getCountriesByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            countriesByPackageAndGroupCoroutine(objectOfPackage, objectOfGroup, exception, response)
        }
    }

    /**
     * Builds a CountriesFetchCoroutine bound to this manager and the given package and protocol,
     * then calls it at once inside the launched coroutine.
     */
    override fun getCountriesByPackageAndProtocol(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (countries: List<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The trailing () invokes the object as a function within this IO coroutine, passing
            // the lambdas in error-then-success order.
            CountriesFetchCoroutine(this@AtomBPCManagerImpl, objectOfPackage, objectOfProtocol, exception, response)()
        }
    }

    /**
     * No 7208 check is made here. A null protocol code is sent to the service as an empty string
     * on both attempts.
     */
    override fun getCountriesByProtocol(
        objectOfProtocol: Protocol,
        response: (countries: MutableList<Country>) -> Unit,
        exception: (e: AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val protocol = objectOfProtocol.protocol ?: ""
                var countries = countryService.getCountriesByProtocol(protocol)
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = countryService.getCountriesByProtocol(protocol)
                    if (countries.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                                )
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    // toMutableList always builds a new list to fit the MutableList callback type,
                    // so changes the caller makes do not reach the list the service returned.
                    response(countries.toMutableList())
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }
    //endregion

    /**
     * Reports through exception or response: an id that is null or empty is rejected, and a list
     * still empty after one retry is reported as error 7210.
     */
    private suspend fun countriesByPackageCoroutine(
        pkg: Package,
        onError: (AtomException) -> Unit,
        onSuccess: (countries: List<Country>) -> Unit,
    ) {
        try {
            val pkgId = pkg.id
            if (pkgId.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            // Null was ruled out above. This read gives a non-null local for both service calls.
            val packageId = pkg.id ?: return
            // The same packageId is used for the first call and the retry, so both attempts ask
            // for exactly the same package.
            var result: List<Country> = countryService.getCountriesByPackage(
                packageId = packageId
            )
            // An empty inventory is retried once after a delay before reporting an error.
            if (result.isEmpty()) {
                delay(retryDelayMillis)
                result = countryService.getCountriesByPackage(
                    packageId = packageId
                )
                if (result.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            // Nothing runs after onSuccess, so a successful lookup calls exactly one lambda.
            withContext(Dispatchers.Main) { onSuccess(result) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    /**
     * Both ids must be non-empty. A single combined query follows, retried once when empty. Worked
     * case: package "p1" with group "g1" returning an empty list twice ends in 7210, never in
     * onSuccess.
     */
    private suspend fun countriesByPackageAndGroupCoroutine(
        pkg: Package,
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (countries: List<Country>) -> Unit,
    ) {
        try {
            // Rejects when either id is null or empty.
            if (group.id.isNullOrEmpty() || pkg.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            // Ids were checked above, so these elvis returns only narrow the types for the service
            // calls.
            val packageId = pkg.id ?: return
            val groupId = group.id ?: return
            var result: List<Country> = countryService.getCountriesByPackageAndGroup(
                packageId = packageId,
                groupId = groupId
            )
            // An empty inventory is retried once after a delay before reporting an error.
            if (result.isEmpty()) {
                delay(retryDelayMillis)
                result = countryService.getCountriesByPackageAndGroup(
                    packageId = packageId,
                    groupId = groupId
                )
                if (result.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            withContext(Dispatchers.Main) { onSuccess(result) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    // Countries

    override fun getCountry(
        countrySlug: String,
        response: (Country) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // A single-item lookup with no retry and no validation. The slug goes straight to the
        // service, and its result goes straight to response.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val countries = countryService.getCountry(countrySlug)
                withContext(Dispatchers.Main) { response(countries) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

    /**
     * Fetches the list of physical countries. If the first result is empty, it is requested
     * once more after a delay.
     *
     * @param response Callback with the list of physical countries.
     * @param exception Callback for any [AtomException] that occurs.
     */
    override fun getPhysicalCountries(
        response: (List<Country>) -> Unit,
        exception: (AtomException) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // If the first list is non-empty, both the retry block and the empty check below
                // are skipped and it goes directly to response.
                var countries = countryService.getPhysicalCountries()
                if (countries.isEmpty()) {
                    delay(retryDelayMillis)
                    countries = countryService.getPhysicalCountries()
                }

                // Checked after the retry block rather than inside it, so this test sees either
                // the retried list or a first list that was already non-empty.
                if (countries.isEmpty()) {
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210),
                        )
                    )
                    return@launch
                }

                withContext(Dispatchers.Main) { response(countries) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

    override fun getVirtualCountries(
        response: (List<Country>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Same outcome as the other list lookups, written as nested branches. The first
                // non-empty list or the retried one goes to response, and two empty lists lead to
                // 7210.
                val apiResult = countryService.getVirtualCountries()
                if (apiResult.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        response.invoke(apiResult)
                    }
                } else {
                    delay(retryDelayMillis)
                    val result = countryService.getVirtualCountries()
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

    override fun getCities(response: (List<City>) -> Unit, exception: (AtomException) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Each successful branch delivers on Main. The retry branch reports 7210 when the
                // second list is still empty.
                var cities = cityService.getCities()
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = cityService.getCities()
                    if(!cities.isEmpty()){
                      withContext(Dispatchers.Main){
                          response(cities)
                      }
                    }
                    else{
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210) ))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        response(cities)
                    }
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }


    override fun getCitiesByCountry(
        objectOfCountry: Country,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // objectOfCountry.country is the key for both attempts, and the country object is
                // not validated first.
                var cities =
                    cityService.getCitiesByCountry(objectOfCountry.country)
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = cityService.getCitiesByCountry(objectOfCountry.country)
                    if (!cities.isEmpty()){
                        withContext(Dispatchers.Main) {
                            response(cities)
                        }
                    }
                    else{
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210) ))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        response(cities)
                    }
                }

            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    override fun getCitiesByGroup(
        objectOfGroup: Group,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The this@ label names the manager rather than the coroutine scope receiver of
            // launch.
            this@AtomBPCManagerImpl.citiesByGroupCoroutine(objectOfGroup, exception, response)
        }
    }


    override fun getCitiesByPackage(
        objectOfPackage: Package,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Constructs CitiesByPackageCoroutine with this manager and the lambdas, then runs it
            // inside the launched IO coroutine.
            CitiesByPackageCoroutine(this@AtomBPCManagerImpl, objectOfPackage, exception, response).run()
        }
    }

    override fun getCitiesByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Same pattern as getCitiesByPackage, with the group passed as well and the lambdas in
            // error-then-success order.
            CitiesByPackageAndGroupCoroutine(
                this@AtomBPCManagerImpl,
                objectOfPackage,
                objectOfGroup,
                exception,
                response
            ).run()
        }
    }

    override fun getCitiesByPackageAndProtocol(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (List<City>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // Forwards to citiesByPackageAndProtocolCoroutine. Only the package id is checked there,
        // and the protocol code may be empty.
        CoroutineScope(Dispatchers.IO).launch {
            this@AtomBPCManagerImpl.citiesByPackageAndProtocolCoroutine(
                objectOfPackage,
                objectOfProtocol,
                exception,
                response
            )
        }

    }

    /**
     * A null or empty package id is rejected with 7208 before any service call. A null protocol
     * code is sent as an empty string on both attempts.
     */
    private suspend fun citiesByPackageAndProtocolCoroutine(
        onPackageSelected: Package,
        protocol: Protocol,
        onError: (error: AtomException) -> Unit,
        onSuccess: (cities: List<City>) -> Unit
    ) {
        try {
            if (onPackageSelected.id.isNullOrEmpty()) onError(
                AtomException(
                    Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                    Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                )
            )
            else {
                // The let only narrows the id to String. The else branch already guarantees it is
                // non-empty.
                onPackageSelected.id?.let {
                    var response =
                        cityService.getCitiesByPackageAndProtocol(
                            it,
                            protocol.protocol ?: ""
                        )
                    // Retry once after a delay when the first response is empty
                    if (response.isEmpty()) {
                        // delay suspends without blocking the IO thread. The second attempt
                        // starts only after retryDelayMillis.
                        delay(retryDelayMillis)
                        response =
                            cityService.getCitiesByPackageAndProtocol(
                                it,
                                protocol.protocol ?: ""
                            )
                        if (response.isEmpty()) {
                            onError(
                                AtomException(
                                    Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                    Errors.getAtomErrorMessage(
                                        Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                                    )
                                )
                            )
                            // Returns, so onSuccess never runs after this error.
                            return
                        }
                    }
                    // Gets the first non-empty list or the retried one. The empty-after-retry path
                    // has already returned.
                    withContext(Dispatchers.Main) {
                        onSuccess(response)
                    }
                }
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    /**
     * Keeps the first list and the retried list in separate vals, so each branch delivers the list
     * it actually checked.
     */
    private suspend fun citiesByGroupCoroutine(
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<City>) -> Unit
    ) {
        try {
            if (group.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            val groupId = group.id ?: return

            // groupId is guaranteed non-empty by the check above, so the service is never asked
            // with an empty id.
            val citiesList = cityService.getCitiesByGroup(groupId)

            if (citiesList.isEmpty()) {
                // An empty first response is retried once after a delay
                delay(retryDelayMillis)
                val retriedCitiesList = cityService.getCitiesByGroup(groupId)

                if (retriedCitiesList.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }

                withContext(Dispatchers.Main) {
                    onSuccess(retriedCitiesList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess(citiesList)
                }
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    /**
     * The callback type allows null, but the only call below passes a non-empty mutable copy of
     * the cities.
     */
    override fun getCitiesByProtocol(
        objectOfProtocol: Protocol,
        response: (MutableList<City>?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            try {
                var cities = cityService.getCitiesByProtocol(objectOfProtocol.protocol ?: "")
                // An empty inventory is retried once after a short delay before it is reported.
                if (cities.isEmpty()) {
                    delay(retryDelayMillis)
                    cities = cityService.getCitiesByProtocol(objectOfProtocol.protocol ?: "")
                    if (cities.isEmpty()) {
                        // Kept in a local so the same constant feeds both the exception code and
                        // its message lookup.
                        val code = Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                        exception(
                            AtomException(
                                code,
                                Errors.getAtomErrorMessage(code)
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                        response(cities.toMutableList())
                }
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception(ex) }
            }
        }
    }

    /**
     * No retry and no emptiness check. Whatever cityService.getCity returns for cityId goes to
     * response on Main.
     */
    override fun getCity(
        cityId: Int,
        response: (City?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            try {
                val city = cityService.getCity(cityId)
                withContext(Dispatchers.Main) {
                    response(city)
                }
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception(ex) }
            }
        }
    }

    /**
     * Single-item lookup like getCity. AtomException goes to exception, and the channel otherwise
     * goes straight to response.
     */
    override fun getChannel(
        channelId: Int,
        response: (Channel) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val channel = channelsService.getChannel(channelId)
                withContext(Dispatchers.Main) { response(channel) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

    override fun getChannels(response: (List<Channel>) -> Unit, exception: (AtomException) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null list from the service is treated as empty, so null and an empty list both
                // lead to the retry and then to 7210.
                var channelList = channelsService.getChannels() ?: emptyList()
                if (channelList.isEmpty()) {
                    delay(retryDelayMillis)
                    channelList = channelsService.getChannels() ?: emptyList()
                    if (channelList.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(channelList)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    /**
     * Load channels related to a specific group identifier.
     * An empty first response is retried once after [retryDelayMillis].
     */
    override fun getChannelsByGroup(
        objectOfGroup: Group,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (objectOfGroup.id.isNullOrEmpty()) {
                    exception(AtomException(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)))
                    return@launch
                }
                // The elvis exit cannot trigger after the check above. It only narrows id to
                // String.
                val groupId = objectOfGroup.id ?: return@launch

                // Worked case: group "g1" yields two channels on the first call, so no delay
                // happens and response receives those two.
                var channels = channelsService.getChannelsByGroup(groupId)
                if (channels.isEmpty()) {
                    delay(retryDelayMillis)

                    channels = channelsService.getChannelsByGroup(groupId)
                    if (channels.isEmpty()) {
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)))
                        return@launch
                    }
                }

                withContext(Dispatchers.Main) {
                    response(channels)
                }
            } catch (error: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(error)
                }
            }
        }
    }

    /**
     * Load channels associated with a specific package ID.
     * An empty first response is retried once after [retryDelayMillis].
     */
    override fun getChannelsByPackage(
        objectOfPackage: Package,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (objectOfPackage.id.isNullOrEmpty()) {
                    exception(AtomException(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)))
                    return@launch
                }
                // Narrows the already-validated id to String for the two service calls below.
                val packageId = objectOfPackage.id ?: return@launch

                var channels = channelsService.getChannelsByPackage(packageId)
                if (channels.isEmpty()) {
                    delay(retryDelayMillis)

                    channels = channelsService.getChannelsByPackage(packageId)
                    if (channels.isEmpty()) {
                        exception(AtomException(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)))
                        return@launch
                    }
                }

                // response only ever receives a non-empty list and runs on Main.
                withContext(Dispatchers.Main) {
                    response(channels)
                }
            } catch (error: AtomException) {
                // Only AtomException is routed to the exception callback. Any other throwable
                // escapes the launched coroutine.
                withContext(Dispatchers.Main) {
                    exception(error)
                }
            }
        }
    }

    /**
     * Filters by both package and group in one service call, with the same single retry.
     */
    override fun getChannelsByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Forwards the lambdas in error-then-success order, the reverse of this method's
            // parameters.
            channelsByPackageAndGroup(objectOfPackage, objectOfGroup, exception, response)
        }
    }

    /**
     * Filters by both package and protocol in one service call, with the same single retry.
     */
    override fun getChannelsByPackageAndProtocols(
        objectOfPackage: Package,
        objectOfProtocol: Protocol,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The argument order changes to exception then response, matching the helper's onError
            // and onResult parameters.
            channelsByPackageAndProtocolsCoroutine(objectOfPackage, objectOfProtocol, exception, response)
        }
    }

    /**
     * Validates only the package id. A null protocol code becomes an empty string for both
     * attempts.
     */
    private suspend fun channelsByPackageAndProtocolsCoroutine(
        pakage: Package, protocol: Protocol
        , onError: (AtomException) -> Unit
        , onResult: (List<Channel>) -> Unit
    ) {
        try {
            if (pakage.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            // Narrowing only, since null and empty were rejected just above.
            val packageId = pakage.id ?: return
            var response = channelsService.getChannelsByPackageAndProtocol(
                packageId, protocol.protocol ?: ""
            )
            // An empty inventory is retried once after a delay
            if (response.isEmpty()) {
                delay(retryDelayMillis)
                response = channelsService.getChannelsByPackageAndProtocol(
                    packageId,
                    protocol.protocol ?: ""
                )
                if (response.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            // onResult runs on Main with the list from the first call if it was non-empty, or else
            // from the retry.
            withContext(Dispatchers.Main) { onResult(response) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    /**
     * No input validation. A null protocol is queried as the empty string, and the usual single
     * retry applies.
     */
    override fun getChannelsByProtocol(
        objectOfProtocol: Protocol,
        response: (List<Channel>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // Fetch channels by protocol
            var channelList = channelsService.getChannelsByProtocol(objectOfProtocol.protocol ?: "")

            // Retry once after a delay when the list is empty
            if (channelList.isEmpty()) {
                delay(retryDelayMillis)
                channelList = channelsService.getChannelsByProtocol(objectOfProtocol.protocol ?: "")
                if (channelList.isEmpty()) {
                    // Report an error if the list is still empty
                    exception(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210
                            )
                        )
                    )
                    return@launch
                }
            }
            // Handle results on the main thread
            withContext(Dispatchers.Main) {
                response(channelList)
            }
        } catch (e: AtomException) {
            // Handle exceptions on the main thread
            withContext(Dispatchers.Main) {
                exception(e)
            }
        }
    }
  }

    /**
     * Both lambdas are nullable and called with ?.invoke, so passing null for either drops that
     * outcome without notice.
     */
    override fun getProtocol(
        code: String,
        response: ((Protocol?) -> Unit)?,
        exception: ((AtomException) -> Unit)?
    ) {
        CoroutineScope(DEFAULT_SCOPE_CONTEXT.value).launch {
            // The try is used as an expression. On AtomException the error is reported on Main and
            // the coroutine returns, so response never runs after an error.
            val protocol = try {
                protocolService.getProtocol(code)
            } catch (ex: AtomException) {
                withContext(Dispatchers.Main) { exception?.invoke(ex) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                response?.invoke(protocol)
            }
        }
    }

    override fun getProtocols(
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Worked case: an empty first list waits 500 ms, and a retry returning two
                // protocols delivers those two to response on Main.
                var protocols = protocolService.getProtocols()
                // An empty inventory is fetched once more after a delay before giving up
                if (protocols.isEmpty()) {
                    delay(retryDelayMillis)
                    protocols = protocolService.getProtocols()
                    if (protocols.isEmpty()) {
                        exception(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                                Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    response(protocols)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception(e)
                }
            }
        }
    }

    override fun getProtocolsByGroup(
        objectOfGroup: Group,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Forwards to protocolsByGroup with the exception lambda before the response lambda.
            protocolsByGroup(objectOfGroup, exception, response)
        }
    }

    override fun getProtocolsByPackage(
        objectOfPackage: Package,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Delegates the id check, the retry and the Main delivery to
            // protocolsByPackageCoroutine.
            protocolsByPackageCoroutine(objectOfPackage, exception, response)
        }
    }

    override fun getProtocolsByPackageAndGroup(
        objectOfPackage: Package,
        objectOfGroup: Group,
        response: (List<Protocol>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Delegates to protocolsByPackageAndGroupCoroutine, which needs both ids to be
            // non-empty.
            protocolsByPackageAndGroupCoroutine(objectOfPackage, objectOfGroup, exception, response)
        }
    }

    /**
     * Validates the package id, retries one empty result, then delivers.
     */
    private suspend fun protocolsByPackageCoroutine(
        pakage: Package
        , onError: (AtomException) -> Unit
        , onResult: (List<Protocol>) -> Unit
    ) {
        try {
            if (pakage.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }
            // Narrows the validated id. The return cannot run after the check above.
            val packageId = pakage.id ?: return
            var response = protocolService.getProtocolsByPackage(packageId)
            // An empty inventory is retried once after a delay
            if (response.isEmpty()) {
                delay(retryDelayMillis)
                response = protocolService.getProtocolsByPackage(packageId)
                if (response.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }
            }
            // Delivers whichever list survived: the first one if it was non-empty, otherwise the
            // retried one.
            withContext(Dispatchers.Main) { onResult(response) }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) { onError(e) }
        }
    }

    private suspend fun protocolsByPackageAndGroupCoroutine(
        packageObject: Package,
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<Protocol>) -> Unit
    ) {
        try {
            // A null or empty package or group id fails validation with 7208 before any service
            // call.
            if (packageObject.id.isNullOrEmpty() || group.id.isNullOrEmpty()) {
                onError(
                    AtomException(
                        Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                        Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                    )
                )
                return
            }

            val packageId = packageObject.id ?: return
            val groupId = group.id ?: return

            // Worked case: ids "p1" and "g1", the first call returns an empty list and the retry
            // returns one protocol, so onSuccess receives that single-item retried list.
            val protocolsList = protocolService.getProtocolsByPackageAndGroup(packageId, groupId)

            if (protocolsList.isEmpty()) {
                // An empty first response is retried once after a delay
                delay(retryDelayMillis)
                val retriedProtocolsList = protocolService.getProtocolsByPackageAndGroup(packageId, groupId)

                if (retriedProtocolsList.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return
                }

                withContext(Dispatchers.Main) {
                    onSuccess(retriedProtocolsList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess(protocolsList)
                }
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    // Groups

    override fun getGroup(
        groupId: String,
        response: (Group?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // The callback accepts null. The lookup result for groupId is passed through unchanged,
        // with no retry.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val groups = groupService.getGroup(groupId)
                withContext(Dispatchers.Main) { response(groups) }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) { exception(e) }
            }
        }
    }

    override fun getGroups(
        response: (List<Group>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Worked case: a first call returning four groups skips the delay, and both the
                // retry and the error are bypassed.
                var groups = groupService.getGroups()

                // retry once after a short delay when the first lookup returns nothing
                if (groups.isEmpty()) {
                    delay(retryDelayMillis)
                    groups = groupService.getGroups()
                }
                // This check runs whether or not a retry happened, so a first non-empty list goes
                // straight to response.
                if (groups.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        exception.invoke(
                            AtomException(
                                Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    response.invoke(groups)
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception.invoke(e)
                }
            }
        }
    }

    override fun getPackage(
        packageId : String,
        response: (Package?) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // also passes the fetched package to the Main-thread callback without storing it,
                // and returns it unchanged.
                packagesService.getPackage(packageId).also {
                    withContext(Dispatchers.Main){
                        response.invoke(it)
                    }
                }
            } catch (e: AtomException) {
                withContext(Dispatchers.Main) {
                    exception.invoke(e)
                }
            }
        }
    }

  /**
   * Fetches the list of available packages.
   *
   * This function asynchronously retrieves the packages and provides the result through callbacks.
   *
   * @param response A callback that receives the list of packages upon success.
   * @param exception A callback that handles any [AtomException] that occurs during the fetch.
   */
  override fun getPackages(
    response: (List<Package>) -> Unit,
    exception: (AtomException) -> Unit,
  ) {
    CoroutineScope(Dispatchers.IO).launch {
      try {
        // A null package list counts as empty, on the first call and on the retry alike.
        var packages = packagesService.getPackages() ?: emptyList()
        if (packages.isEmpty()) {
          // Retry once if empty
          delay(retryDelayMillis)
          // The retry also maps null to an empty list, so the check below needs only isEmpty.
          packages = packagesService.getPackages() ?: emptyList()
        }

        if (packages.isEmpty()) {
          exception(
            AtomException(
              Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
              Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210),
            )
          )
          return@launch
        }

        withContext(Dispatchers.Main) { response(packages) }
      } catch (e: AtomException) {
        withContext(Dispatchers.Main) { exception(e) }
      }
    }
  }

  /**
   * Fetches the list of available packages based on the specified group.
   *
   * This function retrieves a list of packages that belong to the given group.
   *
   * @param objectOfGroup The [Group] for which to fetch packages.
   * @param response A callback that receives the list of packages upon success.
   * @param exception A callback that handles any [AtomException] that occurs during the fetch.
   */
  override fun getPackagesByGroup(
    objectOfGroup: Group,
    response: (List<Package>) -> Unit,
    exception: (AtomException) -> Unit,
  ) {
    CoroutineScope(Dispatchers.IO).launch {
      // Delegates to packagesByGroupCoroutine, passing exception before response.
      packagesByGroupCoroutine(objectOfGroup, exception, response)
    }
  }

    /**
     * suspend function to get packages by group
     *
     * @param group  [Group]
     *
     */
    private suspend fun packagesByGroupCoroutine(
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<Package>) -> Unit
    ) {
        try {
            // The whole body runs inside withContext(Dispatchers.Main). Validation, both service
            // calls, the delay and both lambdas all execute on the main dispatcher, and
            // return@withContext ends the block early.
            withContext(Dispatchers.Main) {
                if (group.id.isNullOrEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                        )
                    )
                    return@withContext
                }

                val groupId = group.id ?: return@withContext
                // A null list is turned into an empty list, so null and an empty result both
                // follow the retry path.
                var packageList = packagesService.getPackagesByGroup(groupId) ?: emptyList()

                if (packageList.isEmpty()) {
                    // Retry once after a delay when the first lookup returns nothing
                    delay(retryDelayMillis)
                    packageList = packagesService.getPackagesByGroup(groupId) ?: emptyList()
                }

                // Checked after the optional retry. A first non-empty list skips the delay and
                // reaches onSuccess directly.
                if (packageList.isEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210)
                        )
                    )
                    return@withContext
                }

                onSuccess(packageList)
            }
        } catch (e: AtomException) {
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }

    /**
     * Implements () -> ICountryService so an instance can be handed to lazy(). Each invoke asks
     * the stored scope for the ICountryService definition with the stored qualifier and
     * parameters.
     */
    internal class CountryServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> ICountryService {
        override fun invoke(): ICountryService {
            return scope.get(ICountryService::class, qualifier, parameters)
        }
    }

    /**
     * Same shape as CountryServiceProvider for ICityService. It backs the cityService lazy
     * property, so the city service is fetched on its first use.
     */
    internal class CityServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> ICityService {
        override fun invoke(): ICityService {
            return scope.get(ICityService::class, qualifier, parameters)
        }
    }

    /**
     * Backs channelsService. With a null qualifier and null parameters, it resolves the default
     * IChannelsService definition in the root scope.
     */
    internal class ChannelsServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IChannelsService {
        override fun invoke(): IChannelsService {
            return scope.get(IChannelsService::class, qualifier, parameters)
        }
    }

    /**
     * Backs groupService. getGroup and getGroups first touch it, triggering the scope lookup.
     */
    internal class GroupServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IGroupService {
        override fun invoke(): IGroupService {
            return scope.get(IGroupService::class, qualifier, parameters)
        }
    }

    internal class PurposeServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IPurposeService {
        override fun invoke(): IPurposeService {
            return scope.get(IPurposeService::class, qualifier, parameters)
        }
    }

    /**
     * Backs packagesService for getPackage, getPackages and packagesByGroupCoroutine.
     */
    internal class PackagesServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IPackagesService {
        override fun invoke(): IPackagesService {
            return scope.get(IPackagesService::class, qualifier, parameters)
        }
    }

    internal class DataCenterServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IDataCenterService {
        override fun invoke(): IDataCenterService {
            return scope.get(IDataCenterService::class, qualifier, parameters)
        }
    }

    /**
     * Resolves the Context registered in the root scope. copyRealmFromAssets needs it for assets
     * and filesDir.
     */
    internal class ContextProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> Context {
        override fun invoke(): Context {
            return scope.get(Context::class, qualifier, parameters)
        }
    }

    /**
     * Looks up by the raw List class, so whatever single is registered under List is returned,
     * whatever its element type.
     */
    internal class ListProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> List<*> {
        override fun invoke(): List<*> {
            return scope.get(List::class, qualifier, parameters)
        }
    }

    internal class LifecycleProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> MutableLiveData<*> {
        override fun invoke(): MutableLiveData<*> {
            return scope.get(MutableLiveData::class, qualifier, parameters)
        }
    }

    /**
     * Backs protocolService, which getProtocol, getProtocols and the protocol helpers all use.
     */
    internal class ProtocolServiceProvider(
        private val scope: Scope,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
    ) : () -> IProtocolService {
        override fun invoke(): IProtocolService {
            return scope.get(IProtocolService::class, qualifier, parameters)
        }
    }
}
