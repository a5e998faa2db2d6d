package com.lorrovia.bpc

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal class MockKoinConfigurator(private val context: Context) :
    Function1<KoinApplication, Unit> {
    override fun invoke(receiver: KoinApplication) {
        applyMockedKoin(receiver)
    }

    /**
     * Context is non-null here, so androidContext always runs before the mocked modules are passed.
     */
    fun applyMockedKoin(receiver: KoinApplication) {
        receiver.androidContext(context)
        val mockedModules = BPCInitProvider.applicationMockedModules
        receiver.modules(listOf(mockedModules))
    }
}
