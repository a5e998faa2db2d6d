package com.lorrovia.bpc

import android.content.Context

internal class MockKoinConfigurator(private val context: Context) :
    Function1<ao.c_2, Unit> {
    override fun invoke(receiver: ao.c_2) {
        applyMockedKoin(receiver)
    }

    /**
     * Context is non-null here, so yn.a_2.a always runs before the mocked modules are passed.
     */
    fun applyMockedKoin(receiver: ao.c_2) {
        yn.a_2.a(receiver, context)
        val mockedModules = BPCInitProvider.applicationMockedModules
        receiver.b(listOf(mockedModules))
    }
}
