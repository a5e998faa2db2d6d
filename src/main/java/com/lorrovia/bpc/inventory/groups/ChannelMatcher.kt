/*
 * Tests whether a Channel has the model's id; a null channel matches only when model.id is null.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.core.models.Channel
import com.garvefen.core.models.ChannelsModel

internal class ChannelMatcher(private val model: ChannelsModel) : (Channel?) -> Boolean {
    override fun invoke(channel: Channel?): Boolean = channel?.id == model.id
}
