/*
 * Binds the types of services, repositories, network layers and helpers to named definition
 * functions inside a Koin Module that the caller supplies. Definitions made with single give one
 * shared object per Koin container, built at its first lookup. Those made with factory build a new
 * object at every lookup. Nothing is created while declaring: each definition runs only when its
 * type is requested, so the order of these calls matters only where two calls use the same type
 * and qualifier. No qualifier is given anywhere here, so the type alone is the key.
 */
package com.lorrovia.bpc

import androidx.lifecycle.MutableLiveData
import com.lorrovia.bpc.apiurl.ApiUrlServiceImpl
import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesRepoImplMock
import com.lorrovia.bpc.inventory.customAttributes.CustomAttributesServiceImpl
import com.lorrovia.bpc.localData.LocalDataServiceImpl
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
import com.garvefen.core.iService.ITimestampService
import org.koin.core.module.Module

/**
 * As a Function1 from Module to Unit, the object can be passed wherever a function value that
 * takes a Module is expected, and invoke does nothing beyond calling declareDefinitions.
 */
internal object KoinModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        declareDefinitions(module)
    }

    /**
     * Each definition below names its class, its kind (single or factory) and the definition that
     * builds it.
     */
    fun declareDefinitions(module: Module) {
        // This is a factory, so every lookup of INetworkApi returns a newly built object and
        // callers never share one.
        module.factory<INetworkApi>(definition = retrofitServiceProvider)

        // This is a single: the first lookup runs localDataServiceProvider, and later lookups in
        // the same Koin container return that same object.
        module.single<ILocalDataService>(definition = localDataServiceProvider)

        module.single<ILocalDataNetwork>(definition = localDataNetworkProvider)

        module.single<ILocalDataRepo>(definition = localDataRepoProvider)

        module.factory<IDbUpdateRepo>(definition = dbUpdateRepoProvider)

        // There is one WebRequestHelper per container, while IBaseNetwork below is a factory and
        // is rebuilt on each lookup.
        module.single<WebRequestHelper>(definition = webRequestHelperProvider)

        module.factory<IBaseNetwork>(definition = baseNetworkProvider)

        // ICountryService and ICountryRepo are both singles, so once created each lives as long as
        // the Koin container.
        module.single<ICountryService>(definition = countryServiceProvider)

        module.single<ICountryRepo>(definition = countryRepoMockProvider)

        // The feature service and repository are singles, unlike the city, packages and group
        // definitions that follow, which are factories.
        module.single<IFeatureService>(definition = MockModuleFeatureServiceFactory)

        module.single<IFeatureRepo>(definition = FeatureRepoMockFactory)

        module.factory<ICityRepo>(definition = CityRepoMockFactory)

        module.factory<ICityService>(definition = MockModuleCityServiceFactory)

        module.factory<IPackagesRepo>(definition = PackagesRepoMockFactory)

        module.factory<IPackagesService>(definition = packagesServiceProvider)

        module.factory<IGroupService>(definition = groupServiceProvider)

        module.factory<IGroupRepo>(definition = groupRepoMockProvider)

        module.factory<ITimestampRepo>(definition = timestampRepoMockProvider)

        module.factory<ITimestampService>(definition = timestampServiceProvider)

        module.factory<IUserRepo>(definition = userRepoProvider)

        module.factory<IChannelsRepo>(definition = channelsRepoMockProvider)

        module.factory<IChannelsService>(definition = channelsServiceProvider)

        module.factory<IPurposeService>(definition = purposeServiceProvider)

        module.factory<IPurposeRepo>(definition = purposeRepoMockProvider)

        // This is a separate definition for the concrete class with its own definition. An object
        // found through LocalDataServiceImpl is therefore never the one built for
        // ILocalDataService above.
        module.factory<LocalDataServiceImpl>(definition = localDataServiceSecondaryProvider)

        module.single<IAuthenticationService>(definition = plainObjectProvider)

        module.single<IAuthenticationNetwork>(definition = configObjectProvider)

        module.factory<IApiUrlService>(definition = apiUrlServiceProvider)

        module.factory<IApiUrlRepo>(definition = apiUrlRepoProvider)

        module.factory<IApiUrlNetwork>(definition = apiUrlNetworkProvider)

        module.factory<IDbUpdateService>(definition = dbUpdateServiceProvider)

        // These are inline definitions: each lookup calls the no-argument constructor directly,
        // with no named provider involved.
        module.factory<ICustomAttributesService> { CustomAttributesServiceImpl() }

        module.factory<ICustomAttributesRepo> { CustomAttributesRepoImplMock() }

        // The data center, protocol and DNS definitions are all factories, and each lookup builds
        // a new object.
        module.factory<IDataCenterRepo>(definition = DataCenterRepoMockFactory)

        module.factory<IDataCenterService>(definition = MockModuleDataCenterServiceFactory)

        module.factory<IProtocolService>(definition = MockModuleProtocolServiceFactory)

        module.factory<IProtocolRepo>(definition = ProtocolRepoMockFactory)

        module.factory<IDnsService>(definition = MockModuleDnsServiceFactory)

        module.factory<IDnsRepo>(definition = dnsRepoMockProvider)

        // Koin keys definitions by type and qualifier, so this definition and the IApiUrlNetwork
        // definition above share a single key.
        module.factory<IApiUrlNetwork>(definition = apiUrlNetworkSecondaryProvider)

        // As with LocalDataServiceImpl, a lookup of the concrete ApiUrlServiceImpl runs this
        // definition, not the IApiUrlService one above.
        module.factory<ApiUrlServiceImpl>(definition = apiUrlServiceSecondaryProvider)

        // The type arguments are erased, so this is created for the raw MutableLiveData class.
        // BaseService finds it through MutableLiveData::class and casts back. Any other
        // MutableLiveData definition would be created for the same class.
        module.single<MutableLiveData<*>>(definition = updateLiveDataProvider)

        // This is created for the raw List class as well. The element type Type is only asserted
        // by the unchecked cast in BaseService. Starts empty.
        module.single<List<*>>(definition = emptyListProvider)
    }
}
