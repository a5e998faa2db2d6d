package app.imageloader

import app.identity.i_2
import kotlinx.coroutines.CoroutineScope
import app.imageloader.e_2

/**
 * Returns whatever loader.a returns for the request; the receiver scope goes unused.
 */
suspend fun CoroutineScope.executeBlocking(loader: e_2, request: i_2) =
    loader.a(request)
