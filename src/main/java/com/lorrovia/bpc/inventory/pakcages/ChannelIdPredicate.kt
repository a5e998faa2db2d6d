package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.Channel
import com.garvefen.core.models.ChannelsModel

// True when the channel's id equals the model's id
private class ChannelIdPredicate(private val model: ChannelsModel) : kotlin.jvm.functions.Function1<Channel?, kotlin.Boolean> {

    /**
     * A null channel matches only when the model id is null too.
     */
    override fun invoke(data: Channel?): Boolean = data?.id == model.id
}
