/*
 * Sets up a KoinApplication with an INFO-level Android logger. When there is a context, it also
 * binds that context to Koin and initializes Realm with the configuration from BPCInitProvider,
 * then loads the main module.
 */
package com.lorrovia.bpc

import android.content.Context
import io.realm.Realm
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

internal class MainKoinConfigurator(private val context: Context?) :
    Function1<KoinApplication, Unit> {
    override fun invoke(receiver: KoinApplication) {
        applyMainKoin(receiver)
    }

    fun applyMainKoin(receiver: KoinApplication) {
        receiver.logger(AndroidLogger(Level.INFO))
        // A null context skips androidContext and all of the Realm setup.
        context?.let {
            receiver.androidContext(it)
            // Realm.init has to run before setDefaultConfiguration or any other Realm call.
            Realm.init(it)
            Realm.setDefaultConfiguration(BPCInitProvider.getRealmConfig())
        }
        val mainModule = BPCInitProvider.applicationMainModule
        receiver.modules(listOf(mainModule))
    }
}
