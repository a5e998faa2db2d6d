/*
 * Koin definition that builds a new ChannelsServiceImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val channelsServiceProvider = { _ : Scope, _ : ParametersHolder -> ChannelsServiceImpl() }
