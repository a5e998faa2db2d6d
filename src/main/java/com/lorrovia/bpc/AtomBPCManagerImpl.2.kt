package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.AccessToken
import com.lorrovia.core.models.Group
import com.garvefen.core.errors.Errors
import com.garvefen.core.models.BpcIApiUrlModel
import com.garvefen.core.models.LocalDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tasks.Tasks

 class AtomBPCManagerImpl {
    companion object {
        /**
         * Suspend function to initialize SDK
         */
        suspend fun initialize() {
            // Each step has its own try so that one failing step does not stop the later ones.
            try {
                getInstance()?.setApiUrlModel(
                    getApiUrlService().getApiUrlsFromDb()
                )
            } catch (ex: Exception) {
                // Falls back to an empty model so later steps still have a model to work with.
                getInstance()?.setApiUrlModel(BpcIApiUrlModel())
            }

            try {
                getInstance()?.setActiveUrl(
                    getApiUrlService().getLastSuccessfulUrl()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                // An AtomException here skips the URL save, inventory and server URL refresh, and
                // goes to the fallback below.
                val accessToken: AccessToken? = getInstance()?.getAccessToken()

                try {
                   getInstance()?.getActiveUrl()?.let {
                       getApiUrlService().saveLastSuccessfulUrl(it)
                   }
                } catch (ex: Exception) {
                    //ignore
                }

                try {
                    androidx.savedstate.e_2.g(Tasks.create(false, true, {}, 1))
                    // If saving the inventory throws, the server URL refresh below is skipped too.
                    getLocalDataService().saveOrUpdateInventory()

                    try {
                        // Server URLs are fetched only when the token exists and carries a
                        // reseller uid.
                        accessToken?.getResellerUid()?.let { resellerId ->
                            getInstance()?.setApiUrlModel(
                                getApiUrlService().getApiUrlsFromServer(resellerId)
                            )
                            androidx.savedstate.e_2.g(Tasks.create(false, true, {}, 1))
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
                    try {
                        val localDataService = getLocalDataService()
                        val model: LocalDataModel = getLocalDataService().getInventoryFromS3Server()
                        localDataService.saveDataInDatabase(model)
                    } catch (ex1: Exception) {
                        ex1.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * suspend function to get packages by group
     *
     * @param group  [Group]
     *
     */
    private suspend fun getPackagesByGroup(
        group: Group,
        onError: (AtomException) -> Unit,
        onSuccess: (List<Any>) -> Unit
    ) {
        try {
            // Runs on Main, so the callbacks are invoked there and at most one of them fires per
            // call.
            withContext(Dispatchers.Main) {
                if (group.getId().isNullOrEmpty()) {
                    onError(
                        AtomException(
                            Errors.AtomErrorCodes.Object_Is_Not_Validated_7208,
                            Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Object_Is_Not_Validated_7208)
                        )
                    )
                    return@withContext
                }

                // Only narrows the type to non-null, since the check above already rejects null.
                val groupId = group.getId() ?: return@withContext
                var packageList = getPackagesService().getPackagesByGroup(groupId)

                if (packageList.isEmpty()) {
                    // Retry once after a delay when the first lookup returns nothing
                    delay(retryDelayMillis)
                    packageList = getPackagesService().getPackagesByGroup(groupId)
                }

                // Still empty after two lookups, so this is reported as an error.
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
            // Only AtomException is passed to onError, and it is also delivered on Main.
            withContext(Dispatchers.Main) {
                onError(e)
            }
        }
    }
}
