/*
 * Koin definition that builds a new ChannelsRepoRepoMockImpl on each call, ignoring scope and
 * parameters.
 */
package com.lorrovia.bpc

import com.lorrovia.bpc.inventory.channels.ChannelsRepoRepoMockImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val channelsRepoMockProvider = { _ : Scope, _ : ParametersHolder -> ChannelsRepoRepoMockImpl() }
