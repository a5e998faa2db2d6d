/*
 * Single-method callback interface that passes an AtomBPCManager to its implementer through
 * onSuccess.
 */
package com.lorrovia.bpc

interface InitializeCallback{
    fun onSuccess(manager: AtomBPCManager)
}
