package com.lorrovia.bpc

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.Group
import com.lorrovia.core.models.Package
import com.garvefen.core.errors.Errors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every fetch here follows one pattern: run on IO, retry once after retryDelayMillis if the list
 * is empty, and report a second empty result as error 7210.
 */
class AtomBPCManagerImpl : AtomBPCManager {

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
    // Each call creates its own scope, so concurrent calls run independently of each other.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        var packages = packagesService.getPackages()
        if (packages.isEmpty()) {
          // Retry once if empty
          delay(retryDelayMillis)
          // This is the last attempt, so the service is called at most twice per request.
          packages = packagesService.getPackages()
        }

        // An empty list is never passed to response; after the retry it becomes an AtomException
        // instead.
        if (packages.isEmpty()) {
          exception(
            AtomException(
              Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210,
              Errors.getAtomErrorMessage(Errors.AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210),
            )
          )
          // Returning here keeps response from also being invoked for the same request.
          return@launch
        }

        // The success callback runs on Dispatchers.Main.
        withContext(Dispatchers.Main) { response(packages) }
      } catch (e: AtomException) {
        // Only AtomException is routed to the exception callback.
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
      try {
        // Packages are looked up by the group's externalId, and the retry uses the same value.
        var packages = packagesService.getPackagesByGroup(objectOfGroup.externalId)
        if (packages.isEmpty()) {
          // Retry once if empty
          delay(retryDelayMillis)
          packages = packagesService.getPackagesByGroup(objectOfGroup.externalId)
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
        var countries = countryService.getPhysicalCountries()
        if (countries.isEmpty()) {
          // This uses the same retry delay as the package fetches.
          delay(retryDelayMillis)
          countries = countryService.getPhysicalCountries()
        }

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

}
