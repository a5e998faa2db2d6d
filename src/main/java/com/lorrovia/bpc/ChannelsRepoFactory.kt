package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsRepoRepoImpl

internal object ChannelsRepoFactory :
    Function2<jo.a_2, ho.a_2, ChannelsRepoRepoImpl> {
    /**
     * Scope and parameters are ignored; each call creates a new instance.
     */
    override fun invoke(scope: jo.a_2, parameters: ho.a_2): ChannelsRepoRepoImpl {
        return ChannelsRepoRepoImpl()
    }
}
