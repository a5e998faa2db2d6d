/*
 * Supplies store plans and in-app purchase status as flows that emit Loading first. Plans come
 * from three tiers: an in-memory list kept for the repository's lifetime, then the remote source,
 * then, on a remote Error, the local source. The local source falls back from saved JSON to a
 * bundled asset file. A successful remote fetch replaces the in-memory list and is saved locally,
 * so later calls answer from memory without contacting the remote source.
 */
package com.gartedex.core.data.inapppurchase

import api.response.StatusResponse
import app.store.StorePlanList
import app.store.StorePlan
import app.util.ConnectionUtils
import com.google.gson.reflect.TypeToken
import com.gartedex.core.api.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class StorePlanRepository(private val remoteDataSource: StorePlanRemoteDataSource,
                          private val localDataSource: StorePlanLocalDataSource) {
    /**
     * Shared by every flow this instance creates; once it is non-empty, getStorePlans answers from
     * it and never fetches again.
     */
    private var cachedPlans = StorePlanList(mutableListOf())

    fun checkIAPStatus(): Flow<Result<StatusResponse>> = flow {
        emit (Result.Loading)
        try {
            val status = remoteDataSource.checkIAPStatus()
            // Only a Success result is forwarded, so any other result leaves Loading as the last
            // emission.
            if (status is Result.Success) {
                emit (Result.Success(status.data))
            }
        }
        catch (exception: Exception) {
            emit(Result.Error(exception))
        }
    }

    fun getStorePlans(): Flow<Result<StorePlanList>> = flow {
       emit (Result.Loading)
       // A non-empty cache has already been emitted, so the flow stops here.
       if (getPlansFromCache(this)) {
            return@flow
       }

        try {
            val plansResponse = remoteDataSource.getStorePlans()
            if (plansResponse is Result.Success) {
                // Clearing first keeps the cache equal to the latest response instead of adding to
                // an earlier one.
                cachedPlans.plans.clear()
                val response = plansResponse.data
                val plans = mutableListOf<StorePlan>()
                response.plans.forEach redeemableProductData@{ data ->
                   plans.add(data)
                }
                cachedPlans.plans.addAll(plans)
                // Saving here gives getLocalPlans data to fall back on when a later remote call
                // fails.
                localDataSource.setStoresPlans(plans)
                emit(Result.Success(StorePlanList(plans)))
                return@flow
            } else if (plansResponse is  Result.Error) {
                // A remote result that is neither Success nor Error emits nothing further.
                getLocalPlans(this)
            }
        }
        catch (exception: Exception) {
            emit(Result.Error(exception))
        }

    }

    private suspend fun getPlansFromCache(flowCollector: FlowCollector<Result<StorePlanList>>) : Boolean {
        if (cachedPlans.plans.isEmpty()) {
            return false
        }
        flowCollector.emit(Result.Success(cachedPlans))
        return true
    }
    private suspend fun getLocalPlans(flowCollector: FlowCollector<Result<StorePlanList>>) {
            // The local source is filled only while its list is empty; after that its list is
            // reused as it is.
            if (localDataSource.storePlans.plans.isEmpty()) {
                val plans = ArrayList<StorePlan>()
                // Plans saved earlier, falling back to the bundled asset file
                val listType = object : TypeToken<ArrayList<StorePlan>>() {}.type
                val savedPlans: List<StorePlan>? = localDataSource.gson.fromJson(
                    localDataSource.storage.getString("_store_plans"), listType)
                plans.addAll(savedPlans ?: emptyList())
                if (plans.isEmpty()) {
                    val assetListType = object : TypeToken<ArrayList<StorePlan>>() {}.type
                    val list: ArrayList<StorePlan> = localDataSource.gson.fromJson(
                        ConnectionUtils.readAssetFile(localDataSource.context, "storeplans_huawei.json"), assetListType)
                    plans.addAll(list)
                    // The asset copy is saved so the next lookup finds stored plans under
                    // "_store_plans".
                    localDataSource.setStoresPlans(list)
                }
                localDataSource.storePlans.plans.addAll(plans)
            }
            val localPlans = localDataSource.storePlans
            // With nothing saved and an empty asset, no plan result follows the Loading emission.
            if (localPlans.plans.isEmpty()) {
                return
            }
            flowCollector.emit(Result.Success(StorePlanList(localPlans.plans)))
    }
}
