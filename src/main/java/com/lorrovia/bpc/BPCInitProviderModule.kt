package com.lorrovia.bpc

import com.lorrovia.core.iNetwork.IAuthenticationNetwork
import com.lorrovia.core.iService.IAuthenticationService
import com.garvefen.core.helper.WebRequestHelper
import com.garvefen.core.iNetwork.IApiUrlNetwork
import com.garvefen.core.iNetwork.IBaseNetwork
import com.garvefen.core.iNetwork.ILocalDataNetwork
import com.garvefen.core.iNetwork.INetworkApi
import com.garvefen.core.iRepo.IApiUrlRepo
import com.garvefen.core.iRepo.IChannelsRepo
import com.garvefen.core.iRepo.ICityRepo
import com.garvefen.core.iRepo.ICountryRepo
import com.garvefen.core.iRepo.ICustomAttributesRepo
import com.garvefen.core.iRepo.IDataCenterRepo
import com.garvefen.core.iRepo.IDbUpdateRepo
import com.garvefen.core.iRepo.IDnsRepo
import com.garvefen.core.iRepo.IFeatureRepo
import com.garvefen.core.iRepo.IGroupRepo
import com.garvefen.core.iRepo.ILocalDataRepo
import com.garvefen.core.iRepo.IPackagesRepo
import com.garvefen.core.iRepo.IProtocolRepo
import com.garvefen.core.iRepo.IPurposeRepo
import com.garvefen.core.iRepo.IResellerRepo
import com.garvefen.core.iRepo.ITimestampRepo
import com.garvefen.core.iRepo.IUserRepo
import com.garvefen.core.iService.IApiUrlService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IDbUpdateService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.ILocalDataService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService
import com.garvefen.core.iService.IResellerService
import com.garvefen.core.iService.ITimestampService
import com.google.gson.Gson
import org.koin.core.module.Module

// Registers the SDK's singletons and factories with the given module.
internal object BPCInitProviderModule : (Module) -> Unit {

    /**
     * Lets the object itself be passed wherever a (Module) -> Unit is expected. It only forwards to
     * registerDependencies.
     */
    override fun invoke(module: Module) = registerDependencies(module)

    /**
     * Each entry is keyed by its type argument and built by the factory object given as its
     * definition; single entries keep one instance, factory entries build one per lookup.
     */
    fun registerDependencies(module: Module) {

        // This key and the next one are different interfaces from two packages, so each gets its
        // own entry. The second must stay fully qualified because the imports already claim the
        // simple name INetworkApi.
        module.single<INetworkApi>(definition = NetworkApiFactory)

        module.single<com.lorrovia.core.iNetwork.INetworkApi>(definition = AtomCoreNetworkApiFactory)

        module.factory<ILocalDataService>(definition = LocalDataServiceFactory)

        module.factory<ILocalDataNetwork>(definition = LocalDataNetworkFactory)

        module.factory<ILocalDataRepo>(definition = LocalDataRepoFactory)

        module.factory<IDbUpdateRepo>(definition = DbUpdateRepoFactory)

        module.factory<IDbUpdateService>(definition = DbUpdateServiceFactory)

        module.single<WebRequestHelper>(definition = WebRequestHelperFactory)

        module.single<IBaseNetwork>(definition = BaseNetworkFactory)

        module.single<ICountryService>(definition = CountryServiceFactory)

        module.single<ICountryRepo>(definition = CountryRepoFactory)

        // ICityRepo is a factory while ICityService below is a single. A service and
        // its repo do not always share a kind in this list, so check each pair when adding or
        // moving one.
        module.factory<ICityRepo>(definition = CityRepoFactory)

        module.single<ICityService>(definition = CityServiceFactory)

        module.single<IFeatureService>(definition = FeatureServiceFactory)

        module.single<IFeatureRepo>(definition = FeatureRepoFactory)

        module.factory<IPackagesRepo>(definition = PackagesRepoFactory)

        module.single<IPackagesService>(definition = PackagesServiceFactory)

        module.factory<IGroupRepo>(definition = GroupRepoFactory)

        module.factory<IGroupService>(definition = GroupServiceFactory)

        module.factory<ITimestampRepo>(definition = TimestampRepoFactory)

        module.factory<ITimestampService>(definition = TimestampServiceFactory)

        module.factory<IUserRepo>(definition = UserRepoFactory)

        module.factory<IChannelsRepo>(definition = ChannelsRepoFactory)

        module.single<IChannelsService>(definition = ChannelsServiceFactory)

        module.factory<IPurposeService>(definition = PurposeServiceFactory)

        module.factory<IPurposeRepo>(definition = PurposeRepoFactory)

        module.single<IProtocolService>(definition = ProtocolServiceFactory)

        module.factory<IProtocolRepo>(definition = ProtocolRepoFactory)

        module.factory<ICustomAttributesService>(definition = CustomAttributesServiceFactory)

        module.factory<ICustomAttributesRepo>(definition = CustomAttributesRepoFactory)

        module.factory<IDataCenterService>(definition = DataCenterServiceFactory)

        module.factory<IDataCenterRepo>(definition = DataCenterRepoFactory)

        module.single<Gson>(definition = PlainObjectFactory)

        // Keyed by com.lorrovia.core's IBaseNetwork, which is a separate key from the com.garvefen
        // IBaseNetwork above. It is served by a different factory object.
        module.single<com.lorrovia.core.iNetwork.IBaseNetwork>(definition = ServiceImplFactory)

        // Factory names here do not follow the key. IAuthenticationService is built by DataFactory
        // and IAuthenticationNetwork by PayloadFactory.
        module.factory<IAuthenticationService>(definition = DataFactory)

        module.factory<IAuthenticationNetwork>(definition = PayloadFactory)

        module.factory<IDnsService>(definition = DnsServiceFactory)

        module.factory<IDnsRepo>(definition = DnsRepoFactory)

        // The three ApiUrl entries (service, network, repo) are all singles, unlike most
        // other service/repo pairs here.
        module.single<IApiUrlService>(definition = ApiUrlServiceFactory)

        module.single<IApiUrlNetwork>(definition = ApiUrlNetworkFactory)

        module.single<IApiUrlRepo>(definition = ApiUrlRepoFactory)

        module.factory<IResellerService>(definition = ResellerServiceFactory)

        module.factory<IResellerRepo>(definition = ResellerRepositoryFactory)

        module.single<androidx.lifecycle.MutableLiveData<*>>(definition = UpdateLiveDataFactory)

        // List::class carries no element type, so this one entry matches a lookup for a List of
        // any element type. A second List entry would use the same key.
        module.single<List<*>>(definition = EmptyListFactory)
    }
}
