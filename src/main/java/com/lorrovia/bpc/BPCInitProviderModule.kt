package com.lorrovia.bpc

import co.b_2
import co.c_2
import co.d_2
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
import fo.a_2

// Registers the SDK's singletons and factories with the given module.
internal object BPCInitProviderModule : (a_2) -> Unit {

    /**
     * Lets the object itself be passed wherever a (a_2) -> Unit is expected. It only forwards to
     * registerDependencies.
     */
    override fun invoke(module: a_2) = registerDependencies(module)

    /**
     * Each entry is keyed by the KClass passed as the third b_2 argument. b sets the factory
     * object and c sets the creator. Entries built with singleCreator always go through module.a
     * with d_2(false, false). Entries built with factoryCreator always go through
     * DefinitionDeclarations.declare with false, false, 1. New entries should follow the same
     * split.
     */
    fun registerDependencies(module: a_2) {
        // Both creators are read once here and reused by every entry below.
        val singleCreator = c_2.Single
        val factoryCreator = c_2.Factory

        // This key and the next one are different interfaces from two packages, so each gets its
        // own entry. The second must stay fully qualified because the imports already claim the
        // simple name INetworkApi.
        module.a(
            b_2<Any>(null, null, INetworkApi::class).apply {
                b(NetworkApiFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, com.lorrovia.core.iNetwork.INetworkApi::class).apply {
                b(NetworkApiFactory2)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ILocalDataService::class).apply {
                b(LocalDataServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ILocalDataNetwork::class).apply {
                b(LocalDataNetworkFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ILocalDataRepo::class).apply {
                b(LocalDataRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDbUpdateRepo::class).apply {
                b(DbUpdateRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDbUpdateService::class).apply {
                b(DbUpdateServiceFactory)
                c(factoryCreator)
            }
        )

        module.a(
            b_2<Any>(null, null, WebRequestHelper::class).apply {
                b(WebRequestHelperFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, IBaseNetwork::class).apply {
                b(BaseNetworkFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, ICountryService::class).apply {
                b(CountryServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, ICountryRepo::class).apply {
                b(CountryRepoFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        // ICityRepo uses factoryCreator while ICityService below uses singleCreator. A service and
        // its repo do not always share a creator in this list, so check each pair when adding or
        // moving one.
        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ICityRepo::class).apply {
                b(CityRepoFactory)
                c(factoryCreator)
            }
        )

        module.a(
            b_2<Any>(null, null, ICityService::class).apply {
                b(CityServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, IFeatureService::class).apply {
                b(FeatureServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, IFeatureRepo::class).apply {
                b(FeatureRepoFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IPackagesRepo::class).apply {
                b(PackagesRepoFactory)
                c(factoryCreator)
            }
        )

        module.a(
            b_2<Any>(null, null, IPackagesService::class).apply {
                b(PackagesServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IGroupRepo::class).apply {
                b(GroupRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IGroupService::class).apply {
                b(GroupServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ITimestampRepo::class).apply {
                b(TimestampRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ITimestampService::class).apply {
                b(TimestampServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IUserRepo::class).apply {
                b(UserRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IChannelsRepo::class).apply {
                b(ChannelsRepoFactory)
                c(factoryCreator)
            }
        )

        module.a(
            b_2<Any>(null, null, IChannelsService::class).apply {
                b(ChannelsServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IPurposeService::class).apply {
                b(PurposeServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IPurposeRepo::class).apply {
                b(PurposeRepoFactory)
                c(factoryCreator)
            }
        )

        module.a(
            b_2<Any>(null, null, IProtocolService::class).apply {
                b(ProtocolServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IProtocolRepo::class).apply {
                b(ProtocolRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ICustomAttributesService::class).apply {
                b(CustomAttributesServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, ICustomAttributesRepo::class).apply {
                b(CustomAttributesRepoFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDataCenterService::class).apply {
                b(DataCenterServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDataCenterRepo::class).apply {
                b(DataCenterRepoFactory)
                c(factoryCreator)
            }
        )

        // Must stay fully qualified. The simple name d_2 is imported from co and is also used for
        // the flags argument, so writing it bare would name that class instead.
        module.a(
            b_2<Any>(null, null, q4.d_2::class).apply {
                b(PlainObjectFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        // Keyed by com.lorrovia.core's IBaseNetwork, which is a separate key from the com.garvefen
        // IBaseNetwork above. It is served by a different factory object.
        module.a(
            b_2<Any>(null, null, com.lorrovia.core.iNetwork.IBaseNetwork::class).apply {
                b(Service4Factory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        // Factory names here do not follow the key. IAuthenticationService is built by DataFactory
        // and IAuthenticationNetwork by PayloadFactory.
        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IAuthenticationService::class).apply {
                b(DataFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IAuthenticationNetwork::class).apply {
                b(PayloadFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDnsService::class).apply {
                b(DnsServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IDnsRepo::class).apply {
                b(DnsRepoFactory)
                c(factoryCreator)
            }
        )

        // The three ApiUrl entries (service, network, repo) all use singleCreator, unlike most
        // other service/repo pairs here.
        module.a(
            b_2<Any>(null, null, IApiUrlService::class).apply {
                b(ApiUrlServiceFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, IApiUrlNetwork::class).apply {
                b(ApiUrlNetworkFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        module.a(
            b_2<Any>(null, null, IApiUrlRepo::class).apply {
                b(ApiUrlRepoFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IResellerService::class).apply {
                b(ResellerServiceFactory)
                c(factoryCreator)
            }
        )

        DefinitionDeclarations.declare(
            false, false, 1, module,
            b_2<Any>(null, null, IResellerRepo::class).apply {
                b(ResellerRepositoryFactory)
                c(factoryCreator)
            }
        )

        // Fully qualified because y_2 from androidx.lifecycle is not imported in this file.
        module.a(
            b_2<Any>(null, null, androidx.lifecycle.y_2::class).apply {
                b(UpdateLiveDataFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )

        // List::class carries no element type, so this one entry matches a lookup for a List of
        // any element type. A second List entry would use the same key.
        module.a(
            b_2<Any>(null, null, List::class).apply {
                b(EmptyListFactory)
                c(singleCreator)
            },
            d_2(false, false)
        )
    }
}
