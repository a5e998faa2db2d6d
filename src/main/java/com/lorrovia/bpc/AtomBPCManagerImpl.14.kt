package com.lorrovia.bpc

import app.auth.AccessTokenManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AtomBPCManagerImpl : AccessTokenManager(), AtomBPCManager {

    /**
     * Milliseconds to wait before the single retry of an empty group list.
     */
    private val retryDelayMillis    =   300L

    override fun getGroups(
        response: (List<Group>) -> Unit,
        exception: (AtomException) -> Unit
    ) {
        // The lookup runs on the IO dispatcher, and either callback is then invoked on Main; only
        // AtomException reaches the exception callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var groups = getGroupService().getGroups()

                // retry once after a short delay when the first lookup returns nothing
                if (groups.isEmpty()) {
                    delay(retryDelayMillis)
                    groups = getGroupService().getGroups()
                }
                // An empty list after the retry goes to exception with code 7210, so response only
                // ever receives a non-empty list.
                if (groups.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        exception.invoke(
                            AtomException(
                                Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210, Errors.getAtomErrorMessage(
                                    Errors.AtomErrorCodes.inventory_Failed_Due_To_Empty_List_7210)
                            )
                        )
                    }
                    // Returning here keeps response from also being called for the same request.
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
                getPackagesService().getPackage(packageId).also {
                    withContext(Dispatchers.Main){
                        // The result is passed on unchanged, so response may receive null.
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
}
