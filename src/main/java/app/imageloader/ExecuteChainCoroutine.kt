package app.imageloader

import d3.c_2
import app.identity.i_2
import kotlinx.coroutines.CoroutineScope

/**
 * Returns whatever chain.c returns for the request; the receiver scope goes unused.
 */
suspend fun CoroutineScope.executeChain(chain: c_2, request: i_2) =
    chain.c(request)
