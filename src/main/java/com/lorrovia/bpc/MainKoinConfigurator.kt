package com.lorrovia.bpc

import android.content.Context
import io.realm.Realm

internal class MainKoinConfigurator(private val context: Context?) :
    Function1<ao.c_2, Unit> {
    override fun invoke(receiver: ao.c_2) {
        applyMainKoin(receiver)
    }

    fun applyMainKoin(receiver: ao.c_2) {
        ao.c_2.b = zn.b_2(eo.b_2.INFO)
        // A null context skips yn.a_2.a and all of the Realm setup.
        context?.let {
            yn.a_2.a(receiver, it)
            // Realm.init must run before the default configuration is set.
            Realm.init(it)
            Realm.setDefaultConfiguration(BPCInitProvider.getRealmConfig())
        }
        val mainModule = BPCInitProvider.applicationMainModule
        receiver.b(listOf(mainModule))
    }
}
