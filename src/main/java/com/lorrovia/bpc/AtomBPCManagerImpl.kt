package com.lorrovia.bpc

import android.content.Context
import androidx.lifecycle.y_2
import co.b_2
import co.c_2
import co.d_2
import com.lorrovia.core.models.IApiUrlModel
import com.garvefen.core.iService.ICityService
import com.garvefen.core.iService.IChannelsService
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IGroupService
import com.garvefen.core.iService.IPackagesService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService

class AtomBPCManagerImpl {

    companion object {
        // Registers the given manager and its API URL model as single definitions
        internal class BpcModule(private val impl: AtomBPCManagerImpl) : (fo.a_2) -> Unit {
            override fun invoke(module: fo.a_2) {
                val kind = c_2.Single
                val managerDefinition = b_2<AtomBPCManagerImpl>(null, null, AtomBPCManagerImpl::class)
                // Always yields the instance passed to BpcModule, so every resolution of this
                // definition returns that one object rather than building a new manager.
                managerDefinition.b { impl }
                managerDefinition.c(kind)
                module.a(managerDefinition, d_2(false, false))
                val apiUrlDefinition = b_2<IApiUrlModel?>(null, null, IApiUrlModel::class)
                // Reads impl.apiUrlModel only when the definition is resolved, so it reflects the
                // property at that time rather than when the module was built; a null model is
                // registered as null.
                apiUrlDefinition.b { impl.apiUrlModel }
                apiUrlDefinition.c(kind)
                module.a(apiUrlDefinition, d_2(false, false))
            }
        }

        // Registers the shared manager instance and its API URL model as single definitions
        internal object FallbackModule : (fo.a_2) -> Unit {
            private object FallbackManagerDefinition : (jo.a_2, ho.a_2) -> AtomBPCManagerImpl {
                override fun invoke(scope: jo.a_2, parameters: ho.a_2): AtomBPCManagerImpl {
                    // The shared instance is looked up when the definition is resolved, not when
                    // the module is installed, so an instance set up after installation is still
                    // picked up.
                    return AtomBPCManagerImpl.getInstance()
                }
            }

            private object FallbackApiUrlDefinition : Function2<jo.a_2, ho.a_2, IApiUrlModel?> {
                override fun invoke(scope: jo.a_2, parameters: ho.a_2): IApiUrlModel? {
                    // Yields null whenever getInstance() gives no instance, instead of failing the
                    // resolution.
                    return AtomBPCManagerImpl.getInstance()?.apiUrlModel
                }
            }

            override fun invoke(module: fo.a_2) {
                val kind = c_2.Single
                val managerDefinition = b_2<AtomBPCManagerImpl>(null, null, AtomBPCManagerImpl::class)
                managerDefinition.b(FallbackManagerDefinition)
                managerDefinition.c(kind)
                module.a(managerDefinition, d_2(false, false))
                val apiUrlDefinition = b_2<IApiUrlModel?>(null, null, IApiUrlModel::class)
                apiUrlDefinition.b(FallbackApiUrlDefinition)
                apiUrlDefinition.c(kind)
                module.a(apiUrlDefinition, d_2(false, false))
            }
        }

        // Registers only the API URL model of the shared manager instance
        internal object ApiUrlModule : (fo.a_2) -> Unit {
            private object ApiUrlDefinition : Function2<jo.a_2, ho.a_2, IApiUrlModel?> {
                override fun invoke(scope: jo.a_2, parameters: ho.a_2): IApiUrlModel? {
                    // Same deferred lookup as in FallbackModule: nothing is read from the shared
                    // instance until this definition is resolved, and a missing instance yields
                    // null.
                    return AtomBPCManagerImpl.getInstance()?.apiUrlModel
                }
            }

            override fun invoke(module: fo.a_2) {
                val kind = c_2.Single
                val apiUrlDefinition = b_2<IApiUrlModel?>(null, null, IApiUrlModel::class)
                apiUrlDefinition.b(ApiUrlDefinition)
                apiUrlDefinition.c(kind)
                module.a(apiUrlDefinition, d_2(false, false))
            }
        }
    }

    /**
     * Each invoke does a fresh lookup in scope with the stored qualifier and parameter factory and
     * caches nothing; the providers below all follow this pattern for their own types.
     */
    internal class CountryServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> ICountryService? {
        override fun invoke(): ICountryService? {
            return scope.b(ICountryService::class, qualifier, parameters)
        }
    }

    internal class CityServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> ICityService? {
        override fun invoke(): ICityService? {
            return scope.b(ICityService::class, qualifier, parameters)
        }
    }

    internal class ChannelsServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IChannelsService? {
        override fun invoke(): IChannelsService? {
            return scope.b(IChannelsService::class, qualifier, parameters)
        }
    }

    internal class GroupServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IGroupService? {
        override fun invoke(): IGroupService? {
            return scope.b(IGroupService::class, qualifier, parameters)
        }
    }

    internal class PurposeServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IPurposeService? {
        override fun invoke(): IPurposeService? {
            return scope.b(IPurposeService::class, qualifier, parameters)
        }
    }

    internal class PackagesServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IPackagesService? {
        override fun invoke(): IPackagesService? {
            return scope.b(IPackagesService::class, qualifier, parameters)
        }
    }

    internal class DataCenterServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IDataCenterService? {
        override fun invoke(): IDataCenterService? {
            return scope.b(IDataCenterService::class, qualifier, parameters)
        }
    }

    internal class ContextProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> Context? {
        override fun invoke(): Context? {
            return scope.b(Context::class, qualifier, parameters)
        }
    }

    internal class ListProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> List<*>? {
        override fun invoke(): List<*>? {
            // List::class carries no element type, so this matches whatever is registered under
            // List, whatever its elements are.
            return scope.b(List::class, qualifier, parameters)
        }
    }

    internal class LifecycleProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> y_2? {
        override fun invoke(): y_2? {
            return scope.b(y_2::class, qualifier, parameters)
        }
    }

    internal class ProtocolServiceProvider(
        private val scope: jo.a_2,
        private val qualifier: io.a_2?,
        private val parameters: (() -> ho.a_2)?
    ) : () -> IProtocolService? {
        override fun invoke(): IProtocolService? {
            return scope.b(IProtocolService::class, qualifier, parameters)
        }
    }
}
