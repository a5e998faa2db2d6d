package com.lorrovia.bpc

import androidx.lifecycle.y_2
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

/**
 * Implements Function1 so the object can be passed wherever a one-argument lambda over the module
 * is expected. invoke only forwards to declareDefinitions.
 */
internal object KoinModuleDefinitions : Function1<fo.a_2, Unit> {
    override fun invoke(module: fo.a_2) {
        declareDefinitions(module)
    }

    /**
     * Each definition below takes the same four steps: create it for one class, give a constructor
     * lambda, choose Single or Factory kind, then hand it to module.a with option flags. Every
     * definition except the last two uses the same flags.
     */
    fun declareDefinitions(module: fo.a_2) {
        val factoryKind = co.c_2.Factory
        val singleKind = co.c_2.Single

        val networkApi = co.b_2<INetworkApi>(null, null, INetworkApi::class)
        networkApi.b { NetworkApiImpl() }
        networkApi.c(factoryKind)
        module.a(networkApi, co.d_2(false, true))

        val localDataService = co.b_2<ILocalDataService>(null, null, ILocalDataService::class)
        localDataService.b { LocalDataServiceImpl() }
        localDataService.c(singleKind)
        module.a(localDataService, co.d_2(false, true))

        val localDataNetwork = co.b_2<ILocalDataNetwork>(null, null, ILocalDataNetwork::class)
        localDataNetwork.b { LocalDataNetworkImpl() }
        localDataNetwork.c(singleKind)
        module.a(localDataNetwork, co.d_2(false, true))

        val localDataRepo = co.b_2<ILocalDataRepo>(null, null, ILocalDataRepo::class)
        localDataRepo.b { LocalDataRepoImpl() }
        localDataRepo.c(singleKind)
        module.a(localDataRepo, co.d_2(false, true))

        val dbUpdateRepo = co.b_2<IDbUpdateRepo>(null, null, IDbUpdateRepo::class)
        dbUpdateRepo.b { DbUpdateRepoImpl() }
        dbUpdateRepo.c(factoryKind)
        module.a(dbUpdateRepo, co.d_2(false, true))

        // WebRequestHelper has no interface here, so lookups have to name the concrete class
        // itself.
        val webRequestHelper = co.b_2<WebRequestHelper>(null, null, WebRequestHelper::class)
        webRequestHelper.b { WebRequestHelper() }
        webRequestHelper.c(singleKind)
        module.a(webRequestHelper, co.d_2(false, true))

        val baseNetwork = co.b_2<IBaseNetwork>(null, null, IBaseNetwork::class)
        baseNetwork.b { BaseNetworkImpl() }
        baseNetwork.c(factoryKind)
        module.a(baseNetwork, co.d_2(false, true))

        val countryService = co.b_2<ICountryService>(null, null, ICountryService::class)
        countryService.b { CountryServiceImpl() }
        countryService.c(singleKind)
        module.a(countryService, co.d_2(false, true))

        val countryRepo = co.b_2<ICountryRepo>(null, null, ICountryRepo::class)
        countryRepo.b { CountryRepoImpl() }
        countryRepo.c(singleKind)
        module.a(countryRepo, co.d_2(false, true))

        val featureService = co.b_2<IFeatureService>(null, null, IFeatureService::class)
        featureService.b { FeatureServiceImpl() }
        featureService.c(singleKind)
        module.a(featureService, co.d_2(false, true))

        val featureRepo = co.b_2<IFeatureRepo>(null, null, IFeatureRepo::class)
        featureRepo.b { FeatureRepoImpl() }
        featureRepo.c(singleKind)
        module.a(featureRepo, co.d_2(false, true))

        val cityRepo = co.b_2<ICityRepo>(null, null, ICityRepo::class)
        cityRepo.b { CityRepoImplMock() }
        cityRepo.c(factoryKind)
        module.a(cityRepo, co.d_2(false, true))

        val cityService = co.b_2<ICityService>(null, null, ICityService::class)
        cityService.b { CityServiceImpl() }
        cityService.c(factoryKind)
        module.a(cityService, co.d_2(false, true))

        val packagesRepo = co.b_2<IPackagesRepo>(null, null, IPackagesRepo::class)
        packagesRepo.b { PackagesRepoImpl() }
        packagesRepo.c(factoryKind)
        module.a(packagesRepo, co.d_2(false, true))

        val packagesService = co.b_2<IPackagesService>(null, null, IPackagesService::class)
        packagesService.b { PackagesServiceImpl() }
        packagesService.c(factoryKind)
        module.a(packagesService, co.d_2(false, true))

        val groupService = co.b_2<IGroupService>(null, null, IGroupService::class)
        groupService.b { GroupServiceImpl() }
        groupService.c(factoryKind)
        module.a(groupService, co.d_2(false, true))

        val groupRepo = co.b_2<IGroupRepo>(null, null, IGroupRepo::class)
        groupRepo.b { GroupRepoImpl() }
        groupRepo.c(factoryKind)
        module.a(groupRepo, co.d_2(false, true))

        val timestampRepo = co.b_2<ITimestampRepo>(null, null, ITimestampRepo::class)
        timestampRepo.b { TimestampRepoImpl() }
        timestampRepo.c(factoryKind)
        module.a(timestampRepo, co.d_2(false, true))

        val timestampService = co.b_2<ITimestampService>(null, null, ITimestampService::class)
        timestampService.b { TimestampServiceImpl() }
        timestampService.c(factoryKind)
        module.a(timestampService, co.d_2(false, true))

        val userRepo = co.b_2<IUserRepo>(null, null, IUserRepo::class)
        userRepo.b { UserRepoImpl() }
        userRepo.c(factoryKind)
        module.a(userRepo, co.d_2(false, true))

        val channelsRepo = co.b_2<IChannelsRepo>(null, null, IChannelsRepo::class)
        channelsRepo.b { ChannelsRepoImpl() }
        channelsRepo.c(factoryKind)
        module.a(channelsRepo, co.d_2(false, true))

        val channelsService = co.b_2<IChannelsService>(null, null, IChannelsService::class)
        channelsService.b { ChannelsServiceImpl() }
        channelsService.c(factoryKind)
        module.a(channelsService, co.d_2(false, true))

        val purposeService = co.b_2<IPurposeService>(null, null, IPurposeService::class)
        purposeService.b { PurposeServiceImpl() }
        purposeService.c(factoryKind)
        module.a(purposeService, co.d_2(false, true))

        val purposeRepo = co.b_2<IPurposeRepo>(null, null, IPurposeRepo::class)
        purposeRepo.b { PurposeRepoImpl() }
        purposeRepo.c(factoryKind)
        module.a(purposeRepo, co.d_2(false, true))

        // This is a separate definition for the concrete class with its own lambda. An object
        // found through LocalDataServiceImpl is therefore never the one built for
        // ILocalDataService above.
        val localDataServiceImpl = co.b_2<LocalDataServiceImpl>(null, null, LocalDataServiceImpl::class)
        localDataServiceImpl.b { LocalDataServiceImpl() }
        localDataServiceImpl.c(factoryKind)
        module.a(localDataServiceImpl, co.d_2(false, true))

        val authenticationService = co.b_2<IAuthenticationService>(null, null, IAuthenticationService::class)
        authenticationService.b { AuthenticationServiceImpl() }
        authenticationService.c(singleKind)
        module.a(authenticationService, co.d_2(false, true))

        val authenticationNetwork = co.b_2<IAuthenticationNetwork>(null, null, IAuthenticationNetwork::class)
        authenticationNetwork.b { AuthenticationNetworkImpl() }
        authenticationNetwork.c(singleKind)
        module.a(authenticationNetwork, co.d_2(false, true))

        val apiUrlService = co.b_2<IApiUrlService>(null, null, IApiUrlService::class)
        apiUrlService.b { ApiUrlServiceImpl() }
        apiUrlService.c(factoryKind)
        module.a(apiUrlService, co.d_2(false, true))

        val apiUrlRepo = co.b_2<IApiUrlRepo>(null, null, IApiUrlRepo::class)
        apiUrlRepo.b { ApiUrlRepoImpl() }
        apiUrlRepo.c(factoryKind)
        module.a(apiUrlRepo, co.d_2(false, true))

        val apiUrlNetwork = co.b_2<IApiUrlNetwork>(null, null, IApiUrlNetwork::class)
        apiUrlNetwork.b { ApiUrlNetworkImpl() }
        apiUrlNetwork.c(factoryKind)
        module.a(apiUrlNetwork, co.d_2(false, true))

        val dbUpdateService = co.b_2<IDbUpdateService>(null, null, IDbUpdateService::class)
        dbUpdateService.b { DbUpdateServiceImpl() }
        dbUpdateService.c(factoryKind)
        module.a(dbUpdateService, co.d_2(false, true))

        val customAttributesService = co.b_2<ICustomAttributesService>(null, null, ICustomAttributesService::class)
        customAttributesService.b { CustomAttributesServiceImpl() }
        customAttributesService.c(factoryKind)
        module.a(customAttributesService, co.d_2(false, true))

        val customAttributesRepo = co.b_2<ICustomAttributesRepo>(null, null, ICustomAttributesRepo::class)
        customAttributesRepo.b { CustomAttributesRepoImplMock() }
        customAttributesRepo.c(factoryKind)
        module.a(customAttributesRepo, co.d_2(false, true))

        val dataCenterRepo = co.b_2<IDataCenterRepo>(null, null, IDataCenterRepo::class)
        dataCenterRepo.b { DataCenterRepoImpl() }
        dataCenterRepo.c(factoryKind)
        module.a(dataCenterRepo, co.d_2(false, true))

        val dataCenterService = co.b_2<IDataCenterService>(null, null, IDataCenterService::class)
        dataCenterService.b { DataCenterServiceImpl() }
        dataCenterService.c(factoryKind)
        module.a(dataCenterService, co.d_2(false, true))

        val protocolService = co.b_2<IProtocolService>(null, null, IProtocolService::class)
        protocolService.b { ProtocolServiceImpl() }
        protocolService.c(factoryKind)
        module.a(protocolService, co.d_2(false, true))

        val protocolRepo = co.b_2<IProtocolRepo>(null, null, IProtocolRepo::class)
        protocolRepo.b { ProtocolRepoImpl() }
        protocolRepo.c(factoryKind)
        module.a(protocolRepo, co.d_2(false, true))

        val dnsService = co.b_2<IDnsService>(null, null, IDnsService::class)
        dnsService.b { DnsServiceImpl() }
        dnsService.c(factoryKind)
        module.a(dnsService, co.d_2(false, true))

        val dnsRepo = co.b_2<IDnsRepo>(null, null, IDnsRepo::class)
        dnsRepo.b { DnsRepoImpl() }
        dnsRepo.c(factoryKind)
        module.a(dnsRepo, co.d_2(false, true))

        // This is created for the same class and implementation as the earlier IApiUrlNetwork
        // definition. Keep the two in step, or lookups of that class may get a different
        // implementation or kind.
        val secondApiUrlNetwork = co.b_2<IApiUrlNetwork>(null, null, IApiUrlNetwork::class)
        secondApiUrlNetwork.b { ApiUrlNetworkImpl() }
        secondApiUrlNetwork.c(factoryKind)
        module.a(secondApiUrlNetwork, co.d_2(false, true))

        // As with LocalDataServiceImpl, this concrete-class definition builds its own instance,
        // apart from the one under IApiUrlService.
        val apiUrlServiceImpl = co.b_2<ApiUrlServiceImpl>(null, null, ApiUrlServiceImpl::class)
        apiUrlServiceImpl.b { ApiUrlServiceImpl() }
        apiUrlServiceImpl.c(factoryKind)
        module.a(apiUrlServiceImpl, co.d_2(false, true))

        // The last two definitions are registered without the override option
        val resultsLiveData = co.b_2<y_2<q4.b_2<List<cm.e_2>>>>(null, null, y_2::class)
        // The type arguments are erased, so this is created for the raw y_2 class. BaseService
        // finds it through y_2::class and casts back. Any other y_2 definition would be created
        // for the same class.
        resultsLiveData.b { y_2<q4.b_2<List<cm.e_2>>>() }
        resultsLiveData.c(singleKind)
        module.a(resultsLiveData, co.d_2(false, false))

        // This is created for the raw List class as well. The element type cm.e_2 is only asserted
        // by the unchecked cast in BaseService.
        val cachedItems = co.b_2<List<cm.e_2>>(null, null, List::class)
        // Starts empty.
        cachedItems.b { ArrayList<cm.e_2>() }
        cachedItems.c(singleKind)
        module.a(cachedItems, co.d_2(false, false))
    }
}
