package com.lorrovia.bpc

/**
 * The value that resultsLiveData publishes once a database update has finished: the types whose
 * data the update wrote.
 */
class InventoryUpdate<T>(val store: T)
