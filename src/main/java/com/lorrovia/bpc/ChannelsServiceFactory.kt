package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsServiceImpl

internal object ChannelsServiceFactory :
    Function2<jo.a_2, ho.a_2, ChannelsServiceImpl> {
    /**
     * Ignores both arguments; callers get a new ChannelsServiceImpl each time.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): ChannelsServiceImpl {
        return ChannelsServiceImpl()
    }

}
