/*
 * Holds the error-logging entry point that OfflineDataProvider calls with its status messages.
 */
package com.lorrovia.proxy.utils

 object LoggingUtils {

    fun e(msg:String){
    }
}
